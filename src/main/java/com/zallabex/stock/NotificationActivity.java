/*
 * Shows the user's system notifications as a paged list grouped under date headers, and lets the
 * user clear them all or open a stock or position from a row. onCreate binds views, builds the
 * loading window and adapter, then requests the first page of 20. Replies go to listener objects
 * from package unnamed that are given this activity; they reach its private state only through the
 * static bridge methods. Notifications are flattened into items, a list of header and notification
 * entries that the adapter reads directly, so every change to items is followed by
 * notifyDataSetChanged. Reaching the last row requests the next page, using that row's id as the
 * cursor.
 */
package com.zallabex.stock;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Notification;
import com.zallabex.stock.widget.ConfirmDialog;
import com.zallabex.stock.widget.LoadingWindow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.NotificationConfirmListener;
import unnamed.NotificationDismissErrorListener;
import unnamed.NotificationDismissListener;
import unnamed.NotificationListErrorListener;
import unnamed.NotificationListLoadListener;
import unnamed.NotificationNetworkErrorListener;
import unnamed.NotificationStockOpenListener;

public class NotificationActivity extends BaseActivity
        implements AdapterView.OnItemClickListener {

    /**
     * Intent extra read in onCreate; when it is true, finish also opens the home screen.
     */
    public static final String INTENT_KEY_FROM_NOTIF = "key.fromnotif";

    @InjectView(R.id.text_empty)
    TextView mEmpty;
    @InjectView(R.id.list)
    ListView mList;

    /**
     * Created in unregisterInvalidTokenReceiver, so it stays null until onCreate has bound the
     * views; it is shown only for the first page and for deletion.
     */
    private LoadingWindow notificationsLoadingWindow;

    private NotificationAdapter adapter;

    /**
     * Set only when a page came back full (20 entries) and cleared as soon as getView starts the
     * next request, so each full page triggers at most one follow-up load.
     */
    private boolean hasMore = false;

    /**
     * Guards loadNotifications against overlapping requests; it is set before each request and
     * cleared only in startRepeatTask, which is reached through dismissLoading.
     */
    private boolean loading = false;

    /**
     * Rows in display order: type 0 entries are date headers carrying only a time, and type 1
     * entries carry a Notification. appendItems only adds to the end, and onConfirm empties the
     * list.
     */
    private List<NotificationItem> items = new ArrayList<>();

    // 如果true，从通知进入，按返回时要进行首页
    private boolean fromNotification = false;

    /**
     * Static bridges for the listener classes in package unnamed, which receive this activity.
     */
    public static LoadingWindow getNotificationsLoadingWindow(NotificationActivity activity) {
        return activity.notificationsLoadingWindow;
    }

    public static void dismissLoading(NotificationActivity activity) {
        // Clears the loading flag and hides the progress window if it is showing.
        activity.startRepeatTask();
    }

    public static boolean setLoading(NotificationActivity activity, boolean loading) {
        // Returns the value just assigned, because the assignment expression evaluates to it.
        return activity.loading = loading;
    }

    public static void addNotifications(NotificationActivity activity, Notification[] notifications) {
        activity.addNotifications(notifications);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(TitleBarStyle.Plain);
        setRightIcon(0);
        setRightText("全部清除");
        setContentView(R.layout.activity_notifications);
        if (getIntent() != null) {
            // Defaults to false when the extra is absent.
            fromNotification = getIntent().getBooleanExtra(INTENT_KEY_FROM_NOTIF, false);
        }
        // Must run after setContentView and before unregisterInvalidTokenReceiver, which sets the
        // adapter on the injected mList.
        ButterKnife.inject(this);
        unregisterInvalidTokenReceiver();
        // A null cursor asks for the first page; the progress window is shown only for this
        // initial load.
        loadNotifications(null, true);
    }

    /**
     * Creates the loading window and adapter and wires up the list; loadNotifications uses the
     * window, so this has to run first.
     */
    private void unregisterInvalidTokenReceiver() {
        notificationsLoadingWindow = new LoadingWindow(this);

        adapter = new NotificationAdapter();
        mList.setAdapter(adapter);
        mList.setOnItemClickListener(this);
    }

    /**
     * 获取通知记录
     */
    private void loadNotifications(final String cursor, boolean showProgress) {
        // A call made while a request is in flight is dropped, not queued.
        if (!loading) {
            loading = true;
            if (showProgress) notificationsLoadingWindow.show();
            // Requests up to 20 entries after cursor; addNotifications treats exactly 20 as a sign
            // that more may follow.
            HttpManager.getInstance().getSystemNotification(null, cursor, 20,
                    new NotificationListLoadListener(this),
                    new NotificationListErrorListener(this));
        }
    }

    private void startRepeatTask() {
        loading = false;
        if (notificationsLoadingWindow.isShowing()) notificationsLoadingWindow.dismiss();
    }

    /**
     * One list row: a type 0 header whose time is the createdAt, in seconds, of the notification
     * that opened its group, or a type 1 row that wraps a notification and repeats its createdAt.
     * The type doubles as the adapter's view type.
     */
    static class NotificationItem {
        public int type;
        public Notification notification;
        public long time;

        NotificationItem(int type, long time) {
            this(type, time, null);
        }

        NotificationItem(int type, long time, Notification notification) {
            this.type = type;
            this.time = time;
            this.notification = notification;
        }
    }

    /**
     * Holds the text views of one notification row; it is stored as the row view's tag so that
     * recycled rows skip the lookups.
     */
    class ItemViewHolder {
        @InjectView(R.id.title)
        TextView tvTitle;
        @InjectView(R.id.content)
        TextView tvContent;
        @InjectView(R.id.time)
        TextView tvTime;

        ItemViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        /**
         * Header items have no notification and are left untouched.
         */
        void bind(NotificationItem item) {
            Notification notification = item.notification;
            if (notification != null) {
                // With a title, the title goes in the title view and the content is rendered as
                // HTML below it; without one, the plain content is shown in the title view
                // instead.
                if (notification.title != null && notification.title.length() != 0) {
                    tvTitle.setText(notification.title);
                    tvContent.setText(Html.fromHtml(notification.content));
                } else {
                    tvTitle.setText(notification.content);
                }
                // createdAt is in seconds; the long literal makes the conversion to milliseconds
                // run in long arithmetic, so 86400 becomes 86400000 with no int overflow.
                tvTime.setText(DateFormat.format("HH:mm", new Date(notification.createdAt * 1000L)));
            }
        }
    }

    class TimeViewHolder {
        @InjectView(R.id.date)
        TextView tvTime;

        TimeViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        void bind(NotificationItem item) {
            // Formats the header's seconds timestamp as month and day, using the same
            // seconds-to-milliseconds conversion as the item rows.
            tvTime.setText(DateFormat.format("M月d日", new Date(item.time * 1000L)));
        }
    }

    class NotificationAdapter extends BaseAdapter {

        @Override
        public int getViewTypeCount() {
            // Matches the two item types, 0 for headers and 1 for notifications; ListView requires
            // every getItemViewType result to lie below this count.
            return 2;
        }

        @Override
        public boolean isEnabled(int position) {
            // Only notification rows of type StockReminder or Position can be tapped, the same two
            // cases onItemClick handles; headers and other types are disabled.
            Notification notification = adapter.getEntry(position).notification;
            if (notification != null) {
                switch (notification.type) {
                    case "StockReminder":
                    case "Position":
                        return true;
                }
            }
            return false;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getEntry(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so ids shift whenever items are cleared.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // The item's type field is used directly as the view type, so it must stay 0 or 1.
            return items.get(position).type;
        }

        public NotificationItem getEntry(int position) {
            return items.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int viewType = getItemViewType(position);
            // ListView passes back only a recycled view of the same view type, so the tag set here
            // always matches the cast below.
            if (convertView == null) {
                switch (viewType) {
                    case 0:
                        convertView = getLayoutInflater().inflate(
                                R.layout.news_list_time_item, parent, false);
                        convertView.setTag(new TimeViewHolder(convertView));
                        break;
                    case 1:
                        convertView = getLayoutInflater().inflate(
                                R.layout.news_list_item, parent, false);
                        convertView.setTag(new ItemViewHolder(convertView));
                        break;
                }
            }
            switch (viewType) {
                case 0:
                    ((TimeViewHolder) convertView.getTag()).bind(getEntry(position));
                    break;
                case 1:
                    ((ItemViewHolder) convertView.getTag()).bind(getEntry(position));
                    break;
            }
            // 加载更多
            if (position == getCount() - 1 && hasMore) {
                // After appendItems the last item is always a notification, because each loop pass
                // ends by adding one; its id becomes the next page's cursor.
                NotificationItem item = getEntry(position);
                if (item.notification != null)
                    loadNotifications(item.notification.id, false);
                // Cleared at once because getView runs again for the same row on every redraw;
                // without this, later redraws would request the next page again.
                hasMore = false;
            }
            return convertView;
        }
    }

    /**
     * Reached through the addNotifications bridge; a null or empty page adds nothing and leaves
     * hasMore unchanged.
     */
    private void addNotifications(Notification[] ns) {
        if (ns != null && ns.length > 0) {
            // 如果获取的记录数已经达到api获取的最大值，就允许在滚动到最后一条时载入更多
            if (ns.length == 20)
                hasMore = true;
            appendItems(ns);
        }
        // Shows the empty text when nothing has loaded at all, including after an empty first
        // page.
        if (adapter.getCount() == 0) mEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Adds a date header before a notification when the list is empty or the notification is more
     * than 86400 seconds from the last item's time. For example, with a last time of 1000,
     * createdAt 90000 differs by 89000 and gets a header, while createdAt 80000 differs by 79000
     * and joins the previous group even if it falls on another calendar day.
     */
    private void appendItems(Notification[] ns) {
        for (Notification n : ns) {
            if (items.size() == 0 || Math.abs(n.createdAt - items.get(items.size() - 1).time) > 24 * 3600) {
                items.add(new NotificationItem(0, n.createdAt));
            }
            items.add(new NotificationItem(1, n.createdAt, n));
        }
        // Notifies once for the whole batch, after all items are added.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRightAccomplish(View view) {
        // There is nothing to clear, so no confirm dialog appears.
        if (items.size() == 0) return;
        ConfirmDialog dialog = ConfirmDialog.newInstance(
                getString(R.string.notice_clear_confirm_title),
                null, new NotificationConfirmListener(this));
        dialog.show(getFragmentManager(), "confirm");
    }

    /**
     * Collects the ids of every loaded notification, empties the list locally first, then asks the
     * server to delete those ids. Notifications not yet paged in are not part of the request.
     */
    public void onConfirm() {
        ArrayList<String> ids = new ArrayList<>();
        for (NotificationItem item : items) {
            if (item.type == 1 && item.notification != null && item.notification.id != null) {
                ids.add(item.notification.id);
            }
        }
        items.clear();
        adapter.notifyDataSetChanged();
        mEmpty.setVisibility(View.VISIBLE);

        // With no ids, nothing is sent and no loading window is shown.
        if (ids.size() > 0) {
            notificationsLoadingWindow.show();
            HttpManager.getInstance().deleteNotifications(ids.toArray(new String[ids.size()]),
                    new NotificationDismissListener(this),
                    new NotificationDismissErrorListener(this));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows have no notification and are ignored.
        Notification notification = adapter.getEntry(position).notification;
        if (notification == null) return;

        switch (notification.type) {
            case "Position":
                Intent intent = new Intent(this, BasketDetailActivity.class);
                // mentionableId is passed as a string, together with type 0.
                intent.putExtra("key.id", String.valueOf(notification.mentionableId));
                intent.putExtra("key.type", 0);
                startActivity(intent);
                break;
            case "StockReminder":
                // Stock rows first request the stock's details, handing the reply to listeners
                // given this activity.
                HttpManager.getInstance().stockDetail(String.valueOf(notification.mentionableId),
                        new NotificationStockOpenListener(this),
                        new NotificationNetworkErrorListener(this));
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // When the screen was opened from a system notification, leaving also starts the home
        // screen, clearing activities above an existing instance, with no transition animation.
        if (fromNotification) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected String getScreenName() {
        return "通知";
    }
}

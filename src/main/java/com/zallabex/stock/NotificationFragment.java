/*
 * Shows the user's system notifications as a list grouped under day headers, loaded in pages of
 * 20. onCreateView starts a refreshing load, and the response is handled by callback objects
 * constructed with this fragment; the static helpers expose its private state and methods to such
 * outside code. handleNotifications turns each notification into an item entry, preceded by a
 * header entry when the day changes, all kept in the shared items list that the adapter renders.
 * Reaching the last row requests the next page from the last notification's id, and the loading
 * flag keeps a second request from starting while one is pending. Rows for position and
 * stock-reminder notifications open related screens.
 */
package com.zallabex.stock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallabex.stock.fragment.BaseFragment;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Notification;
import com.zallabex.stock.utils.DateUtils;
import com.zallabex.stock.widget.ConfirmDialog;
import com.zallabex.stock.widget.LoadingWindow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ClearConfirmListener;
import unnamed.DeleteErrorCallback;
import unnamed.DeleteSuccessCallback;
import unnamed.NotificationLoadCallback;
import unnamed.NotificationLoadErrorCallback;
import unnamed.ReadAllErrorCallback;
import unnamed.ReadAllSuccessCallback;
import unnamed.StockDetailCallback;
import unnamed.StockDetailErrorCallback;

public class NotificationFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @InjectView(R.id.text_empty)
    TextView mEmpty;
    @InjectView(R.id.list)
    ListView mList;

    private NotificationAdapter adapter;
    private LoadingWindow loadingWindow;
    /**
     * Set when a page comes back with exactly 20 entries and cleared once getView has asked for
     * the next page, so each full page triggers at most one further load.
     */
    private boolean hasMore = false;
    /**
     * Guards loadNotifications so a second request is not started while one is pending;
     * resetLoading clears it.
     */
    private boolean loading = false;

    /**
     * Flat list backing the adapter: type 0 entries are day headers holding only a time, type 1
     * entries carry a notification, in the order the notifications arrived.
     */
    private List<ListEntry> items = new ArrayList<>();
    View rootView;

    /**
     * Static helpers expose private members to code outside the class; setLoading returns the
     * value it stored.
     */
    public static void finishLoading(NotificationFragment fragment) {
        fragment.resetLoading();
    }

    public static void deliverNotifications(NotificationFragment fragment, Notification[] notifications, boolean refresh) {
        fragment.handleNotifications(notifications, refresh);
    }

    public static boolean setLoading(NotificationFragment fragment, boolean loading) {
        fragment.loading = loading;
        return loading;
    }

    public static Activity getHostActivity(NotificationFragment fragment) {
        return fragment.activity;
    }

    public static LoadingWindow getLoadingWindow(NotificationFragment fragment) {
        return fragment.loadingWindow;
    }

    public static Activity getOwnerActivity(NotificationFragment fragment) {
        return fragment.activity;
    }

    public static Activity getAttachedActivity(NotificationFragment fragment) {
        return fragment.activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so injection and adapter setup happen
        // once, while the refreshing load below runs every time a view is requested.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_notifications, container, false);
            ButterKnife.inject(this, rootView);
            initViews();
        }
        loadNotifications(null, true, true);
        return rootView;
    }

    private void initViews() {
        loadingWindow = new LoadingWindow(activity);
        adapter = new NotificationAdapter();
        mList.setAdapter(adapter);
        mList.setOnItemClickListener(this);
    }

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

        void bindItem(ListEntry item) {
            Notification notification = item.notification;
            if (notification == null) {
                return;
            }
            // With no title, the content goes into the title slot as plain text and the second
            // line is cleared; otherwise the content is rendered as HTML under the title.
            if (notification.title == null || notification.title.length() == 0) {
                tvTitle.setText(notification.content);
                tvContent.setText(null);
            } else {
                tvTitle.setText(notification.title);
                tvContent.setText(Html.fromHtml(notification.content));
            }
            // createdAt is in seconds, so it is multiplied by 1000 to get the milliseconds Date
            // expects before formatting as hours and minutes.
            tvTime.setText(DateFormat.format("HH:mm", new Date(notification.createdAt * 1000L)));
        }
    }

    class TimeViewHolder {
        @InjectView(R.id.date)
        TextView tvTime;

        TimeViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        void bindTime(ListEntry item) {
            // The header shows the month and day of the entry's time, again converted from seconds
            // to milliseconds.
            tvTime.setText(DateFormat.format("M月d日", new Date(item.time * 1000L)));
        }
    }

    /**
     * Callers pass a null startId for a refresh and the last notification's id when paging; 20 is
     * the page size that handleNotifications compares against to decide whether more may exist.
     */
    private void loadNotifications(String startId, final boolean showLoading, final boolean refresh) {
        if (loading) {
            return;
        }
        loading = true;

        if (showLoading) {
            loadingWindow.show();
        }
        // The refresh flag is handed to the success callback so the response can be applied as a
        // replacement or an append.
        HttpManager.getInstance().getSystemNotification(null, startId, 20, new NotificationLoadCallback(this, refresh), new NotificationLoadErrorCallback(this));
    }

    private void resetLoading() {
        loading = false;
        // Dismisses only if showing, since paging loads run without the loading window.
        if (loadingWindow.isShowing()) {
            loadingWindow.dismiss();
        }
    }

    private void handleNotifications(Notification[] notifications, boolean refresh) {
        // A refresh drops every existing entry, headers included, before the new page is appended.
        if (refresh) {
            items.clear();
        }
        if (notifications != null && notifications.length > 0) {
            // Only an exactly full page sets hasMore; a shorter page leaves it unchanged.
            if (notifications.length == 20) {
                hasMore = true;
            }
            appendItems(notifications);
        }
        // The empty-state text follows the entry count after the update, so a refresh that returns
        // nothing shows it.
        if (adapter.getCount() == 0) {
            mEmpty.setVisibility(View.VISIBLE);
        } else {
            mEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Compares the start of day of two second-based timestamps, as DateUtils computes it from the
     * millisecond values.
     */
    private static boolean sameDay(long a, long b) {
        return DateUtils.startOfDay(a * 1000L) == DateUtils.startOfDay(b * 1000L);
    }

    private void appendItems(Notification[] notifications) {
        for (Notification notification : notifications) {
            // A header is inserted when the list is empty or the entry falls on a different
            // calendar day from the previous entry. For example, 10:00 and 23:00 on one day share
            // a header, but 23:00 and 01:00 the next day do not.
            if (items.size() == 0 || !sameDay(notification.createdAt, items.get(items.size() - 1).time)) {
                items.add(new ListEntry(0, notification.createdAt));
            }
            items.add(new ListEntry(1, notification.createdAt, notification));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Type 0 is a day header whose time is the createdAt of the first notification on that day;
     * type 1 wraps a notification and repeats its createdAt, so sameDay can read the last entry's
     * time whichever type it is.
     */
    static class ListEntry {
        public int type;
        public long time;
        public Notification notification;
        ListEntry(int type, long time) {
            this(type, time, null);
        }

        ListEntry(int type, long time, Notification notification) {
            this.type = type;
            this.time = time;
            this.notification = notification;
        }
    }

    class NotificationAdapter extends BaseAdapter {

        @Override
        public Object getItem(int position) {
            return getEntry(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public ListEntry getEntry(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // The entry type doubles as the view type, which is why getViewTypeCount returns 2 and
            // only 0 and 1 may be used as types.
            return items.get(position).type;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public boolean isEnabled(int position) {
            // Headers carry no notification and are never clickable; among notifications, only the
            // two types handled in onItemClick are enabled.
            Notification notification = adapter.getEntry(position).notification;
            if (notification != null) {
                switch(notification.type) {
                    case "StockReminder":
                    case "Position":
                        return true;
                }
            }
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final int type = getItemViewType(position);
            // ListView recycles views per view type, so a non-null convertView already holds the
            // holder matching this type and can be cast without checking.
            if (convertView == null) {
                switch (type) {
                    case 0:
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_list_time_item, parent, false);
                        convertView.setTag(new TimeViewHolder(convertView));
                        break;
                    case 1:
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_list_item, parent, false);
                        convertView.setTag(new ItemViewHolder(convertView));
                        break;
                }
            }

            switch (type) {
                case 0:
                    ((TimeViewHolder)convertView.getTag()).bindTime(getEntry(position));
                    break;
                case 1:
                    ((ItemViewHolder)convertView.getTag()).bindItem(getEntry(position));
                    break;
            }

            // Reaching the last row while hasMore is set loads the next page quietly from the last
            // notification's id; clearing hasMore at once stops repeated getView calls for that
            // row from issuing more requests. The last entry is an item whenever the list is
            // non-empty, since each header is followed by its item.
            if (position == getCount() - 1 && hasMore) {
                ListEntry lastEntry = getEntry(position);
                if (lastEntry.notification != null) {
                    loadNotifications(lastEntry.notification.id, false, false);
                }
                hasMore = false;
            }

            return convertView;
        }
    }

    public void clearAll() {
        // Nothing to confirm on an empty list; otherwise the confirm listener is given this
        // fragment.
        if (items.size() == 0) {
            return;
        }
        ConfirmDialog.newInstance(getString(R.string.notice_clear_confirm_title), null, new ClearConfirmListener(this)).show(activity.getFragmentManager(), "confirm");
    }

    public void deleteAllNotifications() {
        final ArrayList<String> ids = new ArrayList<>();
        // Collects server ids from item entries only, skipping headers and entries without an id.
        for (ListEntry entry : items) {
            if (entry.type == 1 && entry.notification != null && entry.notification.id != null) {
                ids.add(entry.notification.id);
            }
        }
        // The local list is emptied before the server replies, so the screen clears at once
        // whatever the delete request's outcome.
        items.clear();
        adapter.notifyDataSetChanged();

        mEmpty.setVisibility(View.VISIBLE);

        // The loading window and the request are skipped when no entry had an id.
        if (ids.size() > 0) {
            loadingWindow.show();
            HttpManager.getInstance().deleteNotifications(ids.toArray(new String[ids.size()]), new DeleteSuccessCallback(this),
                    new DeleteErrorCallback(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks all notifications of this category read each time the fragment is created,
        // separately from loading the list.
        HttpManager.getInstance().readNotificationAll("notification", new ReadAllSuccessCallback(this), new ReadAllErrorCallback(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Notification notification = adapter.getEntry(position).notification;
        if (notification == null) {
            return;
        }
        // Position opens the basket detail screen with the mentioned id as a string and type 0;
        // StockReminder first requests the stock detail, with callbacks given this fragment. Other
        // types do nothing, matching isEnabled.
        switch (notification.type) {
            case "Position":
                Intent intent = new Intent(activity, BasketDetailActivity.class);
                intent.putExtra("key.id", String.valueOf(notification.mentionableId));
                intent.putExtra("key.type", 0);
                startActivity(intent);
                break;
            case "StockReminder":
                HttpManager.getInstance().stockDetail(String.valueOf(notification.mentionableId), new StockDetailCallback(this),
                        new StockDetailErrorCallback(this));
                break;
        }

    }

    @Override
    protected String getScreenName() {
        return "通知";
    }
}

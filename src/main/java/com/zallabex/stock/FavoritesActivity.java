/*
 * Shows favorites fetched page by page from HttpManager in a list that has an edit mode for
 * selecting rows. onCreate injects the views, wires the buttons and requests the first page with a
 * loading window shown. The adapter asks for the next page whenever it renders the last row, and
 * the loading and endReached flags, set through the static setters, stop requests from overlapping
 * or running past the end. The favorites list is shared by the adapter, each row's ViewHolder and
 * the listeners built around this activity; refreshList, toggleEditMode and onActivityResult
 * change the list or the mode and then ask the adapter to redraw.
 */
package com.zallabex.stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallabex.stock.baseadapter.viewholder.AbstractViewHolder;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Favorite;
import com.zallabex.stock.utils.DateUtils;
import com.zallabex.stock.widget.LoadingWindow;

import java.util.LinkedList;
import java.util.List;

import unnamed.DeleteFavoritesClickListener;
import unnamed.FavoriteCheckChangeListener;
import unnamed.FavoritesActionClickListener;
import unnamed.FinishOnClickListener;
import unnamed.LoadFavoritesErrorListener;
import unnamed.LoadFavoritesResponseListener;
import unnamed.OpenFavoriteClickListener;
import unnamed.SelectAllFavoritesClickListener;

public class FavoritesActivity extends BaseActivity {

    /**
     * Holds one row's views and the FeedHasCheckState the row currently shows; the adapter creates
     * one per inflated row and keeps it in the view's tag.
     */
    public class ViewHolder extends AbstractViewHolder {

        public final FavoritesActivity outer = FavoritesActivity.this;

        /**
         * updateView reassigns this whenever it gets a non-null item, so a recycled row refers to
         * its latest data.
         */
        public FeedHasCheckState item;

        @InjectView(R.id.checkbox)
        CheckBox checkBox;

        @InjectView(R.id.title)
        TextView title;

        @InjectView(R.id.category)
        TextView category;

        @InjectView(R.id.source)
        TextView source;

        @InjectView(R.id.time)
        TextView time;

        boolean initialized = false;

        ViewHolder() {
        }

        @Override
        public void setView(View view) {
            // Views must be injected before the listeners are attached, since checkBox is null
            // until then; each listener is handed this holder.
            ButterKnife.inject(this, view);
            view.setOnClickListener(new OpenFavoriteClickListener(ViewHolder.this));
            checkBox.setOnCheckedChangeListener(new FavoriteCheckChangeListener(ViewHolder.this));
        }

        @Override
        public void updateView(Object news) {
            // This runs even for a null item, so the checkbox follows editMode on every redraw;
            // toggleEditMode relies on this through notifyDataSetChanged.
            checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
            if (news != null) {
                item = (FeedHasCheckState) news;
                Favorite.Target target = item.favorite.target;
                checkBox.setChecked(item.checked);
                title.setText(target.title);
                time.setText(DateUtils.formatNewsTime(target.modifiedAt));
                // A missing source or category is written as an empty string, so a recycled row
                // does not keep the previous row's text.
                if (target.source != null) {
                    source.setText(target.source);
                } else {
                    source.setText("");
                }
                if (target.category != null) {
                    category.setText(target.category);
                } else {
                    category.setText("");
                }

                // Any non-null category other than "专栏" gets the red style; that value and a null
                // category get blue. For example, a null category shows an empty blue tag.
                if (target.category != null && !target.category.equals("专栏")) {
                    category.setBackgroundResource(R.drawable.bg_round_s_transparent_red);
                    category.setTextColor(FavoritesActivity.this.getResources().getColor(R.color.color_red));
                } else {
                    category.setBackgroundResource(R.drawable.bg_round_s_transparent_blue);
                    category.setTextColor(FavoritesActivity.this.getResources().getColor(R.color.color_blue));
                }
            }
        }
    }

    /**
     * Pairs a Favorite with its selection flag; checked starts false, and setChecked only stores
     * the flag without keeping any count.
     */
    public class FeedHasCheckState {
        public Favorite favorite;
        public boolean checked;

        public FeedHasCheckState(Favorite favorite) {
            this.favorite = favorite;
        }

        public void setChecked(boolean isChecked) {
            this.checked = isChecked;
        }
    }

    public class FavoriteListAdapter extends BaseAdapter {
        FavoriteListAdapter() {
        }

        @Override
        public int getCount() {
            return favorites.size();
        }

        @Override
        public Object getItem(int i) {
            return favorites.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Only new rows are inflated and given a ViewHolder; recycled rows reuse the holder in
         * their tag and are just rebound.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_news_with_tag, viewGroup, false);
                ViewHolder holder = new ViewHolder();
                holder.setView(view);
                view.setTag(holder);
            }
            ((ViewHolder) view.getTag()).updateView(getItem(i));
            // Rendering the last row asks for the next page without a loading window;
            // loadFavorites ignores the call while a load is running or after the end was reached.
            if (i == (favorites.size() - 1)) {
                loadFavorites(false);
            }
            return view;
        }
    }

    public FavoriteListAdapter adapter;

    public boolean editMode = false;
    /**
     * onActivityResult removes this entry when the opened screen returns RESULT_CANCELED.
     */
    public FeedHasCheckState checkedItem;
    public List<FeedHasCheckState> favorites = new LinkedList<FeedHasCheckState>();

    @InjectView(R.id.btn_back)
    View backBtn;

    @InjectView(R.id.actionbar_edit)
    TextView editButton;

    @InjectView(R.id.collection_list)
    ListView collectionList;

    @InjectView(R.id.bottom_bar)
    View bottomBar;

    @InjectView(R.id.select_all)
    View selectAll;

    @InjectView(R.id.delete_selection)
    View deleteSelection;

    @InjectView(R.id.no_favorite)
    View noFavorites;

    /**
     * page is pre-incremented for each request, so the first request asks for page 1.
     */
    private int page = 0;
    private boolean loading = false;
    private boolean endReached = false;

    /**
     * These static setters give code outside the class write access to the private paging flags.
     * Nothing in this class sets loading back to false, so after a request no further page is
     * asked for until setLoading is called with false.
     */
    public static boolean setEndReached(FavoritesActivity activity, boolean endReached) {
        activity.endReached = endReached;
        return endReached;
    }

    public static boolean setLoading(FavoritesActivity activity, boolean loading) {
        activity.loading = loading;
        return loading;
    }

    @Override
    protected String getScreenName() {
        return "我的收藏";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar(BaseActivity.TitleBarStyle.Hidden);

        setContentView(buildTopBar(getLayoutInflater(), R.layout.activity_favorites, R.layout.actionbar_favorites));

        // Injection must come before initViews, which dereferences the injected views; the first
        // page then loads with the loading window shown.
        ButterKnife.inject(this);
        initViews();
        loadFavorites(true);
    }

    void initViews() {
        backBtn.setOnClickListener(new FinishOnClickListener(FavoritesActivity.this));
        editButton.setOnClickListener(new FavoritesActionClickListener(FavoritesActivity.this));

        adapter = new FavoriteListAdapter();
        collectionList.setAdapter(adapter);
        selectAll.setOnClickListener(new SelectAllFavoritesClickListener(FavoritesActivity.this));
        deleteSelection.setOnClickListener(new DeleteFavoritesClickListener(FavoritesActivity.this));
    }

    private void loadFavorites(boolean showLoading) {
        if (loading || endReached) {
            return;
        }

        loading = true;
        // The window is built even when it is not shown, because both listeners are handed it.
        LoadingWindow lw = new LoadingWindow(this);
        if (showLoading) {
            lw.show();
        }

        // Requests 20 favorites per page; both listeners receive this activity and the window.
        HttpManager.getInstance().getFavorites(
                ++page,
                20,
                new LoadFavoritesResponseListener(FavoritesActivity.this, lw),
                new LoadFavoritesErrorListener(FavoritesActivity.this, lw));
    }

    /**
     * After telling the adapter to redraw, shows the empty-state view instead of the list when no
     * favorites remain.
     */
    public void refreshList() {
        adapter.notifyDataSetChanged();
        if (favorites.size() == 0) {
            noFavorites.setVisibility(View.VISIBLE);
            collectionList.setVisibility(View.GONE);
        } else {
            noFavorites.setVisibility(View.GONE);
            collectionList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The labels are switched from the old mode before editMode flips, and the redraw then makes
     * every visible row show or hide its checkbox. For example, in normal mode a tap sets the
     * label to "取消", shows the bottom bar and turns editMode on.
     */
    public void toggleEditMode() {
        if (editMode) {
            editButton.setText("编辑");
            bottomBar.setVisibility(View.GONE);
        } else {
            editButton.setText("取消");
            bottomBar.setVisibility(View.VISIBLE);
        }

        editMode = !editMode;
        adapter.notifyDataSetChanged();
    }

    /**
     * Only RESULT_CANCELED is acted on. It drops checkedItem from the list, and List.remove leaves
     * the list unchanged when checkedItem is not in it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_CANCELED) {
            favorites.remove(checkedItem);
            adapter.notifyDataSetChanged();
        }
    }
}

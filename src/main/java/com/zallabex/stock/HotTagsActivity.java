/*
 * Shows a pull-to-refresh list of hot tags, fetched in pages of 20. requestTags calls
 * HttpManager.basketTags and hands the results to TagsLoadListener and TagsErrorListener. Those
 * listeners reach the list, adapter, header, footer, layout and flags through the static
 * accessors. loading blocks overlapping requests, and endReached stops further paging until a
 * refresh resets it. onClick expects a tag button's view tag to be an Integer index into tags, and
 * opens BasketListActivity for that tag.
 */
package com.zallabex.stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Tag;
import com.zallabex.stock.widget.LoadingWindow;
import com.zallabex.stock.widget.PullToRefreshHeader;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import unnamed.TagsLoadListener;
import unnamed.TagsErrorListener;
import unnamed.TagGridAdapter;

public class HotTagsActivity extends BaseActivity implements View.OnClickListener, PtrHandler {
    private ListView listView;
    private ArrayList<Tag> tags = new ArrayList<Tag>();
    /**
     * Holds the number of the last requested page; it is incremented before each request, so a
     * refresh resets it to 0 and asks for page 1.
     */
    private int page = 0;
    /**
     * Built when the object is created; the list gets it in startRepeatTask.
     */
    private BaseAdapter adapter = new TagGridAdapter(this);
    private PtrFrameLayout ptrLayout;
    private View headerView;
    private View footerView;
    private boolean endReached;
    private boolean loading;

    // Static accessors used by the listener and adapter classes outside this package
    public static ArrayList getTags(HotTagsActivity activity) {
        return activity.tags;
    }

    public static ListView getListView(HotTagsActivity activity) {
        return activity.listView;
    }

    public static View getHeaderView(HotTagsActivity activity) {
        return activity.headerView;
    }

    public static View getFooterView(HotTagsActivity activity) {
        return activity.footerView;
    }

    public static BaseAdapter getAdapter(HotTagsActivity activity) {
        return activity.adapter;
    }

    public static boolean setEndReached(HotTagsActivity activity, boolean value) {
        activity.endReached = value;
        return value;
    }

    public static boolean setLoading(HotTagsActivity activity, boolean value) {
        activity.loading = value;
        return value;
    }

    public static PtrFrameLayout getPtrLayout(HotTagsActivity activity) {
        return activity.ptrLayout;
    }

    public static void requestTags(HotTagsActivity activity, boolean refresh, boolean showLoadingBar) {
        activity.requestTags(refresh, showLoadingBar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar(TitleBarStyle.Plain);
        setRightIcon(0);

        setContentView(R.layout.activity_hot_tags);

        // Wires the list, header, footer and pull layout; must run after setContentView and before
        // requestTags, whose listeners use these views.
        startRepeatTask();

        // The first load is a refresh with a loading window.
        requestTags(true, true);
    }

    private void startRepeatTask() {
        listView = ((ListView) findViewById(R.id.list));

        ptrLayout = (PtrFrameLayout) findViewById(R.id.ptr);
        ptrLayout.setPtrHandler(this);
        ptrLayout.addPtrUIHandler((PullToRefreshHeader) ptrLayout.findViewById(R.id.header));

        headerView = getLayoutInflater().inflate(R.layout.hot_tags_header, listView, false);
        // INVISIBLE keeps the header and footer's space in the layout while hiding them; both are
        // added before setAdapter, which older ListView versions require.
        headerView.setVisibility(View.INVISIBLE);
        listView.addHeaderView(headerView);

        footerView = getLayoutInflater().inflate(R.layout.hot_tags_footer, listView, false);
        footerView.setVisibility(View.INVISIBLE);
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
    }

    private void requestTags(final boolean refresh, boolean showLoadingBar) {
        // A call made while a request is running is dropped, even a refresh. A paging call after
        // the end is reached is dropped, but a refresh still runs.
        if (loading) return;
        if (!refresh && endReached) return;

        loading = true;

        if (refresh) {
            page = 0;
            endReached = false;
        }

        // A pull refresh passes false, because the pull header already shows progress.
        final LoadingWindow loadingWindow = showLoadingBar ? new LoadingWindow(this) : null;
        if (loadingWindow != null) {
            loadingWindow.show();
        }

        // For example, after a refresh page goes 0 to 1, and the next paging call asks for page 2.
        // Nothing in this method clears loading, so the listeners must reset it through
        // setLoading, or every later call returns early.
        HttpManager.getInstance().basketTags(++page, 20,
                new TagsLoadListener(this, refresh, loadingWindow),
                new TagsErrorListener(this, loadingWindow));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_1:
            case R.id.btn_2:
            case R.id.btn_3: {
                Integer tagIndex = (Integer) v.getTag();
                // Buttons without an index tag are ignored.
                if (tagIndex != null) {
                    Tag tag = tags.get(tagIndex);
                    Intent intent = new Intent(this, BasketListActivity.class);
                    intent.putExtra("key.tag", tag.getId());
                    intent.putExtra("key.title", tag.getName());
                    startActivity(intent);
                }
            }
            break;
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull always refreshes from page 1 without a loading window.
        requestTags(true, false);
    }

    @Override
    protected String getScreenName() {
        return "热门标签";
    }

    /**
     * Holds the three buttons of one row, looked up by the same ids that onClick handles.
     */
    public class TagButtonHolder {
        public Button[] buttons = new Button[3];

        public TagButtonHolder(View container) {
            buttons[0] = (Button) container.findViewById(R.id.btn_1);
            buttons[1] = (Button) container.findViewById(R.id.btn_2);
            buttons[2] = (Button) container.findViewById(R.id.btn_3);
        }
    }
}

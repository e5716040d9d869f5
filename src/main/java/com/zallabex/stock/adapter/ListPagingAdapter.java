/*
 * Base list adapter that pages data for several load types and draws one hint row below the items.
 * Each load type has its own LoadParam holding its items and paging state, and only the param of
 * displayType feeds the list. Load type 10000 is a refresh whose results are copied into the
 * displayed param. The flow is: start calls loadData; the subclass later reports back through
 * endSuccess or endError; handleLoadResult then updates the paging state, merges the items, picks
 * a new footer hint and repaints if needed. When the loading hint row is drawn, getView requests
 * the next page, which gives automatic paging on scroll.
 */
package com.zallabex.stock.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zallabex.stock.R;

import java.util.Collections;
import java.util.List;

import unnamed.LoadMoreClickListener;
import unnamed.RetryClickListener;

public abstract class ListPagingAdapter<P> extends BaseAdapter implements PagingAdapterBase<P> {

    /**
     * Keyed by load type. The constructor always creates the entry for the initial displayType,
     * and start adds other types lazily.
     */
    private SparseArray<LoadParam<P>> loadParams = new SparseArray<LoadParam<P>>();
    private SparseArray<HintParam> hintParams = new SparseArray<HintParam>();
    /**
     * Either HINT_NONE (-1) or one of the HintParam type constants. getCount adds the extra row
     * only when it is not HINT_NONE.
     */
    private int footHintType = -1;
    /**
     * A single FrameLayout reused as the hint row for every hint type; bindHintView swaps its
     * child. It is only created when at least one hint is configured.
     */
    private ViewGroup footContainer;
    private Context context;
    private int displayType;
    private boolean supportRefresh;

    public static int displayTypeOf(ListPagingAdapter adapter) {
        return adapter.displayType;
    }

    public static boolean checkDisplayChangeOf(ListPagingAdapter adapter, LoadParam param) {
        return adapter.checkDisplayChange(param);
    }

    public static SparseArray loadParamsOf(ListPagingAdapter adapter){
        return adapter.loadParams;
    }

    public static void runPagingLoad(ListPagingAdapter adapter, LoadParam param){
        adapter.tryPagingLoad(param);
    }

    public ListPagingAdapter(Context context, int displayType) {
        this.context = context;
        this.displayType = displayType;
        // Runs inside the superclass constructor, before the subclass constructor body has run, so
        // overrides must not depend on subclass instance fields; the same applies to registerParam
        // and initHintParam.
        this.supportRefresh = isSupportRefresh();

        LoadParam<P> param;
        param = new LoadParam<P>(this, displayType);
        loadParams.append(displayType, param);

        HintParam hntParam;
        // Asks initHintParam for types 0 to getFootHintTypeCount()-1. A null result leaves that
        // hint out, and isHintEnabled then treats it as disabled.
        for (int i = 0; i < getFootHintTypeCount(); i++) {
            hntParam = initHintParam(i);
            if (hntParam != null) {
                hintParams.append(i, hntParam);
            }
        }

        if (hintParams.size() > 0) {
            footContainer = new FrameLayout(context);
        }
    }



    protected int getFootHintTypeCount() {
        return 5;
    }

    public final void start() {
        start(displayType, false);
    }

    public final void start(int loadType) {
        start(loadType, false);
    }

    public final void start(boolean removeNpw) {
        start(displayType, removeNpw);
    }

    /**
     * Refresh uses the separate load type 10000, so the displayed items stay on screen until the
     * new results arrive.
     */
    public final void refresh(){
        if( supportRefresh ) {
            start(10000);
        }
    }

    public final void start(int loadType, boolean removeNpw) {
        // The first start of an unseen load type creates its LoadParam, which in turn calls
        // registerParam.
        LoadParam<P> param = loadParams.get(loadType);
        if (param == null) {
            param = new LoadParam<P>(this, loadType);
            loadParams.append(loadType, param);
        }

        // A refresh restarts at page 1 and clears only its own data list.
        if (loadType == 10000) {
            param.reset(true);
        }

        startLoad(param, removeNpw);
    }

    private void startLoad(LoadParam<P> param, boolean removeNpw) {
        // removeNpw starts a new request even while one is running. Without it, a second start is
        // ignored and only logged.
        if ((!param.isLoading) || removeNpw) {
            onLoadStart(param);
            // loadData's return value says whether a request is now pending. False leaves the
            // param idle, so updateFootHintType will not show the loading hint.
            param.isLoading = loadData(param);
            updateFootHintType();
        } else {
            Log.w("ListPagingAdapter", "request is in loading now!!!");
        }
    }

    /**
     * loadType must be one that start has already used; otherwise getLoadParam has no entry and
     * updatePagingState receives null.
     */
    public void endSuccess(P[] result, int loadType) {
        handleLoadResult(result, loadType, false);
    }

    public void endError(int loadType) {
        handleLoadResult(null, loadType, true);
    }

    private void handleLoadResult(P[] results, int loadType, boolean error) {
        LoadParam<P> param = loadParams.get(loadType);

        if (results != null && results.length > 0) {
            // Only the last item of the batch is passed on, because KeyWord paging takes the next
            // cursor from it.
            updatePagingState(param, results[results.length - 1], results.length, error);
        } else {
            updatePagingState(param, null, 0, error);
        }

        boolean footChanged = filterResponseData(results, param);
        boolean displayChanged = checkDisplayChange(param);
        // Returning true from onLoadEnd forces a repaint even when neither the data nor the hint
        // changed.
        boolean doRequest = onLoadEnd(param);

        // Only the displayed load type, or a refresh copied into it, triggers a repaint. Other
        // types just update their LoadParam.
        if ((doRequest || footChanged || displayChanged)
                && (loadType == displayType || (loadType == 10000 && footChanged))) {// 数据已更新或列表对象有变化
            notifyDataSetChanged();
        }
    }

    private void updatePagingState(LoadParam<P> param, P loadedItem, int length,
            boolean isRequestSuccess) {
        // This parameter receives the error flag from handleLoadResult, so isError becomes true on
        // failure.
        param.isError = isRequestSuccess;
        param.isLoading = false;

        // On error, isHnp and nextPage keep their old values, so a retry asks for the same page
        // again.
        if (!param.isError) {
            switch (param.pagingMode) {
                case None:
                    param.isHnp = false;
                    break;
                case KeyWord:

                    try {
                        // Reads a field named keyWordName declared on the item's own class, not an
                        // inherited one, by reflection. Any failure, including a missing field, a
                        // null item from an empty batch or a null value, leaves keyWord null and
                        // so ends paging.
                        param.keyWord = loadedItem.getClass().getDeclaredField(param.keyWordName)
                                .get(loadedItem).toString();
                    } catch (Exception e) {
                        param.keyWord = null;
                    }

                    // A full batch means there may be more. For example, with perPage 20, a batch
                    // of 20 with a keyword keeps paging, while a batch of 13 stops it.
                    param.isHnp = !TextUtils.isEmpty(param.keyWord) && length % param.perPage == 0;
                    break;
                case Page:
                    // With perPage 20, a batch of 40 keeps paging, while 0 or 13 stops it; an
                    // empty batch never pages.
                    param.isHnp = length > 0 && length % param.perPage == 0;
                    break;
            }

            // Advances on every successful load, including None mode and empty batches.
            param.nextPage += 1;
        }
    }

    /**
     * 过滤响应数据,子类可重载实现对数据过滤后再添加。
     *
     * @param results 请求回来的新数据
     * @param param 参数
     * @return true: 数据有更新, false: 数据未变化
     */
    public boolean filterResponseData(P[] results, LoadParam<P> param) {
        boolean dataChanged = false;
        if (results != null && results.length > 0) {

            // None mode replaces the list on each load, while the paged modes append to it.
            if (param.pagingMode == PagingMode.None) {
                param.clearData();
            }

            Collections.addAll(param.data, results);

            // Refresh results replace the displayed param's items and paging state, and the hint
            // is recomputed against them.
            if (param.loadType == 10000) {
                LoadParam<P> displayParam = loadParams.get(displayType);
                displayParam.copyFrom(param);
                updateFootHintType();
            }

            dataChanged = true;
        }
        return dataChanged;
    }

    /**
     * Shows another load type's list. Hint params are updated through updateHintParam first, and a
     * type that has never been loaded is started right away.
     */
    public final void switchDisplayType(int newDisplayType) {
        if (this.displayType != newDisplayType) {
            LoadParam<P> fp = loadParams.get(this.displayType);
            LoadParam<P> tp = loadParams.get(newDisplayType);
            // Must be set before start() below, which loads whatever displayType is at that
            // moment.
            this.displayType = newDisplayType;

            HintParam hnp;
            for (int i = 0; i < hintParams.size(); i++) {
                hnp = hintParams.valueAt(i);
                updateHintParam(hnp, newDisplayType);
            }

            if (tp == null) {
                start();
                tp = loadParams.get(newDisplayType);
            } else {
                updateFootHintType();
            }

            onDisplayTypeChanged(tp, fp);
            notifyDataSetChanged();
        }
    }

    public int getDisplayType(){
        return displayType;
    }

    public LoadParam<P> getLoadParam(int loadType) {
        return loadParams.get(loadType);
    }

    public boolean getIsShowLoadingWhenDateEmpty() {
        return true;
    }

    /**
     * Chooses the footer hint in priority order: loading on an empty list, then loading or
     * load-more when more pages exist, then reload on error, then empty, then no-more. If more
     * pages exist but neither paging hint is enabled, no hint is shown, because the later branches
     * are never reached.
     */
    public void updateFootHintType() {
        final LoadParam<P> param = loadParams.get(displayType);
        footHintType = -1;

        if (isHintEnabled(HintParam.HINT_LOADING) && getCountExt() == 0
                && getIsShowLoadingWhenDateEmpty() && param.isLoading) {
            footHintType = HintParam.HINT_LOADING;
        } else if (param.isHnp && !param.isError) {

            if (isHintEnabled(HintParam.HINT_LOADING)
                    && param.pagingLoadMode == PagingLoadMode.Auto) {
                footHintType = HintParam.HINT_LOADING;
            } else if (isHintEnabled(HintParam.HINT_LOAD_MORE)
                    && param.pagingLoadMode == PagingLoadMode.Touch) {
                footHintType = HintParam.HINT_LOAD_MORE;
            }
        } else if (isHintEnabled(HintParam.HINT_RELOAD) && param.isError) {
            footHintType = HintParam.HINT_RELOAD;
        } else if (isHintEnabled(HintParam.HINT_EMPTY) && getCountExt() == 0 && !param.isLoading) {
            footHintType = HintParam.HINT_EMPTY;
        } else if (isHintEnabled(HintParam.HINT_NO_MORE) && getCountExt() > 0) {
            footHintType = HintParam.HINT_NO_MORE;
        }
    }

    private boolean isHintEnabled(int type) {
        HintParam hp = hintParams.get(type);
        return hp != null && hp.isEnable;
    }

    /**
     * By default only the loading hint uses list_loading; the text hints keep the HintParam
     * default layout and take their strings from data. Overrides may return null to drop a hint.
     */
    public HintParam initHintParam(int type) {
        HintParam hp = null;
        switch (type) {

            case HintParam.HINT_LOAD_MORE:
                hp = new HintParam(type);
                hp.data = "点击加载更多内容";
                break;

            case HintParam.HINT_LOADING:
                hp = new HintParam(type);
                hp.layout = R.layout.list_loading;
                break;

            case HintParam.HINT_NO_MORE:
                hp = new HintParam(type);
                hp.data = "没有更多内容了";
                break;

            case HintParam.HINT_EMPTY:
                hp = new HintParam(type);
                hp.data = "暂无内容";
                break;
            case HintParam.HINT_RELOAD:
                hp = new HintParam(type);
                hp.data = "加载失败, 点击重新加载";
                break;
        }
        return hp;
    }

    public List<P> getDisplayData() {
        return loadParams.get(displayType).data;
    }

    /**
     * 根据当前状态更新footview状态, 若footview已是正确状态, 则不会重新绑定
     *
     * @return true: 状态已更新,要重新bindview
     */
    private boolean checkDisplayChange(LoadParam<P> param) {

        if (param.loadType == displayType) {
            // 当前数据对应的类型才执行下面语句

            final int fntp = footHintType;
            updateFootHintType();

            if (fntp != footHintType) {

                // new type = not show
                if (fntp == HintParam.HINT_NONE || footHintType == HintParam.HINT_NONE) {
                    return true;
                }

                // Non-null, because updateFootHintType only picks hints that exist and are
                // enabled.
                HintParam hntParam = hintParams.get(footHintType);

                // update/bind view in convertview
                bindHintView(hntParam, footContainer);

                // return false because we are already update in this function,
                // so "notifyDataChange" is not necessary.
                return false;
            }
        }

        return false;
    }

    protected void updateHintParam(HintParam param, int type) {

    }

    private void bindHintView(final HintParam param, View convertView) {
        ViewGroup container = (ViewGroup) convertView;

        // Each HintParam inflates its view once and reuses it, so initHintView, including its
        // listeners, runs only on first use.
        if (param.view == null) {
            param.view = LayoutInflater.from(context).inflate(param.layout, container, false);
            initHintView(param);
        }

        // The container's tag records which hint type it currently holds, so its child is swapped
        // only when the type changes.
        if (container.getChildCount() == 0) {
            container.addView(param.view);
            container.setTag(param.type);

        } else {
            int oldType = (Integer) container.getTag();

            if (oldType != param.type) {
                container.removeAllViews();
                container.addView(param.view);
                container.setTag(param.type);
            }
        }

        updateHintView(param);
    }

    /**
     * The text hints cast their view to TextView, so a custom layout for them must have a TextView
     * as its root.
     */
    protected void initHintView(final HintParam param) {
        switch (param.type) {

            case HintParam.HINT_EMPTY:
            case HintParam.HINT_NO_MORE:
                ((TextView) param.view).setText((CharSequence) param.data);
                break;

            case HintParam.HINT_RELOAD:
                ((TextView) param.view).setText((CharSequence) param.data);

                param.getView().setOnClickListener(new RetryClickListener(this));
                break;

            case HintParam.HINT_LOAD_MORE:
                ((TextView) param.view).setText((CharSequence) param.data);
                param.getView().setOnClickListener(new LoadMoreClickListener(this));
                break;

            case HintParam.HINT_LOADING:
                break;

            default:
                break;
        }
    }

    public void updateHintView(HintParam param) {

    }

    /**
     * Loads the next page only when more is expected and nothing is in flight. It calls
     * onPagingLoadStart instead of onLoadStart and leaves the hint unchanged.
     */
    private void tryPagingLoad(LoadParam<P> param) {
        if (param.isHnp && !param.isLoading) {
            onPagingLoadStart(param);
            param.isLoading = loadData(param);
        }
    }

    /**
     * 是否可以刷新
     */
    public boolean isSupportRefresh(){
        return false;
    }

    public void onDisplayTypeChanged(LoadParam<P> tp, LoadParam<P> fp) {
    }

    public void onLoadStart(LoadParam<P> param) {
    } // any start of request

    public boolean onLoadEnd(LoadParam<P> param) {
        return false;
    } // after update param and before call

    public void onPagingLoadStart(LoadParam<P> param) {
    } // only when request next/another page

    @Override
    public final int getCount() {
        return getCountExt() + (footHintType != HintParam.HINT_NONE ? 1 : 0);
    }

    public int getCountExt() {
        return getDisplayData().size();
    }

    @Override
    public final Object getItem(int position) {
        // Any position past the data returns the current HintParam, which getView then binds as
        // the hint row.
        return position < getCountExt() ? getItemExt(position) : hintParams.get(footHintType);
    }

    public P getItemExt(int position) {
        return getDisplayData().get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position < getCountExt() ? getItemIdExt(position) : 0;
    }

    @SuppressWarnings("unused")
    public long getItemIdExt(int position) {
        return 0;
    }

    @Override
    public final boolean isEnabled(int position) {
        // The hint row is never enabled.
        return position < getCountExt() && isEnabledExt(position);
    }

    public boolean isEnabledExt(int position) {
        return true;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // View type 0 is reserved for the hint row, so item types from getItemViewTypeExt must run
        // from 1 to getViewTypeCountExt. For example, two item types means types 1 and 2 and a
        // total count of 3.
        int viewType = getItemViewType(position);
        Object item = getItem(position);

        switch (viewType) {

            case 0: {
                if (convertView == null) {
                    // Any recycled view of type 0 is this same container, so the hint row always
                    // uses footContainer.
                    convertView = footContainer;
                }

                HintParam param = (HintParam) item;
                bindHintView(param, convertView);
                updateHintView(param);

                // Drawing the loading row is what triggers automatic paging: scrolling to the
                // bottom requests the next page.
                if (param.type == HintParam.HINT_LOADING) {
                    this.tryPagingLoad(getLoadParam(displayType));
                }
            }
                break;

            default:
                convertView = getViewExt(position, convertView, parent, viewType, (P) item);
                break;
        }

        return convertView;
    }

    protected abstract View
    getViewExt(int position, View convertView, ViewGroup parent, int viewType, P item);

    @Override
    public final int getViewTypeCount() {
        return getViewTypeCountExt() + 1;
    }

    public int getViewTypeCountExt() {
        return 1;
    }

    @Override
    public final int getItemViewType(int position) {
        return position < getCountExt() ? getItemViewTypeExt(position) : 0;
    }

    public int getItemViewTypeExt(@SuppressWarnings("unused") int position) {
        return 1;
    }
}

/*
 * Shows the user's positions as a profit-and-loss list that can be sorted and filtered by market.
 * loadPositions requests positions through HttpManager with a response listener and an error
 * listener that reach back into the fragment through the static accessors. allStocks holds the
 * full list, and filteredStocks holds a reused subset built by classifyaaList. Clicks on the
 * column headers, the today/cumulative tabs and the market popup all end in setListData, which
 * sorts the chosen list in place and hands it to the adapter. showTotal picks today or cumulative
 * figures, marketFiltered picks which list later sorts use, and loading stops two position
 * requests from overlapping.
 */
package com.zallabex.stock.fragment;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallabex.stock.BaseActivity;
import com.zallabex.stock.BasketDetailActivity;
import com.zallabex.stock.HomeActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.SearchActivity;
import com.zallabex.stock.StockDetailsActivity;
import com.zallabex.stock.adapter.ProfitLossListAdapter;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.utils.StockComparator;
import com.zallabex.stock.widget.LoadingWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ProfitAndLossIndicatorRunnable;
import unnamed.ProfitAndLossItemClickListener;
import unnamed.ProfitAndLossErrorListener;
import unnamed.ProfitAndLossResponseListener;

/**
 * 盈亏列表 分页fragment
 */
public class ProfitAndLossFragment extends BaseFragment implements View.OnClickListener {

    /*
     * 初始化布局初始化
     */
    View rootView;
    /**
     * The two tab rows: tapping them switches between today's figures and cumulative figures.
     */
    private RelativeLayout todayLayout, addUpLayout;
    private TextView todayText, addUpText, priceSortView, changePercentSortView, marketSelectionView;
    private ListView listView;
    /**
     * indicateItem is the header row that holds the three sort and filter labels; indicatorView is
     * the underline that animateIndicator slides between the tabs.
     */
    private View indicateItem, indicatorView;
    private FrameLayout profitLossFrame;

    /**
     * Filled once in initScreenSize; half of its x (for example 540 on a 1080-pixel-wide screen)
     * is the distance the tab underline travels.
     */
    private Point screenSize;

    /*
     * PopupWindow 初始化
     */
    private PopupWindow marketPopup;
    /**
     * These fields are reassigned each time showMarketPopup builds a popup, so they point
     * at the most recently built popup's views.
     */
    private TextView marketAllText, marketUsText, marketHkText, marketHsText, marketOptionalText;

    /**
     * Shared by both sort headers, so every header tap flips it. Tab and market changes reset it
     * to false, which means descending with a down arrow.
     */
    private boolean ascending;

    private ProfitLossListAdapter adapter;

    /**
     * Remembers the last header-chosen order; tab switches pass their comparator type directly to
     * setListData and do not store it here.
     */
    private StockComparator.Type sortType;
    /**
     * showTotal is false for today's figures and true for cumulative ones. loading is set in
     * loadPositions and is cleared only through setLoading.
     */
    private boolean showTotal, loading;

    /* 过滤状态 */
    private boolean marketFiltered;

    /*
     * 初始化数据
     */
    private List<Stock> allStocks;
    /**
     * One list instance created in initViews. classifyaaList clears and refills it on each market
     * choice.
     */
    private List<Stock> filteredStocks;

    // Accessors used by the listener classes.
    public static TextView getTodayText(ProfitAndLossFragment fragment) {
        return fragment.todayText;
    }

    public static Point getScreenSize(ProfitAndLossFragment fragment) {
        return fragment.screenSize;
    }

    public static View getIndicatorView(ProfitAndLossFragment fragment) {
        return fragment.indicatorView;
    }

    public static FrameLayout getProfitLossFrame(ProfitAndLossFragment fragment) {
        return fragment.profitLossFrame;
    }

    public static ListView getListView(ProfitAndLossFragment fragment) {
        return fragment.listView;
    }

    public static ProfitLossListAdapter getAdapter(ProfitAndLossFragment fragment) {
        return fragment.adapter;
    }

    public static void setAdapter(ProfitAndLossFragment fragment, ProfitLossListAdapter adapter) {
        fragment.adapter = adapter;
    }

    public static boolean isShowTotal(ProfitAndLossFragment fragment) {
        return fragment.showTotal;
    }

    public static void setLoading(ProfitAndLossFragment fragment, boolean loading) {
        fragment.loading = loading;
    }

    public static boolean isMarketFiltered(ProfitAndLossFragment fragment) {
        return fragment.marketFiltered;
    }

    /**
     * Returns the live field, so a caller that sorts or edits it changes the list that this
     * fragment displays.
     */
    public static List<Stock> getAllStocks(ProfitAndLossFragment fragment) {
        return fragment.allStocks;
    }

    public static void setAllStocks(ProfitAndLossFragment fragment, List<Stock> allStocks) {
        fragment.allStocks = allStocks;
    }

    /**
     * The same instance that classifyaaList rebuilds, so a held reference sees every later filter.
     */
    public static List<Stock> getFilteredStocks(ProfitAndLossFragment fragment) {
        return fragment.filteredStocks;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 15 * 1000L is computed in long arithmetic and gives 15000.
        setEnableRepeatTask(true, 15 * 1000L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.profit_loss_fragment, container,
                false);
        initViews();
        return rootView;
    }

    private void initViews() {
        todayLayout = (RelativeLayout) rootView.findViewById(R.id.profitloss_today);
        addUpLayout = (RelativeLayout) rootView.findViewById(R.id.profitloss_addup);
        todayText = (TextView) rootView.findViewById(R.id.profit_loss_today);
        addUpText = (TextView) rootView.findViewById(R.id.profit_loss_addup);
        listView = (ListView) rootView.findViewById(R.id.profit_loss_list);
        indicateItem = rootView.findViewById(R.id.profit_loss_indicate_item);
        priceSortView = (TextView) indicateItem.findViewById(R.id.indicate_item_price);
        changePercentSortView = (TextView) indicateItem.findViewById(R.id.following_entity_sort_by_changepercent);
        marketSelectionView = (TextView) indicateItem.findViewById(R.id.indicate_item_market_selection);
        profitLossFrame = (FrameLayout) rootView.findViewById(R.id.profitloss_fl);
        // Built in code rather than found in the layout; it is the view that animateIndicator
        // moves.
        indicatorView = new View(getActivity());
        initScreenSize();
        priceSortView.setText("盈亏");
        changePercentSortView.setText("盈亏%");
        priceSortView.setOnClickListener(this);
        changePercentSortView.setOnClickListener(this);
        todayLayout.setOnClickListener(this);
        addUpLayout.setOnClickListener(this);
        marketSelectionView.setOnClickListener(this);
        // The first load shows a LoadingWindow; refreshes from onRightClick do not.
        loadPositions(true);
        filteredStocks = new ArrayList<Stock>();
        View footer = getActivity().getLayoutInflater().inflate(R.layout.profit_loss_list_footer, listView, false);
        // The footer is added before any adapter is set through setAdapter, as older ListView
        // versions require.
        listView.addFooterView(footer);
        setupListView();
    }

    private void setupListView(){
        // The listener gets the fragment and reads the list state through the static accessors.
        listView.setOnItemClickListener(new ProfitAndLossItemClickListener(this));
    }

    /**
     * 初始状态 屏幕大小(为当日盈亏 添加下划线)
     */
    private void initScreenSize() {
        screenSize = new Point();
        getActivity().getWindowManager().getDefaultDisplay()
                .getSize(screenSize);
        // Queued on todayText instead of running now, so the indicator runnable runs on a later
        // turn of the UI thread, after onCreateView.
        todayText.post(new ProfitAndLossIndicatorRunnable(this));
    }

    /**
     * 跳转到组合详情页面
     */
    public void goGroupDetail(List<Stock> listData, int position) {
        Intent intent = new Intent(getActivity(), BasketDetailActivity.class);
        // position must be a valid index into listData. The stock id and its contest value travel
        // as the two extras the detail screen reads.
        intent.putExtra("key.id", listData.get(position).id);
        intent.putExtra("key.type", listData.get(position).contest);// 大赛id
        startActivity(intent);
    }

    /**
     * 跳转到股票详情页面
     */
    public void goStocksDetails(Stock stock) {
        // Passes stock.marketType() together with the id, Chinese name and symbol; the false flag
        // is forwarded unchanged.
        StockDetailsActivity.startStockDetailActivity(baseActivity, false, stock.marketType(), stock.id, stock.cnName, stock.symbol);
    }

    /**
     * 加载持仓数据
     *
     * @param withProgress 是否显示加载框
     */
    private void loadPositions(boolean withProgress) {
        // 正在加载
        if (loading) return;
        ((HomeActivity) getActivity()).setProgressBarRight(true);
        // Set before the request starts, so a second call made while this request runs returns at
        // the guard. The host activity must be a HomeActivity, or the cast above fails.
        loading = true;
        // When withProgress is false, both listeners receive a null dialog.
        LoadingWindow dialog = withProgress ? new LoadingWindow(
                getActivity()) : null;
        if (dialog != null) dialog.show();
        HttpManager.getInstance().positions(new ProfitAndLossResponseListener(this, dialog), new ProfitAndLossErrorListener(this, dialog));
    }

    @Override
    public void onClick(View v) {
        // The header and tab ids come from this fragment's layout. The market_selection_popup ids
        // come from the popup, whose labels also use this fragment as their click listener.
        switch (v.getId()) {
            case R.id.indicate_item_market_selection:
                showMarketPopup();
                // 点击显示市场过滤框
                break;
            case R.id.following_entity_sort_by_changepercent:
                // The percent column sorts by the cumulative or today percentage, depending on the
                // active tab.
                sortType = showTotal ? StockComparator.Type.TotalProfitLossPercent : StockComparator.Type.TodayProfitLossPercent;
                // 切换升降序
                ascending = ascending ? false : true;
                // Called after ascending flips, so the arrow shows the new direction. For example,
                // false becomes true and the up arrow appears. The other column's arrow is
                // cleared.
                changePercentSortView.setCompoundDrawables(getArrowDrawable(), null, null, null);
                priceSortView.setCompoundDrawables(null, null, null, null);
                // Keeps sorting the list the user filtered down to, rather than every stock.
                if (!marketFiltered) {
                    setListData(sortType, allStocks, showTotal);
                } else {
                    setListData(sortType, filteredStocks, showTotal);
                }
                break;
            case R.id.indicate_item_price:
                // The same toggle as the percent column, applied to the absolute profit-and-loss
                // comparator.
                ascending = ascending ? false : true;

                sortType = showTotal ? StockComparator.Type.TotalProfixLoss : StockComparator.Type.TodayProfitLoss;
                priceSortView.setCompoundDrawables(getArrowDrawable(), null, null, null);
                changePercentSortView.setCompoundDrawables(null, null, null, null);
                if (!marketFiltered) {
                    setListData(sortType, allStocks, showTotal);
                } else {
                    setListData(sortType, filteredStocks, showTotal);
                }
                break;
            // Each market option closes the popup, relabels the selector and re-sorts the chosen
            // list by percentage, descending.
            case R.id.market_selection_popup_all:
                setMarketLabel(R.string.all);
                applyStockList(allStocks);
                marketFiltered = false;
                break;
            case R.id.market_selection_popup_hs:
                setMarketLabel(R.string.hs_stock);
                // If there are no stocks, classifyaaList returns null, setListData returns at once
                // and the adapter keeps its old rows, although marketFiltered still becomes true.
                applyStockList(classifyaaList("沪深"));
                marketFiltered = true;
                break;
            case R.id.market_selection_popup_hk:
                setMarketLabel(R.string.hk_stock);
                applyStockList(classifyaaList("港股"));
                marketFiltered = true;
                break;
            case R.id.market_selection_popup_us:
                setMarketLabel(R.string.us_stock);
                marketFiltered = true;
                applyStockList(classifyaaList("美股"));
                break;
            // This option relabels the selector but, like the "all" option, shows every stock
            // unfiltered.
            case R.id.market_selection_popup_optional:
                setMarketLabel(R.string.my_stock);
                applyStockList(allStocks);
                marketFiltered = false;
                break;
            case R.id.profitloss_today:
                // 只有从累计状态变为当日状态 时 才会改变
                if (showTotal) {
                    // Runs only when leaving cumulative mode. The tab is highlighted, the sort
                    // resets to descending percent and the underline slides back to the left.
                    highlightTab(todayText);
                    // Descending is the default after any tab change. The percent column gets the
                    // down arrow and the price column is cleared.
                    ascending = false;
                    changePercentSortView.setCompoundDrawables(getArrowDrawable(), null, null, null);
                    priceSortView.setCompoundDrawables(null, null, null, null);
                    showTotal = false;
                    if (!marketFiltered) {
                        setListData(StockComparator.Type.TodayProfitLossPercent, allStocks, showTotal);
                    } else {
                        setListData(StockComparator.Type.TodayProfitLossPercent, filteredStocks, showTotal);
                    }
                    // 设置为当日状态的时候
                    animateIndicator(screenSize.x / 2, 0);// 移动当日盈亏下滑线位置
                }
                break;
            case R.id.profitloss_addup:
                //只有从当日状态变为累计状态时 才会改变该状态
                if (!showTotal) {
                    // The mirror of the today branch: it switches to cumulative figures and slides
                    // the underline right by half the screen width.
                    highlightTab(addUpText);
                    ascending = false;
                    changePercentSortView.setCompoundDrawables(getArrowDrawable(), null, null, null);
                    priceSortView.setCompoundDrawables(null, null, null, null);
                    showTotal = true;
                    if (!marketFiltered) {
                        setListData(StockComparator.Type.TotalProfitLossPercent, allStocks, showTotal);
                    } else {
                        setListData(StockComparator.Type.TotalProfitLossPercent, filteredStocks, showTotal);
                    }
                    // With a screen 1080 pixels wide, the underline moves from 0 to 540.
                    animateIndicator(0, screenSize.x / 2);
                }
                break;
        }
    }

    /**
     * 动画效果
     */
    private void animateIndicator(int fromX, int toX) {
        // The offsets are relative to indicatorView's laid-out position, so 0 is the left tab and
        // screenSize.x / 2 is the right tab.
        TranslateAnimation tA = new TranslateAnimation(fromX,
                toX, 0, 0);
        tA.setDuration(300);
        // Without fill-after, the underline would jump back to its start when the 300 ms animation
        // ends.
        tA.setFillAfter(true);
        indicatorView.startAnimation(tA);
    }

    private Drawable getArrowDrawable() {
        // The arrow follows the current ascending value, so callers must flip or reset the flag
        // before calling this.
        Drawable drawable = ascending ? getResources().getDrawable(R.drawable.up)
                : getResources().getDrawable(R.drawable.down);
        // setCompoundDrawables uses the drawable's own bounds. Without these bounds the arrow
        // would take no space and not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * 刷新数据
     *
     * @param stocks
     */
    private void applyStockList(List<Stock> stocks) {
        // A new list always starts descending by the active tab's percentage.
        ascending = false;
        changePercentSortView.setCompoundDrawables(getArrowDrawable(), null, null, null);
        priceSortView.setCompoundDrawables(null, null, null, null);
        sortType = showTotal ? StockComparator.Type.TotalProfitLossPercent : StockComparator.Type.TodayProfitLossPercent;
        setListData(sortType, stocks, showTotal);
    }

    /**
     * 高亮当日或累计 一个方法
     *
     * @param textView
     */
    private void highlightTab(TextView textView) {
        // Both tabs are greyed first, then only the chosen one gets the highlight color.
        todayText.setTextColor(getResources().getColor(R.color.color_9));
        addUpText.setTextColor(getResources().getColor(R.color.color_9));
        textView.setTextColor(getResources().getColor(R.color.color_3));
    }

    /**
     * 设置到Adapter适配器的数据 排序和详情
     *
     * @param sortType
     * @param listSoureData
     * @param showTotal
     */
    public void setListData(StockComparator.Type sortType, List<Stock> listSoureData, boolean showTotal) {
        // 无数据时不排序
        if (listSoureData == null) return;
        // Sorts the passed list in place, so allStocks or filteredStocks keeps this order
        // afterwards. It uses the ascending field, not a parameter. The adapter must already have
        // been set through setAdapter, because nothing in this class creates one.
        Collections.sort(listSoureData, new StockComparator(
                sortType, ascending));
        // The showTotal parameter shadows the field; callers pass the field's current value.
        adapter.setListData(listSoureData, showTotal);
        adapter.notifyDataSetChanged();// 更新数据到adapter
    }

    /**
     * 市场选择 popup showMarketPopup();
     */
    private void showMarketPopup() {
        // 市场选择
        View content = View.inflate(getActivity(),
                R.layout.market_selection_popupwindow, null);
        // Each call builds a new popup and rebinds these fields to its labels. Every label routes
        // back to onClick.
        marketAllText = (TextView) content
                .findViewById(R.id.market_selection_popup_all);
        marketUsText = (TextView) content
                .findViewById(R.id.market_selection_popup_us);
        marketHkText = (TextView) content
                .findViewById(R.id.market_selection_popup_hk);
        marketHsText = (TextView) content
                .findViewById(R.id.market_selection_popup_hs);
        marketOptionalText = (TextView) content
                .findViewById(R.id.market_selection_popup_optional);
        // The optional label's text is set here from the my_stock string.
        marketOptionalText.setText(getActivity().getResources().getText(R.string.my_stock));
        marketAllText.setOnClickListener(this);
        marketUsText.setOnClickListener(this);
        marketHkText.setOnClickListener(this);
        marketHsText.setOnClickListener(this);
        marketOptionalText.setOnClickListener(this);
        marketPopup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //使其聚集
        marketPopup.setFocusable(true);
        // Setting focusable lets the popup take key events such as back. Together with the
        // background and the outside-touchable flag, a tap outside the popup dismisses it.
        marketPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_popupwindow));
        // 设置允许在外点击消失
        marketPopup.setOutsideTouchable(true);
        // 获得位置
        int[] location = new int[2];
        marketSelectionView.getLocationOnScreen(location);
        // Anchored under the market selector label.
        marketPopup.showAsDropDown(marketSelectionView);
    }

    /**
     * Called from each market option. The popup is dismissed only if it is still showing.
     */
    private void setMarketLabel(int resId) {
        // 关闭弹出框
        if (marketPopup != null && marketPopup.isShowing()) {
            marketPopup.dismiss();
            // Dropped so the next tap builds a fresh popup.
            marketPopup = null;
        }

        // The selector shows the chosen market's name.
        marketSelectionView.setText(resId);
    }

    /**
     * 市场过滤逻辑
     *
     * @param type
     */
    public List<Stock> classifyaaList(String type) {
        // Returns null instead of an empty list when there are no stocks, and leaves
        // filteredStocks unchanged in that case.
        if (allStocks == null || allStocks.size() <= 0) return null;
        // The list is reused, so it must be emptied first or stocks from an earlier choice would
        // stay.
        filteredStocks.clear();
        for (Stock stock : allStocks) {
            // An exact string match on the market name. For example, "港股" keeps only stocks whose
            // market equals that text, in allStocks' current order.
            if (stock.market.equals(type)) {
                filteredStocks.add(stock);
            }
        }
        // Returns the shared field itself, not a copy.
        return filteredStocks;
    }

    /**
     * 右侧按钮点击: 刷新或搜索
     */
    @Override
    public void onRightClick(View view) {
        switch (view.getId()) {
            case R.id.right:
                // A manual refresh with no loading dialog; the loading guard ignores it if a
                // request is already running.
                loadPositions(false);
                break;
            case R.id.right_seek:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
        }
    }

    @Override
    public BaseActivity.RadioGroupStyleType getRadioGroupStyleType() {
        // Tells the base activity which radio-group style to use while this fragment is shown.
        return BaseActivity.RadioGroupStyleType.ProfitLoss;
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}

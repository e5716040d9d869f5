/*
 * Lists the followed stocks and baskets, narrowed by a filter passed in the launching intent, so
 * the user can tick rows and remove them. loadFollowing requests the list through HttpManager, and
 * the static accessors give the listener classes it is handed to, and other outside code, access
 * to the private list, adapter, counters and reminder position. Each StockHasCheckState reports
 * real check changes to increaseSelection or decreaseSelection, which keep selectedCount and the
 * bottom button labels in step. Delete requests go out per row, to a basket or a stock endpoint,
 * and a reminder screen's result updates the bell of the row at reminderPosition.
 */
package com.zallabex.stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Stock;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.DeleteFollowingClickListener;
import unnamed.LoadFollowingResponseListener;
import unnamed.OpenRemindClickListener;
import unnamed.RemoveStockAtResponseListener;
import unnamed.RemoveStockFromListResponseListener;
import unnamed.SelectAllStocksClickListener;
import unnamed.SilentFollowingErrorListener;
import unnamed.SilentLoadFollowingErrorListener;
import unnamed.SilentRemoveStockErrorListener;
import unnamed.StockCheckChangeListener;

public class FollowingCompileActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * The intent extra holds a Filter ordinal, so the enum's order decides what each number
     * selects; a missing extra reads as 0, which is None.
     */
    public static final String KEY_FILTER_TYPE = "filter_type";
    public enum Filter { None, US, HK, China, BasketOnly, Positioned }

    /**
     * Pairs a Stock with its check flag. setChecked changes the activity's selection count only
     * when the flag really flips, so repeated calls with the same value count once.
     */
    public class StockHasCheckState {
        public Stock stock;
        public boolean checked;

        public StockHasCheckState(Stock stock) {
            this.stock = stock;
        }

        public void setChecked(boolean isChecked) {
            if (checked == isChecked) {
                return;
            }

            checked = isChecked;
            if (checked) {
                increaseSelection();
            } else {
                decreaseSelection();
            }
        }
    }

    /**
     * Exposes stockStates to the list. Positioned stocks form view type 0 and the rest type 1,
     * though both types inflate the same layout.
     */
    public class StockListAdapter extends BaseAdapter {
        public final FollowingCompileActivity outer = FollowingCompileActivity.this;

        @Override
        public int getCount() {
            return stockStates.size();
        }

        @Override
        public Object getItem(int position) {
            return stockStates.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return stockStates.get(position).stock.positioned ?  0 : 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        /**
         * The StockItemHolder constructor stores itself as the view's tag, which is why the new
         * holder isn't kept and getTag is read afterwards.
         */
        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            StockItemHolder stockItemHolder;
            StockHasCheckState checkState;
            if (convertView == null) {
                convertView = View.inflate(FollowingCompileActivity.this, R.layout.optional_compile_fragment_listitem, null);
                new StockItemHolder(convertView);
            }

            checkState = stockStates.get(position);
            stockItemHolder = (StockItemHolder) convertView.getTag();
            final StockHasCheckState check = checkState;
            final Stock stock = check.stock;
            // The listener is replaced before setChecked, so any change callback fired by
            // setChecked goes to the listener built for this row rather than the one left from the
            // row this view showed before.
            stockItemHolder.checkBox.setOnCheckedChangeListener(new StockCheckChangeListener(StockListAdapter.this, check));
            stockItemHolder.checkBox.setChecked(check.checked);

            // Baskets show their trimmed title with the group label and divider and no bell;
            // single stocks show cnName with the bell and hide the group label and divider.
            if (stock.isBasket) {

                stockItemHolder.marketSign.setVisibility(View.GONE);
                stockItemHolder.nameText.setText(stock.title.trim());
                stockItemHolder.bellButton.setVisibility(View.GONE);
                stockItemHolder.groupText.setVisibility(View.VISIBLE);
                stockItemHolder.divider.setVisibility(View.VISIBLE);

            } else {
                stockItemHolder.nameText.setText(stock.cnName);
                stockItemHolder.bellButton.setVisibility(View.VISIBLE);
                stockItemHolder.groupText.setVisibility(View.GONE);
                stockItemHolder.divider.setVisibility(View.GONE);
            }

            // For the market sign, "港股" gives a yellow HK tag, "美股" gives a blue US tag, and any
            // other market hides it; baskets skip the comparison because their sign was already
            // hidden.
            if (stock.isBasket) {
                // baskets have no market sign; it was hidden above
            } else if (stock.market.equals("港股")) {
                stockItemHolder.marketSign.setVisibility(View.VISIBLE);
                stockItemHolder.marketSign.setText("HK");
                stockItemHolder.marketSign.setBackgroundResource(R.color.color_yellow);
            } else if (stock.market.equals("美股")) {
                stockItemHolder.marketSign.setVisibility(View.VISIBLE);
                stockItemHolder.marketSign.setText("US");
                stockItemHolder.marketSign.setBackgroundResource(R.color.button_blue);
            } else {
                stockItemHolder.marketSign.setVisibility(View.GONE);
            }
            stockItemHolder.codeText.setText(stock.symbol);

            // The holding label follows the view type, so it shows only for positioned stocks.
            if(getItemViewType(position) == 0){
                stockItemHolder.holdText.setVisibility(View.VISIBLE);
            }else{
                stockItemHolder.holdText.setVisibility(View.GONE);
            }

            // The bell icon reflects existReminder, which onActivityResult updates after the
            // reminder screen returns.
            if(stock.existReminder){
                stockItemHolder.bellButton.setImageResource(R.drawable.bell_click);
            }else{
                stockItemHolder.bellButton.setImageResource(R.drawable.list_bell);
            }

            // The listener gets the row position, not the stock, so it refers to whatever sits at
            // that index when the bell is tapped.
            stockItemHolder.bellButton.setOnClickListener(new OpenRemindClickListener(StockListAdapter.this, position));

            return convertView;
        }

        /**
         * Caches the row's child views once per inflated row, so getView does not repeat the
         * lookups.
         */
        class StockItemHolder {
            CheckBox checkBox;
            TextView nameText;
            TextView codeText;
            TextView holdText;
            TextView groupText;
            View divider;
            TextView marketSign;
            ImageButton bellButton;

            public StockItemHolder(View view) {
                bellButton = (ImageButton) view.findViewById(R.id.optional_compile_bell);
                nameText = (TextView) view.findViewById(R.id.optional_compile_name);
                codeText = (TextView) view.findViewById(R.id.optional_compile_code);
                holdText = (TextView) view.findViewById(R.id.optional_compile_holded);
                groupText = (TextView) view.findViewById(R.id.optional_isgroup);
                divider = view.findViewById(R.id.view);
                checkBox = (CheckBox) view.findViewById(R.id.checkbox);
                marketSign = (TextView) view.findViewById(R.id.market_sign);
                view.setTag(this);
            }
        }
    }

    private final int typeSingle = 0;
    private final int typeGroup = 1;
    private StockListAdapter adapter;
    /**
     * Backs the adapter; the positions passed to deleteRequest, deleteGroupRequest and the bell
     * listener all index into this list.
     */
    private List<StockHasCheckState> stockStates = new LinkedList<StockHasCheckState>();
    /**
     * pendingCount changes only through the static accessors, selectedCount counts checked rows,
     * and reminderPosition is -1 when no reminder result is expected.
     */
    private int pendingCount = 0;
    private int selectedCount = 0;
    private int reminderPosition = -1;
    private ListView listView;
    private Filter filter = Filter.None;

    public static int getSelectedCount(FollowingCompileActivity activity) {
        return activity.selectedCount;
    }

    public static int setSelectedCount(FollowingCompileActivity activity, int selectedCount) {
        activity.selectedCount = selectedCount;
        return selectedCount;
    }

    public static StockListAdapter setAdapter(FollowingCompileActivity activity, StockListAdapter adapter) {
        activity.adapter = adapter;
        return adapter;
    }

    public static List<StockHasCheckState> setStockStates(FollowingCompileActivity activity, List<StockHasCheckState> stockStates) {
        activity.stockStates = stockStates;
        return stockStates;
    }

    public static int setReminderPosition(FollowingCompileActivity activity, int reminderPosition) {
        activity.reminderPosition = reminderPosition;
        return reminderPosition;
    }

    public static List<StockHasCheckState> getStockStates(FollowingCompileActivity activity) {
        return activity.stockStates;
    }

    public static List<Stock> filterStocks(FollowingCompileActivity activity, List<Stock> stocks) {
        return activity.applyFilter(stocks);
    }

    public static StockListAdapter getAdapter(FollowingCompileActivity activity) {
        return activity.adapter;
    }

    /**
     * Post-increment and post-decrement return the value before the change, while
     * decrementPendingCount returns it after. For example, with pendingCount at 1,
     * postDecrementPendingCount returns 1 and decrementPendingCount would return 0.
     */
    public static int postIncrementPendingCount(FollowingCompileActivity activity) {
        return activity.pendingCount++;
    }

    public static int decrementPendingCount(FollowingCompileActivity activity) {
        return --activity.pendingCount;
    }

    public static int getPendingCount(FollowingCompileActivity activity) {
        return activity.pendingCount;
    }

    public static int postDecrementPendingCount(FollowingCompileActivity activity) {
        return activity.pendingCount--;
    }

    public static ListView getListView(FollowingCompileActivity activity) {
        return activity.listView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEnableRepeatTask(true, 15000);
        setupActionBar(TitleBarStyle.Plain);
        setRightIcon(0);
        setLeftIcon(0);
        setLeftText("完成");

        if (getIntent() != null) {
            // An absent extra gives 0, which is Filter.None; any other value must be a valid
            // Filter ordinal.
            filter = Filter.values()[getIntent().getIntExtra(KEY_FILTER_TYPE, 0)];
        }
        setContentView(R.layout.fragment_optional_compile);
        loadFollowing();
        initViews();
    }

    /**
     * Called by StockHasCheckState on a real check. The delete label shows the new count, and the
     * select-all label becomes "取消全选" once every row is ticked; for example, ticking the third of
     * three rows gives "删除(3)" and "取消全选".
     */
    public void increaseSelection() {
        selectedCount++;
        TextView deleteBtn = (TextView) findViewById(R.id.delete_selection);
        deleteBtn.setText("删除" + "(" + selectedCount + ")");
        TextView selectAllBtn = (TextView) findViewById(R.id.select_all);
        if (selectedCount == stockStates.size()) {
            selectAllBtn.setText("取消全选");
        } else {
            selectAllBtn.setText("全选");
        }
    }

    /**
     * Mirrors increaseSelection, except that at zero the delete label drops its count and reads
     * "删除".
     */
    public void decreaseSelection() {
        selectedCount--;
        TextView deleteBtn = (TextView) findViewById(R.id.delete_selection);
        deleteBtn.setText(selectedCount == 0 ? "删除" : ("删除" + "(" + selectedCount + ")"));
        TextView selectAllBtn = (TextView) findViewById(R.id.select_all);
        if (selectedCount == stockStates.size()) {
            selectAllBtn.setText("取消全选");
        } else {
            selectAllBtn.setText("全选");
        }
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.optional_compile_listview);
        listView.setOnItemClickListener(this);
        TextView filterView = (TextView) findViewById(R.id.filter);

        // The final else covers the one remaining filter, Positioned, which shows "持仓".
        if (filter == Filter.None) {
            filterView.setText("全部");
        } else if (filter == Filter.China) {
            filterView.setText("沪深");
        } else if (filter == Filter.HK) {
            filterView.setText("港股");
        } else if (filter == Filter.US) {
            filterView.setText("美股");
        } else if (filter == Filter.BasketOnly) {
            filterView.setText("组合");
        } else {
            filterView.setText("持仓");
        }

        findViewById(R.id.select_all).setOnClickListener(new SelectAllStocksClickListener(this));
        findViewById(R.id.delete_selection).setOnClickListener(new DeleteFollowingClickListener(this));
    }

    /**
     * Baskets are unfollowed through their own endpoint. The id is sent as a string, and the
     * response listener receives the position of the row to act on.
     */
    public void deleteGroupRequest(int position) {
        StockHasCheckState item = stockStates.get(position);
        HttpManager.getInstance().unMyfollowBasket(String.valueOf(item.stock.id), new RemoveStockAtResponseListener(FollowingCompileActivity.this, position),new SilentRemoveStockErrorListener(FollowingCompileActivity.this));
    }

    /**
     * Single stocks follow the same flow through unfollowStock, with the row position passed to
     * the response listener.
     */
    public void deleteRequest(int position) {
        StockHasCheckState item = stockStates.get(position);
        HttpManager.getInstance().unfollowStock(String.valueOf(item.stock.id), new RemoveStockFromListResponseListener(FollowingCompileActivity.this, position), new SilentFollowingErrorListener(FollowingCompileActivity.this));
    }

    private void loadFollowing() {
        HttpManager.getInstance().myFocused(new LoadFollowingResponseListener(FollowingCompileActivity.this),new SilentLoadFollowingErrorListener(FollowingCompileActivity.this));
    }

    /**
     * The default branch is reached only by None, and applyFilter never passes None because it
     * handles that case itself.
     */
    private boolean matchesFilter(Stock stock, Filter filter) {
        boolean yes = true;
        Stock.MarketType marketType = stock.marketType();

        switch (filter){
            case US:
                yes = (marketType == Stock.MarketType.US);
                break;
            case HK:
                yes = (marketType == Stock.MarketType.HK);
                break;
            case China:
                yes = (marketType == Stock.MarketType.SH_SZ);
                break;
            case BasketOnly:
                yes = stock.isBasket;
                break;
            case Positioned:
                yes = stock.positioned;
                break;
            default:
               yes = false;
        }

        return yes;
    }

    /**
     * Always returns a new list: None copies every stock, and the other filters keep the matches
     * in their original order. An empty input gives an empty list.
     */
    private List<Stock> applyFilter(List<Stock> stocks) {
        ArrayList<Stock> filtered = new ArrayList<Stock>();

        if (filter == Filter.None) {
            filtered.addAll(stocks);
        } else {
            for (Stock stock : stocks) {
                if (matchesFilter(stock, filter)) {
                    filtered.add(stock);
                }
            }
        }
        return filtered;
    }

    /**
     * A row tap toggles the checkbox through the holder in the tag, which fires the same check
     * listener as tapping the box itself.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        StockListAdapter.StockItemHolder holder = (StockListAdapter.StockItemHolder)view.getTag();
        holder.checkBox.toggle();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reminder result is applied only for result code 1 with extras and a position still
        // inside the list, and a missing "has_reminder" key reads as false. Any other result
        // clears reminderPosition, while a successful one leaves it set.
        if (resultCode == 1 && reminderPosition > -1 && data != null && data.getExtras() != null
                && reminderPosition < adapter.getCount()) {
            boolean hasReminder = data.getExtras().getBoolean("has_reminder");
            ((StockHasCheckState) adapter.getItem(reminderPosition)).stock.existReminder = hasReminder;
            adapter.notifyDataSetChanged();
        } else {
            reminderPosition = -1;
        }
    }

    /**
     * Both title-bar actions close the screen through finish, so both get the fade transition.
     */
    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightAccomplish(View view) {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // The fade animation is set right after super.finish so that it replaces the default exit
        // transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected String getScreenName() {
        return "自选编辑";
    }
}

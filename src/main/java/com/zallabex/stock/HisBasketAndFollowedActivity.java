/*
 * Shows a user's baskets, or the stocks and baskets that user follows, as a paged list; the
 * launching intent picks which. Pages are requested through HttpManager with listener objects
 * built on this activity, and the static appendItems and setLoading give such outside classes
 * access to the private appendItems method and the loading flag. appendItems adds each page to
 * items and rebuilds filteredItems, which is the list the adapter and click handling actually
 * read. The adapter adds a footer row while hasMore is true, and drawing that row requests the
 * next page unless a request is already running. In followed mode a popup narrows the rows by
 * market or to baskets only, and a stock row is removed when its detail screen returns with the
 * follow dropped.
 */
package com.zallabex.stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Basket;
import com.zallabex.stock.network.model.FollowingAll;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.utils.NumberUtils;
import com.hb.views.PinnedSectionListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import unnamed.BackClickListener;
import unnamed.HisBasketAndFollowedBasketsErrorListener;
import unnamed.BasketsLoadListener;
import unnamed.FollowingsErrorListener;
import unnamed.FollowingsLoadListener;

public class HisBasketAndFollowedActivity extends BaseActivity implements View.OnClickListener,
    AdapterView.OnItemClickListener {

  @InjectView(R.id.plvlist)
  PinnedSectionListView plvList;

  @InjectView(R.id.title_name)
  TextView tvTitle;

  @InjectView(R.id.personal_homepage_return_ib)
  ImageView ivBack;

  @InjectView(R.id.stock_indicate_item)
  RelativeLayout stockItem;

  @InjectView(R.id.market_selection_container)
  RelativeLayout selContainer;

  @InjectView(R.id.indicate_item_market_selection)
  TextView market;

  /**
   * Result extra and request code read in onActivityResult: a RESULT_OK reply with this code and
   * the extra set to false drops the stock row opened last.
   */
  public static final String CHANGE_FOLLOW_STATE = "changeFollowState";

  public static final int CHANGE_FOLLOW_STATE_CODE = 1001;

  /**
   * 默认是组合列表，另一个是 ：关注列表
   */
  public static final int TYPE_BASKET = 1001;
  public static final int TYPE_FOLLOWED = 1002;

  /**
   * Fixed in onCreate from the TYPE extra; it picks the row layout and holder in getView, the page
   * loader, and whether the market selector is wired up.
   */
  private int listType;//类型,组合就是传入组合列表：组合

  public static final String TYPE = "type";
  public static final String USER = "user";

  private ItemAdapter adapter;

  /**
   * Read from the USER extra; its id is sent with every page request.
   */
  private User user;

  /**
   * Filter keys compared with basket.market and stock.market; FILTER_ALL and FILTER_BASKET get
   * their own branches in filterItems and are never compared with a market.
   */
  public static final String FILTER_ALL = "all";
  public static final String FILTER_HS = "沪深";
  public static final String FILTER_HK = "港股";
  public static final String FILTER_US = "美股";
  public static final String FILTER_BASKET = "组合";
  private String marketFilter = FILTER_ALL;
  private PopupWindow popupWindow;
  /**
   * Every loaded row in arrival order: Basket elements in basket mode, FollowingAll elements in
   * followed mode, which the casts in filterItems and getView rely on.
   */
  private List<Object> items;

  /**
   * The rows actually displayed; adapter positions, click positions and selectedPosition all index
   * this list, not items.
   */
  private List<Object> filteredItems = new ArrayList<>();

  /**
   * hasMore keeps the footer row and turns false once a page returns fewer than PAGENUM results;
   * loading stops the footer from sending a second request while one is pending; page is the next
   * page number to request, starting at 1.
   */
  private boolean hasMore = true;
  private boolean loading = false;
  private int page = 1;

  /**
   * Page size sent with each request, and the threshold that marks the last page.
   */
  public static final int PAGENUM = 8;

  /**
   * Resource id of the label currently shown; setMarketLabel compares against it to skip
   * refiltering when the same choice is picked again.
   */
  private int marketLabelRes = R.string.all;

  /**
   * Position in filteredItems of the stock row opened last, or -1 when no result is awaited.
   */
  private int selectedPosition = -1;

  /**
   * Lets classes outside this activity feed a loaded page into the private appendItems.
   */
  public static void appendItems(HisBasketAndFollowedActivity activity, Object[] results) {
    activity.appendItems(results);
  }

  /**
   * Sets the loading flag and returns the value passed in.
   */
  public static boolean setLoading(HisBasketAndFollowedActivity activity, boolean loading) {
    activity.loading = loading;
    return loading;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_his_basket_and_followed);
    ButterKnife.inject(this);

    Intent data = getIntent();
    // A missing TYPE extra means basket mode; a value other than the two constants sets no title
    // and no selector listener.
    listType = data.getIntExtra(TYPE, TYPE_BASKET);
    user = (User) data.getSerializableExtra(USER);
    // Starts empty and nothing is requested here; the first page is fetched when the adapter draws
    // its footer row.
    items = new ArrayList<>();

    // The title uses the "my" text when the passed user's id equals the signed-in user's id, and
    // the "his" text otherwise; a null user or id counts as another user.
    if (listType == TYPE_BASKET) {
      //title
      if (user != null && user.id != null && user.id.equals(AppContext.INSTANCE.getUser().id)) {
        tvTitle.setText(getResources().getText(R.string.my_group_title));
      } else {
        tvTitle.setText(getResources().getText(R.string.his_group_title));
      }

      // Basket mode hides the selector row and never registers its click listener, so marketFilter
      // stays FILTER_ALL and filterItems never casts Basket rows to FollowingAll.
      stockItem.setVisibility(View.GONE);

    } else if (listType == TYPE_FOLLOWED) {
      if (user != null && user.id != null && user.id.equals(AppContext.INSTANCE.getUser().id)) {
        tvTitle.setText(getResources().getText(R.string.my_follow_title));
      } else {
        tvTitle.setText(getResources().getText(R.string.his_follow_title));
      }
      // Only followed mode can open the popup, and only the popup's entries set a filter other
      // than FILTER_ALL.
      selContainer.setOnClickListener(this);
    }

    ivBack.setOnClickListener(new BackClickListener(this));
    adapter = new ItemAdapter();
    plvList.setShadowVisible(false);
    plvList.setAdapter(adapter);
    plvList.setOnItemClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // Serves both the selector container, which opens the popup, and the popup's entries, which
    // showMarketPopup wires to this listener; each entry stores its filter key and then passes its
    // label to setMarketLabel.
    switch (v.getId()) {
      //市场选择
      case R.id.market_selection_container:
        showMarketPopup(v);
        break;

      case R.id.market_selection_popup_all:
        marketFilter = FILTER_ALL;
        setMarketLabel(R.string.all);
        break;
      case R.id.market_selection_popup_hs:
        marketFilter = FILTER_HS;
        setMarketLabel(R.string.hs_stock_only);
        break;
      case R.id.market_selection_popup_hk:
        marketFilter = FILTER_HK;
        setMarketLabel(R.string.hk_stock_only);
        break;
      case R.id.market_selection_popup_us:
        marketFilter = FILTER_US;
        setMarketLabel(R.string.us_stock_only);
        break;
      case R.id.market_selection_popup_basket_only:
        marketFilter = FILTER_BASKET;
        setMarketLabel(R.string.basket_only);
        break;

      default:
        break;
    }
  }

  private void setMarketLabel(int labelRes) {
    // The popup is dismissed on every entry click, even when the choice is unchanged.
    if (popupWindow != null && popupWindow.isShowing()) {
      popupWindow.dismiss();
      popupWindow = null;
    }

    if (marketLabelRes == labelRes) { // no change
      return;
    }

    marketLabelRes = labelRes;
    market.setText(labelRes);
    filterItems();//筛选市场之后重新过滤items
  }

  private void filterItems() {
    // With no items loaded, the old filtered list is kept and only a redraw happens.
    if (items.size() > 0) {
      //条目不为空
      //清空条目
      filteredItems.clear();
      if (FILTER_ALL.equals(marketFilter)) {
        //重新添加
        filteredItems.addAll(items);
      } else if (FILTER_BASKET.equals(marketFilter)) {
        for (Object item : items) {
          FollowingAll t = (FollowingAll) item;
          if (t.basket != null) {
            filteredItems.add(item);
          }
        }
      } else {

        // A row matches when its basket's market equals the key, or otherwise when its stock's
        // market does; for example, with FILTER_HK a followed basket whose market is FILTER_US is
        // dropped.
        for (Object item : items) {
          FollowingAll t = (FollowingAll) item;
          if (t.basket != null && marketFilter.equals(t.basket.market)) {
            filteredItems.add(item);
          } else if (t.stock != null && marketFilter.equals(t.stock.market)) {
            filteredItems.add(item);
          }
        }
      }
    }

    adapter.notifyDataSetChanged();
  }

  private void showMarketPopup(View stockItem) {
    // Inflated fresh on every open; the field keeps the latest window so setMarketLabel can
    // dismiss it.
    View popupView = View.inflate(getApplicationContext(), R.layout.market_selection_popupwindow, null);
    popupView.findViewById(R.id.market_selection_popup_all).setOnClickListener(this);
    popupView.findViewById(R.id.market_selection_popup_us).setOnClickListener(this);
    popupView.findViewById(R.id.market_selection_popup_hk).setOnClickListener(this);
    popupView.findViewById(R.id.market_selection_popup_hs).setOnClickListener(this);
    popupView.findViewById(R.id.market_selection_popup_basket_only).setOnClickListener(this);
    // The optional-stock entry is hidden, leaving five choices, each of which has a case in
    // onClick.
    popupView.findViewById(R.id.market_selection_popup_optional).setVisibility(View.GONE);


    popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    // A focusable window that is touchable outside and has a background closes on a tap outside it
    // or on the back key.
    popupWindow.setFocusable(true);
    popupWindow.setOutsideTouchable(true);
    popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_popupwindow));

    popupWindow.showAsDropDown(stockItem);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // position indexes the filtered rows, not items. The footer row has no item.
    if (position >= filteredItems.size()) {
      return;
    }
    Object item = filteredItems.get(position);//这里使用筛选结果

    // A FollowingAll holding a basket opens basket details; one holding only a stock records its
    // position for onActivityResult and opens stock details.
    if (item instanceof FollowingAll) {
      FollowingAll following = (FollowingAll) item;
      if (following.basket != null) {
        //组合信息
        Basket basket = following.basket;
        Intent intent = new Intent(this, BasketDetailActivity.class);
        intent.putExtra("key.id", basket.id);
        intent.putExtra("key.type", basket.contest);
        startActivity(intent);
      } else if (following.stock != null) {
        Stock stock = following.stock;
        selectedPosition = position;
        StockDetailsActivity
            .startStockDetailActivity(this, stock.isIndex, stock.marketType(), stock.id, stock.cnName, stock.symbol);
      }
    } else if (item instanceof Basket) {
      // Plain Basket rows come from basket mode and open the same basket detail screen with the
      // same two extras.
      Basket basket = (Basket) item;
      Intent intent = new Intent(this, BasketDetailActivity.class);
      intent.putExtra("key.id", basket.id);
      intent.putExtra("key.type", basket.contest);
      startActivity(intent);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Handled only for a RESULT_OK reply with the follow-state code while a stock row is pending;
    // a missing extra counts as still followed.
    if (resultCode == RESULT_OK) {
      if (requestCode == CHANGE_FOLLOW_STATE_CODE && selectedPosition != -1) {
        boolean isFollow = data.getBooleanExtra(CHANGE_FOLLOW_STATE, true);
        if (!isFollow) {
          // selectedPosition 是筛选列表中的位置，原列表按对象删除
          Object removed = filteredItems.remove(selectedPosition);
          // List.remove(Object) drops the first element equal to the removed row, which keeps
          // items in step with filteredItems.
          items.remove(removed);
          adapter.notifyDataSetChanged();
        }
        // Reset in both cases, so a later result cannot remove a row without a new click.
        selectedPosition = -1;
      }
    }
  }

  private void loadFollowingPage(int page) {
    // Set before the request, so the footer's next draw does not send it again.
    loading = true;
    // The following request takes the page size before the page number.
    HttpManager.getInstance()
        .getUserFollowingAll(user.id, PAGENUM, page, new FollowingsLoadListener(this), new FollowingsErrorListener(
            this));
  }

  private void loadBasketPage(int page) {
    loading = true;
    // The basket request takes the page number before the page size, the reverse of the following
    // request.
    HttpManager.getInstance().getUserBaskets(user.id, page, PAGENUM, new BasketsLoadListener(this),
        new HisBasketAndFollowedBasketsErrorListener(this));
  }

  private void appendItems(Object[] results) {
    if (results != null) {
      // With PAGENUM at 8, a page of 8 rows keeps the footer and a page of 5 sets hasMore to
      // false, which removes it; a null result changes nothing, the loading flag included.
      Collections.addAll(items, results);
      if (results.length < PAGENUM) {
        hasMore = false;
      }

      filterItems();
      adapter.notifyDataSetChanged();
    }
  }


  @Override
  public void onResume() {
    super.onResume();
    // Umeng page tracking uses the class's simple name as the page name; start and end are paired
    // with resume and pause.
    MobclickAgent.onPageStart(getClass().getSimpleName());
    MobclickAgent.onResume(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(getClass().getSimpleName());
    MobclickAgent.onPause(this);
  }

  /**
   * Serves filteredItems plus one trailing footer while hasMore is true; drawing the footer starts
   * the next page load.
   */
  class ItemAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    private static final int TYPE_NO_MORE = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_HEADER = 2;

    @Override
    public int getCount() {
      // For example, 8 filtered rows with more pages to come gives 9 rows, the last one being the
      // footer; after the last page it gives 8.
      return hasMore ? filteredItems.size() + 1 : filteredItems.size();
    }

    @Override
    public Object getItem(int pos) {
      // The footer position returns null, in line with the position guard in onItemClick.
      return pos < filteredItems.size() ? filteredItems.get(pos) : null;
    }

    @Override
    public long getItemId(int pos) {
      return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
      // Views are recycled only within the same type, so a non-null convertView already has the
      // right layout and, for normal rows, a holder in its tag.
      int type = getItemViewType(pos);
      if (convertView == null) {
        switch (type) {
          case TYPE_NORMAL:
            // The holder built here stays in the view's tag and is reused for every later bind of
            // this view.
            if (listType == TYPE_BASKET) {
              //组合
              convertView = getLayoutInflater().inflate(R.layout.list_item_personal_basket, parent, false);
              convertView.setTag(new BasketItemManager(convertView));

            } else if (listType == TYPE_FOLLOWED) {
              //关注
              convertView = getLayoutInflater().inflate(R.layout.list_item_personal_stock, parent, false);
              convertView.setTag(new FollowItemManager(convertView));
            }
            break;

          case TYPE_NO_MORE:
            convertView = getLayoutInflater().inflate(R.layout.list_loading, parent, false);
            break;

          case TYPE_HEADER:
            convertView = getLayoutInflater().inflate(R.layout.list_item_personal_header, parent, false);
            convertView.findViewById(R.id.title_parent).setVisibility(View.GONE);
            break;


          default:
            break;
        }
      }

      // Binding runs on every call, recycled views included, so the holders must reset every field
      // an earlier row could have set.
      if (type == TYPE_NORMAL) {
        if (listType == TYPE_BASKET) {
          BasketItemManager manager = (BasketItemManager) convertView.getTag();
          manager.bind((Basket) filteredItems.get(pos));
        } else if (listType == TYPE_FOLLOWED) {
          FollowItemManager manager = (FollowItemManager) convertView.getTag();
          manager.bind((FollowingAll) filteredItems.get(pos));//筛选过的
        }
      } else if (type == TYPE_NO_MORE && !loading) {
        // Drawing the footer asks for the current page and then advances page when no request is
        // pending; for example, the first draw requests page 1 and leaves page at 2.
        if (listType == TYPE_BASKET) {
          loadBasketPage(page++);//加载更多
        } else if (listType == TYPE_FOLLOWED) {
          loadFollowingPage(page++);
        }
      }
      return convertView;
    }

    @Override
    public int getViewTypeCount() {
      // Matches the two values getItemViewType returns: 0 for the footer and 1 for data rows.
      return 2;
    }

    @Override
    public int getItemViewType(int pos) {
      // Positions 0 to size-1 are data rows; any position at or past size is the footer.
      return pos >= filteredItems.size() ? TYPE_NO_MORE : TYPE_NORMAL;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
      // Only the header type pins; the footer and normal types that getItemViewType returns scroll
      // normally.
      return viewType == TYPE_HEADER;
    }

    @Override
    public boolean isEnabled(int pos) {
      // The footer is enabled too, which is why onItemClick checks the position against
      // filteredItems.
      return true;
    }

  }

  /**
   * Row holder for basket mode, bound once per inflated row and stored as the view's tag.
   */
  class BasketItemManager {
    @InjectView(R.id.basket_name)
    TextView tvName;
    @InjectView(R.id.entitySymbol)
    TextView tvSymbol;
    @InjectView(R.id.change_percent)
    TextView tvChangePercent;

    public BasketItemManager(View convertView) {
      ButterKnife.inject(this, convertView);
    }

    public void bind(Basket basket) {
      tvName.setText(basket.title);
      // Without an adjustment time the symbol line is hidden, because a recycled row may have
      // shown one.
      if (basket.lastAdjustmentTime == null) {
        tvSymbol.setVisibility(View.GONE);
      } else {
        tvSymbol.setVisibility(View.VISIBLE);
        String rela = formatRelativeTime(basket.lastAdjustmentTime);
        tvSymbol.setText(rela + "调仓");
      }
      tvChangePercent.setText(NumberUtils.formatStockPricePercentage(basket.returnFromStart.floatValue()));
      // A positive return takes the up colour, a negative one the down colour and zero the neutral
      // colour; the user's colour setting decides whether up is green or red.
      if (basket.returnFromStart > 0) {
        int id = AppContext.INSTANCE.getUpDownColorType() == AppContext.UpDownType.GreenUpRedDown ? R.color.color_green
            : R.color.color_red;
        tvChangePercent.setTextColor(getResources().getColor(id));
      } else if (basket.returnFromStart < 0) {
        int id = AppContext.INSTANCE.getUpDownColorType() == AppContext.UpDownType.GreenUpRedDown ? R.color.color_red
            : R.color.color_green;
        tvChangePercent.setTextColor(getResources().getColor(id));
      } else {
        tvChangePercent.setTextColor(getResources().getColor(R.color.color_3));
      }
    }
  }

  /**
   * 返回相对当前时间的描述，如 "3天前"、"5小时前"、"刚刚"
   *
   * @param time 传入的时间
   * @return 相对时间描述，超过365天返回"很久以前"
   */
  private String formatRelativeTime(Date time) {

    String relativeString;

    Date now = new Date();
    // Whole days come from integer division of the millisecond gap, so 90,000,000 ms gives 1 day;
    // more than 365 days gives the "long ago" text, so exactly 365 still prints as days.
    long temp = (now.getTime() - time.getTime()) / (86400000);
    if (temp >= 1) { //毫秒转天数 24*60*60*1000
      //超过一天
      if (temp > 365) {
        relativeString = "很久以前";
      } else {
        relativeString = temp + "天前";
      }
    } else {
      //小于1天
      temp = (now.getTime() - time.getTime()) / (3600000); //毫秒转小时数 60*60*1000

      // Under a day the result is in whole hours: 5,400,000 ms (90 minutes) gives 1.
      if (temp >= 1) {
        relativeString = temp + "小时前";

      } else {
        //小于一小时
        temp = (now.getTime() - time.getTime()) / (60000);
        // Under an hour the result is in whole minutes; below 60,000 ms, or for a time in the
        // future where every quotient is zero or negative, the "just now" text is returned.
        if (temp >= 1) {
          //分钟
          relativeString = temp + "分钟前";

        } else {
          //刚刚
          relativeString = "刚刚";//秒
        }
      }
    }

    return relativeString;
  }

  /**
   * Row holder for followed mode; a row may show either a stock or a basket, so bind sets the
   * visibility of each view that differs between the two kinds.
   */
  class FollowItemManager {
    @InjectView(R.id.uprange_to_now)
    TextView tvUpRangeToNow;
    @InjectView(R.id.focused_price)
    TextView tvFocusedPrice;
    @InjectView(R.id.stock_code)
    TextView tvStockCode;
    @InjectView(R.id.stock_type)
    TextView tvStockType;
    @InjectView(R.id.stock_name)
    TextView tvStockName;
    @InjectView(R.id.basket_type)
    TextView tvBasketType;

    public FollowItemManager(View convertView) {
      ButterKnife.inject(this, convertView);
    }

    public void bind(FollowingAll following) {
      if (following.stock != null) {
        Stock stock = following.stock;
        tvStockName.setText(stock.cnName);
        // Stock rows show the code and, for HK and US, a coloured market tag; any other market
        // hides the tag.
        tvStockType.setVisibility(View.VISIBLE);
        tvStockCode.setVisibility(View.VISIBLE);
        tvStockCode.setText(stock.symbol);

        switch (stock.marketType()) {
          default:
            tvStockType.setText(null);
            tvStockType.setVisibility(View.GONE);
            break;
          case HK:
            tvStockType.setText("HK");
            tvStockType.setBackgroundResource(R.color.color_yellow);
            break;
          case US:
            tvStockType.setText("US");
            tvStockType.setBackgroundResource(R.color.button_blue);
            break;
        }

        tvBasketType.setVisibility(View.GONE);

      } else if (following.basket != null) {
        // Basket rows show the title, the market tag and the basket tag, and hide the stock code.
        Basket basket = following.basket;
        tvStockType.setVisibility(View.VISIBLE);
        tvStockName.setText(basket.title);

        switch (basket.marketType()) {
          default:
            tvStockType.setText(null);
            tvStockType.setVisibility(View.GONE);
            break;
          case HK:
            tvStockType.setText("HK");
            tvStockType.setBackgroundResource(R.color.color_yellow);
            break;
          case US:
            tvStockType.setText("US");
            tvStockType.setBackgroundResource(R.color.button_blue);
            break;
        }
        tvBasketType.setVisibility(View.VISIBLE);
        tvStockCode.setVisibility(View.GONE);
      }

      // A missing price or change clears the text so a recycled row shows nothing stale; with no
      // change, the previous text colour stays.
      if (following.price != null) {
        tvFocusedPrice.setText(NumberUtils.formatCash(following.price.floatValue()));
      } else {
        tvFocusedPrice.setText("");
      }

      if (following.change != null) {
        tvUpRangeToNow.setText(NumberUtils.formatStockPricePercentage(following.change.floatValue()));
        // Same colour rule as basket returns: the sign picks the up or down colour, and the user's
        // setting maps those to green or red.
        if (following.change > 0d) {
          int id = AppContext.INSTANCE.getUpDownColorType() == AppContext.UpDownType.GreenUpRedDown ? R.color.color_green
              : R.color.color_red;
          tvUpRangeToNow.setTextColor(getResources().getColor(id));
        } else if (following.change < 0d) {
          int id = AppContext.INSTANCE.getUpDownColorType() == AppContext.UpDownType.GreenUpRedDown ? R.color.color_red
              : R.color.color_green;
          tvUpRangeToNow.setTextColor(getResources().getColor(id));
        } else {
          tvUpRangeToNow.setTextColor(getResources().getColor(R.color.color_3));
        }
      } else {
        tvUpRangeToNow.setText("");
      }

    }
  }
}

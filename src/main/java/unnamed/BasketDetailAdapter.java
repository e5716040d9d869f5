/*
 * Turns the activity's array of stock sections into a flat list of rows, where each section takes
 * one header row followed by one row per stock. getCount, getItem, getItemViewType and
 * findSectionForPosition all walk the sections in order, subtracting each section's span until the
 * position falls inside one. Header rows are view type 0 and cannot be clicked; stock rows are
 * type 1. Every call reads the sections from the activity afresh, so a new array shows only after
 * notifyDataSetChanged, as BasketDetailSectionsResponseListener does.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallabex.stock.BasketDetailActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.network.model.BasketStockSection;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.utils.ColorUtils;
import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.utils.Pair;
import com.zallabex.stock.utils.ViewUtils;

public class BasketDetailAdapter extends BaseAdapter {
    /**
     * Source of the sections and the DS indicator flag on every call, and the context used to
     * inflate row layouts.
     */
    final BasketDetailActivity activity;

    public BasketDetailAdapter(BasketDetailActivity context) {
        super();
        activity = context;
    }

    @Override
    public int getCount() {
        int count = 0;
        // A section with a null stocks array still counts one row for its header. For sections of
        // 2 and 3 stocks the count is 3 + 4 = 7.
        for (BasketStockSection section : BasketDetailActivity.getStocks(activity)) {
            count += 1 + (section.stocks == null ? 0 : section.stocks.length);
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Example with sections of 2 and 3 stocks: position 4 is not below the first span of 3, so
        // it becomes 1. In the second section 1 is below 4 and not 0, so the result is that
        // section's stock at index 0.
        for (BasketStockSection section : BasketDetailActivity.getStocks(activity)) {
            if (position == 0) {
                return section;
            } else if (position < sectionSpan(section)) {
                return section.stocks[position - 1];
            } else {
                position -= sectionSpan(section);
            }
        }

        // Reached only when the position is at or past getCount.
        throw new RuntimeException("Should never reach here");
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) != 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemType = getItemViewType(position);
        View view = convertView;
        // A recycled view is reused as is. ListView passes back only a view of the same type, so
        // each layout stays matched with its binding below.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            switch (itemType) {
                case 0:
                    view = inflater.inflate(R.layout.basket_stocks_section_header, parent, false);
                    break;
                case 1:
                    view = inflater.inflate(R.layout.basket_stocks_item, parent, false);
                    break;
            }
        }

        Pair<BasketStockSection, Integer> pair = findSectionForPosition(position);
        BasketStockSection section = pair.x;
        // For a header row idx is -1 and is not used.
        int idx = pair.y;

        switch (itemType) {
            case 0:
                ViewUtils.setTextForView(view, R.id.basket_stocks_section_header_title, section.sectorName);
                // The sector share is shown with one decimal, so 12.34 becomes 12.3%.
                ViewUtils.setTextForView(view, R.id.basket_stocks_section_header_percent, String.format("%.1f%%", section.sectorScale));
                // A null or empty sector color falls back to a fixed default. Color.parseColor
                // throws IllegalArgumentException for a string it cannot parse.
                String color = TextUtils.isEmpty(section.sectorColor) ? "#59b726" : section.sectorColor;
                ViewUtils.setBackgroundColorForView(view, R.id.basket_stocks_section_header_color, Color.parseColor(color));
                break;

            case 1:
                Stock stock = section.stocks[idx];
                ViewUtils.setTextForView(view, R.id.basket_stocks_list_item_title, stock.cnName);
                ViewUtils.setTextForView(view, R.id.basket_stocks_list_item_symbol, stock.symbol);
                ViewUtils.setTextForView(view, R.id.basket_stocks_list_item_current_price_price, NumberUtils.formatStockPrice(stock.realtimePrice));
                ViewUtils.setTextAndColorForView(view, R.id.basket_stocks_list_item_current_price_percentage, NumberUtils.formatStockPricePercentage(stock.changePercent),
                        ColorUtils.colorForStockPricePercent(stock.changePercent));

                // The activity's DS flag picks which share to show: singlePosition formatted by
                // NumberUtils, or weight as a fraction scaled by 100, so 0.256 shows 25.6%.
                if (BasketDetailActivity.isShowDsIndicator(activity)) {
                    ViewUtils.setTextForView(view, R.id.basket_stocks_list_item_scale, NumberUtils.formatPercentage(stock.singlePosition));
                } else {
                    ViewUtils.setTextForView(view, R.id.basket_stocks_list_item_scale, String.format("%.1f%%", stock.weight * 100));
                }
                // Each branch sets the visibility of both the price container and the extra info
                // view, because a recycled row may still carry the other state's visibility.
                if (stock.listedState != 1) {
                    ViewUtils.hideView(view, R.id.basket_stocks_list_item_current_price_container);
                    ViewUtils.setTextForView(view, R.id.basket_stocks_list_item_extra_info, stock.getListedStateDescription());
                    ViewUtils.showView(view, R.id.basket_stocks_list_item_extra_info);
                } else {
                    // A null action is replaced with Unknown and stored back on the stock, so the
                    // text and color calls below get a value.
                    if (stock.action == null) stock.action = Stock.Action.Unknown;
                    ViewUtils.setTextAndColorForView(view, R.id.basket_stocks_list_item_operation, stock.action.toString(),
                            ColorUtils.colorForAction(stock.action));

                    ViewUtils.hideView(view, R.id.basket_stocks_list_item_extra_info);
                    ViewUtils.showView(view, R.id.basket_stocks_list_item_current_price_container);
                }

                // The last stock of a section hides its bottom divider. Every other stock row
                // shows it again, which undoes a hidden divider left on a recycled view.
                if (idx == section.stocks.length - 1) {
                    ViewUtils.hideView(view, R.id.bottom_divider);
                } else {
                    ViewUtils.showView(view, R.id.bottom_divider);
                }
                break;
        }

        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        for (BasketStockSection section : BasketDetailActivity.getStocks(activity)) {
            if (position == 0) {
                return 0;
            } else if (position < sectionSpan(section)) {
                return 1;
            } else {
                position -= sectionSpan(section);
            }
        }

        throw new RuntimeException("Should never reach here");
    }

    // Number of rows a section takes: its header plus one per stock
    private static int sectionSpan(BasketStockSection section) {
        return 1 + (section.stocks == null ? 0 : section.stocks.length);
    }

    // Returns the section and the stock index within it (-1 for the section header row)
    private Pair<BasketStockSection, Integer> findSectionForPosition(int position) {
        for (BasketStockSection section : BasketDetailActivity.getStocks(activity)) {
            if (position < sectionSpan(section)) {
                return new Pair<>(section, position - 1);
            } else {
                position -= sectionSpan(section);
            }
        }

        throw new RuntimeException("Should never reach here");
    }
}

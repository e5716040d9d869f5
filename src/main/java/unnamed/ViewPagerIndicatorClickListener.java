/*
 * Click handler bound to one indicator tab: each instance stores its tab index and, on click,
 * makes that index the indicator's current item.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.widget.viewpager.ViewPagerIndicator;

public class ViewPagerIndicatorClickListener implements View.OnClickListener
{
    final ViewPagerIndicator indicator;
    final int index;
    public ViewPagerIndicatorClickListener(ViewPagerIndicator indicator, int index)
    {
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public void onClick(View v)
    {
        indicator.setCurrentItem(index);
    }
}

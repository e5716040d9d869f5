/*
 * Resets a CustomViewPager when run: it sets the pager's reset flag to 0 first and only then calls
 * finishReset.
 */
package unnamed;

import com.zallabex.stock.widget.viewpager.CustomViewPager;

public class CustomViewPagerResetRunnable implements Runnable
{
    final CustomViewPager pager;
    public CustomViewPagerResetRunnable(CustomViewPager pager)
    {
        this.pager = pager;
    }

    @Override
    public void run()
    {
        CustomViewPager.setResetFlag(pager, 0);
        pager.finishReset();
    }
}

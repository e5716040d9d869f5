/*
 * Orders CustomViewPager.PageInfo items by ascending position: positions 3 and 5 compare as 3 - 5
 * = -2. The subtraction holds only while the difference fits in an int.
 */
package unnamed;

import com.zallabex.stock.widget.viewpager.CustomViewPager;

import java.util.Comparator;

public final class PageInfoComparator implements Comparator
{
    @Override
    public int compare(Object o1, Object o2)
    {
        return comparePages((CustomViewPager.PageInfo) o1, (CustomViewPager.PageInfo) o2);
    }

    public int comparePages(CustomViewPager.PageInfo lhs, CustomViewPager.PageInfo rhs)
    {
        return lhs.position - rhs.position;
    }
}

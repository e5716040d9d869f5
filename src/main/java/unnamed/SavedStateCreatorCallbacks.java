/*
 * Creator callbacks that rebuild a CustomViewPager.SavedState from a Parcel with the supplied
 * class loader. The untyped interface methods delegate to typed helpers, and newArray returns a
 * SavedState array of the requested size whose slots are all null, as Java array creation leaves
 * them.
 */
package unnamed;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

import com.zallabex.stock.widget.viewpager.CustomViewPager;

public final class SavedStateCreatorCallbacks implements ParcelableCompatCreatorCallbacks
{
    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader classLoader)
    {
        return createSavedState(parcel, classLoader);
    }

    @Override
    public Object[] newArray(int i)
    {
        return newSavedStateArray(i);
    }

    public CustomViewPager.SavedState createSavedState(Parcel parcel, ClassLoader classLoader)
    {
        return new CustomViewPager.SavedState(parcel, classLoader);
    }

    public CustomViewPager.SavedState[] newSavedStateArray(int i)
    {
        return new CustomViewPager.SavedState[i];
    }
}

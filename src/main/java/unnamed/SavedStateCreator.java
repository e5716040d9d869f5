/*
 * Parcelable creator for the lock pattern view's saved state: it rebuilds a SavedState from a
 * parcel and allocates typed arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallabex.stock.widget.LockPatternView;

public final class SavedStateCreator implements Parcelable.Creator<LockPatternView.SavedState> {
    public SavedStateCreator() {
    }

    @Override
    public LockPatternView.SavedState createFromParcel(Parcel parcel) {
        return new LockPatternView.SavedState(parcel, null);
    }

    @Override
    public LockPatternView.SavedState[] newArray(int size) {
        return new LockPatternView.SavedState[size];
    }
}

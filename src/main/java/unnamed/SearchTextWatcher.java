package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zallabex.stock.SearchActivity;

/**
 * Searches as the user types: the clear button shows only while there is text, and each change
 * starts a quiet search (no progress bar, no error toast) for the new text. The activity skips an
 * empty keyword and a repeat of the last one.
 */
public class SearchTextWatcher implements TextWatcher {

    final SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString();
        SearchActivity.getClearButton(activity).setVisibility(keyword.length() == 0 ? View.INVISIBLE : View.VISIBLE);
        SearchActivity.startSearch(activity, keyword, false, false);
    }
}

/*
 * Picker listener that stores the final choice: when scrolling ends, the picked id becomes the
 * window's selected index, while intermediate selecting events are ignored.
 */
package unnamed;

import com.zallabex.stock.widget.TradingTypeSelectWindow;
import com.zallabex.stock.widget.picker.ScrollerNumberPicker;

public class TradingTypeSelectListener implements ScrollerNumberPicker.OnSelectListener {
    final TradingTypeSelectWindow window;

    public TradingTypeSelectListener(TradingTypeSelectWindow window) {
        this.window = window;
    }

    @Override
    public void endSelect(int id, String text) {
        // Only the id is kept; the picked text is not stored.
        TradingTypeSelectWindow.setSelectedIndex(window, id);
    }

    @Override
    public void selecting(int id, String text) {

    }
}

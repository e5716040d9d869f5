/*
 * Records the city chosen in the city wheel once scrolling ends, skipping the write when the name
 * is unchanged; the in-progress selecting callback does nothing, so only settled choices count.
 */
package unnamed;

import com.zallabex.stock.widget.picker.CityPicker;
import com.zallabex.stock.widget.picker.ScrollerNumberPicker;

public class CityPickerCityListener implements ScrollerNumberPicker.OnSelectListener
{
    final CityPicker picker;
    public CityPickerCityListener(CityPicker picker)
    {
        this.picker = picker;
    }

    @Override
    public void endSelect(int id, String text)
    {
        if (CityPicker.cityNameOf(picker).equals(text))
        {
            return;
        }
        CityPicker.setCityNameFor(picker, text);
    }

    @Override
    public void selecting(int id, String text)
    {
    }
}

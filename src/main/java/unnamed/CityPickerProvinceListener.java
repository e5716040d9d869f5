/*
 * When the province wheel settles, looks up the province id at the chosen index and, if it differs
 * from the current one, reloads the city wheel with that province's city names, selects the first
 * city and records its name as the chosen city.
 */
package unnamed;

import com.zallabex.stock.widget.picker.CityPicker;
import com.zallabex.stock.widget.picker.ScrollerNumberPicker;

import java.util.List;

public class CityPickerProvinceListener implements ScrollerNumberPicker.OnSelectListener
{
    final CityPicker picker;
    public CityPickerProvinceListener(CityPicker picker)
    {
        this.picker = picker;
    }

    @Override
    public void endSelect(int id, String text)
    {
        if (CityPicker.provinceIdOf(picker).equals(CityPicker.provinceIdListOf(picker).get(id)))
        {
            return;
        }
        // Must come before the next line, which reads the new province id back to pick the city
        // list.
        CityPicker.setProvinceIdFor(picker, CityPicker.provinceIdListOf(picker).get(id));
        CityPicker.cityPickerOf(picker).setData((List) CityPicker.cityNamesOf(picker).get(CityPicker.provinceIdOf(picker)));
        CityPicker.cityPickerOf(picker).setDefault(0);
        CityPicker.setCityNameFor(picker, CityPicker.cityPickerOf(picker).getSelectedText());
    }

    @Override
    public void selecting(int id, String text)
    {
    }
}

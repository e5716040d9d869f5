package com.zallabex.stock.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.zallabex.stock.R;
import com.zallabex.stock.widget.picker.CityPicker;
import com.zallabex.stock.widget.picker.ScrollerNumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * ScrollerNumberPicker's selection as the area dialogs of UserInfoActivity and
 * CompleteInfoActivity use it: city_picker with the provinces and cities of assets/city.xml.
 */
@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {

    @Test
    public void draggingProvinceRefillsCitiesAndSelectedTexts() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final CityPicker picker = (CityPicker) LayoutInflater.from(activity).inflate(R.layout.city_picker, null);
        picker.setCityAndProv("44", "深圳");
        activity.setContentView(picker);
        // 10 px padding round two 200 px wheels of five 40 px rows: the province wheel spans
        // x 10..200, the city wheel x 200..390, and the middle row sits at y 110.
        picker.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(220, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 400, 220);
        final ScrollerNumberPicker provinces = (ScrollerNumberPicker) picker.findViewById(R.id.province);
        final ScrollerNumberPicker cities = (ScrollerNumberPicker) picker.findViewById(R.id.city);
        assertEquals("广东", provinces.getSelectedText());
        assertEquals("深圳", cities.getSelectedText());
        assertEquals("44", picker.getProvinceId());
        assertEquals("深圳", picker.getCityName());

        // Three quarters of a row up: the rows settle with the next province, 浙江, in the middle,
        // and the city wheel shows its cities from the first.
        drag(picker, 100, 110, 80);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !"深圳".equals(picker.getCityName());
            }
        });
        assertEquals("浙江", provinces.getSelectedText());
        assertEquals(3, provinces.getSelected());
        assertEquals("33", picker.getProvinceId());
        assertEquals("杭州", picker.getCityName());
        assertEquals("杭州", cities.getSelectedText());

        // One row up on the city wheel picks the next city; the province stays.
        drag(picker, 300, 110, 70);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !"杭州".equals(picker.getCityName());
            }
        });
        assertEquals("宁波", picker.getCityName());
        assertEquals("宁波", cities.getSelectedText());
        assertEquals("33", picker.getProvinceId());
    }

    /** A drag from fromY to toY at x; at most one row, so never a flick whatever its speed. */
    private static void drag(View view, float x, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        dispatch(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        dispatch(view, MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, (fromY + toY) / 2, 0));
        dispatch(view, MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, toY, 0));
        dispatch(view, MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, toY, 0));
    }

    private static void dispatch(View view, MotionEvent event) {
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The wheels settle on a worker thread; runs the main looper until cond holds. */
    private static void waitUntil(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!cond.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

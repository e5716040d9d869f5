package com.zallabex.stock.sortlistview;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.zallabex.stock.R;
import com.zallabex.stock.domain.SortModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The letter list of sortlistview: names spelt by CharacterParser, sorted by PinyinComparator A to
 * Z with '#' last, and found by SortAdapter under the letter that the SideBar reports.
 */
@RunWith(RobolectricTestRunner.class)
public class PinyinOrderTest {

    @Test
    public void namesSortByPinyinWithHashLastAsSideBarShowsLetters() {
        CharacterParser parser = CharacterParser.getInstance();
        // A word's own reading where pinyin4j knows the word; other characters kept as they are.
        assertEquals("chaoxian", parser.getSelling("朝鲜"));
        assertEquals("zhongguoA", parser.getSelling("中国A"));

        List<SortModel> models = new ArrayList<SortModel>();
        for (String name : new String[]{"中国", "1号", "澳大利亚", "朝鲜", "Zambia", "阿根廷", "巴西", "比利时", "英国"}) {
            models.add(model(parser, name));
        }
        Collections.sort(models, new PinyinComparator());
        List<String> names = new ArrayList<String>();
        for (SortModel model : models) {
            names.add(model.getSortLetters() + model.getName());
        }
        assertEquals("[A阿根廷, A澳大利亚, B巴西, B比利时, C朝鲜, Y英国, ZZambia, Z中国, #1号]", names.toString());

        // The SideBar, 27 letters in 270 px, reports the letter under the finger; the adapter
        // finds the first row under it, or -1.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final SortAdapter adapter = new SortAdapter(activity, models);
        SideBar sideBar = new SideBar(activity);
        activity.setContentView(sideBar);
        sideBar.measure(View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(270, View.MeasureSpec.EXACTLY));
        sideBar.layout(0, 0, 30, 270);
        final List<String> found = new ArrayList<String>();
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                found.add(s + adapter.getPositionForSection(s.charAt(0)));
            }
        });
        long t = SystemClock.uptimeMillis();
        for (float y : new float[]{25, 35, 265}) {
            dispatch(sideBar, MotionEvent.obtain(t, t, y == 25 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 15, y, 0));
        }
        dispatch(sideBar, MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 15, 265, 0));
        assertEquals("[C4, D-1, #8]", found.toString());

        // Only the first row of a letter shows the letter above the name.
        View first = adapter.getView(6, null, new FrameLayout(activity));
        View second = adapter.getView(7, null, new FrameLayout(activity));
        assertEquals(View.VISIBLE, first.findViewById(R.id.catalog).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.catalog).getVisibility());
    }

    /** The sort letter of a name: its spelling's first letter, upper case, or '#'. */
    private static SortModel model(CharacterParser parser, String name) {
        SortModel model = new SortModel();
        model.setName(name);
        String first = parser.getSelling(name).substring(0, 1).toUpperCase();
        model.setSortLetters(first.matches("[A-Z]") ? first : "#");
        return model;
    }

    private static void dispatch(View view, MotionEvent event) {
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}

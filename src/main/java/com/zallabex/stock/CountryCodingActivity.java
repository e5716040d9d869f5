/*
 * Shows a country list that is sorted, can be searched and has a letter side bar. initViews
 * attaches listener objects to the side bar, the list items and the search box. It also sorts
 * models with PinyinComparator and gives that list to a SortAdapter. filterCountries rebuilds the
 * visible list from models and pushes it to the same adapter. Public static accessors let code
 * outside the class reach the adapter, the list view and filterCountries. MobclickAgent page
 * timing runs from onResume to onPause.
 */
package com.zallabex.stock;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.zallabex.stock.domain.SortModel;
import com.zallabex.stock.sortlistview.CharacterParser;
import com.zallabex.stock.sortlistview.ClearEditText;
import com.zallabex.stock.sortlistview.PinyinComparator;
import com.zallabex.stock.sortlistview.SideBar;
import com.zallabex.stock.sortlistview.SortAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CountryCodingItemClickListener;
import unnamed.CountryCodingSearchWatcher;
import unnamed.CountryCodingSideBarListener;

public class CountryCodingActivity extends Activity {

    private SideBar sideBar;
    private TextView letterDialog;
    private SortAdapter adapter;
    private ClearEditText filterEdit;
    private ListView listView;

    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * Full source list. filterCountries reads it and, when the filter is empty, sorts it in place
     * and shows it directly.
     */
    private List<SortModel> models = new ArrayList<SortModel>();
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;

    public static SortAdapter getAdapter(CountryCodingActivity activity) {
        return activity.adapter;
    }

    public static void filterCountries(CountryCodingActivity activity, String filterStr) {
        activity.filterCountries(filterStr);
    }

    public static ListView getListView(CountryCodingActivity activity) {
        return activity.listView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_coding);
        initViews();
    }

    private void initViews() {
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        letterDialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(letterDialog);


        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new CountryCodingSideBarListener(this));

        listView = (ListView) findViewById(R.id.country_lvcountry);
        listView.setOnItemClickListener(new CountryCodingItemClickListener(this));

        // 根据a-z进行排序
        Collections.sort(models, pinyinComparator);
        // The adapter is created after models has been sorted in place, so the first display is
        // already in order.
        adapter = new SortAdapter(this, models);
        listView.setAdapter(adapter);

        // 根据输入框输入值的改变来过滤搜索
        filterEdit = (ClearEditText) findViewById(R.id.filter_edit);
        filterEdit.addTextChangedListener(new CountryCodingSearchWatcher(this));
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterCountries(String filterStr) {
        List<SortModel> filteredCountries = new ArrayList<SortModel>();

        // For a null or empty filter the new ArrayList is dropped and models itself is used, so
        // the sort below reorders models too.
        if (TextUtils.isEmpty(filterStr)) {
            filteredCountries = models;
        } else {
            filteredCountries.clear();
            for (SortModel sortModel : models) {
                String name = sortModel.getName();
                // A model matches if its name contains filterStr anywhere, or if the string
                // getSelling returns for that name starts with it; both tests are case-sensitive.
                // For example, "an" matches a name with "an" in the middle, but a getSelling
                // result must begin with "an".
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling
                        (name).startsWith(filterStr.toString())) {
                    filteredCountries.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filteredCountries, pinyinComparator);
        // Sorted with the same comparator as in initViews, then the adapter replaces its list with
        // the result.
        adapter.updateListView(filteredCountries);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent page calls are keyed by the class's simple name and must come as matching
        // start and end pairs, which onResume and onPause provide.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}

/*
 * Hosts a two-page pager with a tab indicator, a search box and a news button, and requests a
 * "news" notification count over HTTP. onCreateView builds and binds the view only once and reuses
 * it on later calls. Every call reports the current page as a screen view and sets the click
 * listeners. The adapter creates page fragments lazily into the shared fragments array, which
 * onPause and onResume walk to forward lifecycle calls. The count is requested again on each
 * resume and on each MessageReadEvent.
 */
package com.zallabex.stock.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallabex.stock.BaseActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.event.MessageReadEvent;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.widget.viewpager.ViewPagerIndicator;
import com.google.android.gms.analytics.HitBuilders;
import com.squareup.otto.Subscribe;

import unnamed.DiscoverMessageClickListener;
import unnamed.DiscoverRedCircleListener;
import unnamed.DiscoverErrorListener;
import unnamed.DiscoverSearchClickListener;

public class DiscoverFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    /**
     * Array order sets page order, and INDICATOR_TITLES must match it in length and order because
     * titles and tracking are looked up by page position.
     */
    public final Class<? extends BaseFragment>[] FRAGMENT_CLASSES = new Class[]{
            RecommendFragment.class,
            InvestmentBasketFragment.class};

    public final String[] INDICATOR_TITLES = new String[]{"个性推荐", "投资组合"};

    /**
     * Filled lazily by getItem, so a slot stays null until the pager first asks for that page.
     */
    public BaseFragment[] fragments = new BaseFragment[FRAGMENT_CLASSES.length];

    @InjectView(R.id.indicator)    ViewPagerIndicator indicator;
    @InjectView(R.id.pager)        ViewPager pager;
    @InjectView(R.id.tv_search_text)
    TextView search;
    @InjectView(R.id.news)
    View news;
    @InjectView(R.id.red_circle)
    public View redCircle;

    /**
     * Kept across onCreateView calls so the pager and its pages survive a recreated view.
     */
    View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = buildTopBar(inflater, R.layout.fragment_discover, R.layout.actionbar_discover);
            ButterKnife.inject(this, rootView);
            pager.setAdapter(new FragmentAdapter(((BaseActivity) activity).getSupportFragmentManager()));
            pager.addOnPageChangeListener(this);
            indicator.setViewPager(pager, new DiscoverIndicatorFactory());
        } else {
            // A reused view may still be attached to its old container, and Android refuses to add
            // a view that already has a parent.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        // Reports the page shown on entry, since onPageSelected fires only when the page changes.
        trackScreen(pager.getCurrentItem());

        // Runs on every onCreateView call, replacing any earlier listeners on the same views.
        startRepeatTask();

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause only to pages already created; null slots are skipped.
        for (BaseFragment fragment : fragments) {
            if (fragment != null) {
                fragment.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the count on every resume so it stays current after returning to this screen.
        loadData();
        for (BaseFragment fragment : fragments) {
            if (fragment != null) {
                fragment.onResume();
            }
        }
    }

    void startRepeatTask() {
        search.setOnClickListener(new DiscoverSearchClickListener(this));
        news.setOnClickListener(new DiscoverMessageClickListener(this));
    }

    public void loadData() {
        HttpManager.getInstance().notificationCount("news",
                new DiscoverRedCircleListener(this),
                new DiscoverErrorListener(this));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        trackScreen(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Subscribe
    public void onMessageReadEvent(MessageReadEvent event) {
        // Requests the count again after a message has been read elsewhere.
        loadData();
    }

    class DiscoverIndicatorFactory implements ViewPagerIndicator.IndicatorFactory {
        @Override
        public View create(Object data, ViewGroup container) {
            View indicator = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.indicator_for_discover_fragment, container, false);
            TextView title = (TextView) indicator.findViewById(R.id.title);

            // data is the title string supplied by getIndicatorData for this tab.
            title.setText((String) data);

            return indicator;
        }
    }

    class FragmentAdapter extends FragmentPagerAdapter implements ViewPagerIndicator.IndicatorAdapter {
        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Caches the instance so repeated requests for a position return the same fragment.
            if (fragments[position] == null) {
                fragments[position] = createFragment(FRAGMENT_CLASSES[position]);
            }
            return fragments[position];
        }

        @Override
        public Object getIndicatorData(int position) {
            return INDICATOR_TITLES[position];
        }

        @Override
        public int getCount() {
            return FRAGMENT_CLASSES.length;
        }

        public BaseFragment createFragment(Class<? extends BaseFragment> fragmentClass) {
            BaseFragment fragment = null;
            try {
                // Needs a public no-argument constructor; any exception is swallowed and null is
                // returned, leaving the slot null.
                fragment = fragmentClass.newInstance();
            } catch (Exception e) {}

            return fragment;
        }

        @Override
        public long getItemId(int position)
        {
            // Ids are offset by 100, so positions 0 and 1 give 100 and 101; the base adapter
            // builds each page's fragment tag from this id.
            return position + 100;
        }

    }

    @Override
    protected String getScreenName() {
        return "发现";
    }

    private void trackScreen(int position) {
        // Ignores positions outside the title array, such as -1, instead of throwing.
        if (position >= 0 && position < INDICATOR_TITLES.length) {
            mTracker.setScreenName(INDICATOR_TITLES[position]);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }
}

package com.zallabex.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ActionBar;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zallabex.stock.fragment.BindBrokerAccountFragment;
import com.zallabex.stock.fragment.DiscoverFragment;
import com.zallabex.stock.fragment.FollowingMarketFragment;
import com.zallabex.stock.fragment.MeFragment;
import com.zallabex.stock.widget.TitleBarPlain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The title bar each Home tab shows: the tabs' style is Hidden (their fragments bring their own
 * bar), except that a guest's trading tab, the bind page, sets up the Plain bar in the action bar.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTitleBarTest {

    private static void click(HomeActivity home, int tabId) {
        home.findViewById(tabId).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static Class<?> shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.contentLayout).getClass();
    }

    @Test
    public void eachTabShowsItsTitleBar() {
        StubBackend.get();
        if (AppContext.INSTANCE.isLogin()) {
            AppContext.INSTANCE.setUser(null);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ActionBar bar = home.getActionBar();
        assertEquals(DiscoverFragment.class, shown(home));
        assertTrue(home.findViewById(R.id.tab_discover).isSelected());
        assertFalse(bar.isShowing());

        click(home, R.id.tab_optional_profitloss);
        assertEquals(FollowingMarketFragment.class, shown(home));
        assertFalse(bar.isShowing());

        // No broker account: the bind page, under the Plain bar with its title and no icons.
        click(home, R.id.tab_overview);
        assertEquals(BindBrokerAccountFragment.class, shown(home));
        assertTrue(bar.isShowing());
        View titleBar = bar.getCustomView();
        assertTrue(titleBar instanceof TitleBarPlain);
        assertEquals("绑定券商", ((TextView) titleBar.findViewById(R.id.middle)).getText().toString());
        assertEquals(View.GONE, titleBar.findViewById(R.id.left).getVisibility());
        assertEquals(View.GONE, titleBar.findViewById(R.id.right).getVisibility());

        click(home, R.id.tab_me);
        assertEquals(MeFragment.class, shown(home));
        assertFalse(bar.isShowing());
        assertTrue(home.findViewById(R.id.tab_me).isSelected());
        assertFalse(home.findViewById(R.id.tab_overview).isSelected());

        // Coming back to the bind page brings its bar back; leaving it hides it again.
        click(home, R.id.tab_overview);
        assertTrue(bar.isShowing());
        click(home, R.id.tab_discover);
        assertFalse(bar.isShowing());
    }
}

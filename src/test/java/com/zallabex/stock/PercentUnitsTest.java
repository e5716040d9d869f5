/*
 * Checks that percentages from the stub reach the screens in the units each screen expects. An
 * index's shown percent must match its price and change, a basket's sector share must read as a
 * whole percent, and a friend's position bar must equal its percent text. Values are read from
 * AppHost.shows text or from the views themselves.
 */
package com.zallabex.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stub sends percents in the units the screens read: an index's change percent agrees with its
 * change, a basket's sectors add up to 100%, and a friend's position fills its bar.
 */
@RunWith(RobolectricTestRunner.class)
public class PercentUnitsTest {

    /**
     * Starts the stub before building HomeActivity, so the screen's first requests have a backend.
     */
    private static HomeActivity home() {
        StubBackend.get();
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void indexBarShowsItsChangeInPercent() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.tab_optional_profitloss).performClick();
        // Captures price, signed change and signed percent from the bracketed cells of the 上证指数
        // row.
        Pattern index = Pattern.compile("\\[上证指数\\] \\[([\\d.]+)\\] \\[([-+][\\d.]+)\\] \\[([-+][\\d.]+)%\\]");
        StubBackend.idleUntil(() -> index.matcher(AppHost.shows(home)).find());
        Matcher m = index.matcher(AppHost.shows(home));
        assertTrue(m.find());
        double price = Double.parseDouble(m.group(1));
        double change = Double.parseDouble(m.group(2));
        // The previous close is price - change. For price 3010 and change +10 that gives 10 / 3000
        // * 100 ≈ 0.333%. The 0.006 tolerance absorbs rounding to two decimals.
        assertEquals(change / (price - change) * 100, Double.parseDouble(m.group(3)), 0.006);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void basketSectorsAddUpToAHundredPercent() throws Exception {
        HomeActivity home = home();
        StubBackend.idleUntil(() -> AppHost.shows(home).contains("[新能源先锋]"));
        tapRowShowing(home.getWindow().getDecorView(), "新能源先锋");
        Intent detail = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(BasketDetailActivity.class.getName(), detail.getComponent().getClassName());
        BasketDetailActivity basket = Robolectric.buildActivity(BasketDetailActivity.class, detail).setup().get();
        // The seed holds 40% in each of two new-energy makers, one sector, and the rest in cash.
        StubBackend.idleUntil(() -> AppHost.shows(basket).contains("[新能源] [80.0%]"));
        // Holding weights stay fractions, which the app multiplies by 100.
        assertTrue(AppHost.shows(basket).contains("[002594.SZ]") && AppHost.shows(basket).contains("[40.0%]"));
    }

    @Test
    public void friendsPositionFillsItsBar() throws Exception {
        // The cast fixes the lambda's type as a Response.Listener<User>.
        HttpManager.getInstance().login("13800000001", "123456", (Response.Listener<User>) user -> { }, error -> { });
        StubBackend.idleUntil(() -> AppContext.INSTANCE.isLogin() && "13800000001".equals(AppContext.INSTANCE.getUser().mobile));
        HomeActivity home = home();
        home.findViewById(R.id.tab_me).performClick();
        StubBackend.idleUntil(() -> home.findViewById(R.id.me_mutual_attention) != null && home.findViewById(R.id.me_mutual_attention).isShown());
        home.findViewById(R.id.me_mutual_attention).performClick();
        FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class,
                Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        StubBackend.idleUntil(() -> AppHost.shows(friends).contains("[短线小李]"));
        ProgressBar bar = friends.findViewById(R.id.progress);
        TextView percent = friends.findViewById(R.id.position_percent);
        assertNotNull(bar);
        assertTrue(bar.getProgress() > 0);
        // The bar's progress must equal the whole-number part of the percent text; "35.6%" would
        // give 35.
        assertEquals(bar.getProgress(), (int) Double.parseDouble(percent.getText().toString().replace("%", "")));
    }

    /** Taps the list row (or the clickable view) that shows the text. */
    private static void tapRowShowing(View root, String text) {
        View view = CommunityFixture.find(root, text);
        assertNotNull(text, view);
        while (view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                // The position comes from the list itself, so header rows and scrolling are taken
                // into account.
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            if (view.hasOnClickListeners()) {
                view.performClick();
                return;
            }
            view = parent;
        }
    }
}

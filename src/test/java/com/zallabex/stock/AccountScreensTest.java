/*
 * Drives the account screens with Robolectric against the stub backend. Each test builds the next
 * activity from the intent the previous screen started, then checks the result on screen and again
 * through fresh HttpManager calls. Every test begins logged out, so state left in AppContext by an
 * earlier test cannot leak into the next. StubBackend.idleUntil waits until a condition holds
 * while the stub answers, and a screen is only read after such a wait. New passwords are proved by
 * logsIn, which logs out and then logs in afresh.
 */
package com.zallabex.stock;

import static com.zallabex.stock.Session.next;
import static com.zallabex.stock.Session.tap;
import static com.zallabex.stock.Session.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.widget.EditText;

import com.android.volley.Response;
import com.zallabex.stock.domain.Constants;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The account's jobs through their screens against the stub: logging in from one of 我's rows,
 * signing up with an SMS code and completing the profile, resetting a forgotten password, changing
 * the password and logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Runs before each test, so every test starts as a guest whatever the previous one left
     * behind.
     */
    @Before
    public void startAsGuest() {
        Session.logOut();
    }

    /**
     * Replaces the text of the field with the given id; the cast fails with ClassCastException if
     * the id names a view that is not an EditText.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Home with its 我 tab open for a guest. */
    private static HomeActivity meTab() throws Exception {
        // Makes sure the stub is up before Home is built and starts asking it for data.
        StubBackend.get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_me).performClick();
        // The guest's [登录] text appears only after the main looper has run the tab's loading, so
        // the helper waits for it rather than hand back a half-built tab.
        StubBackend.idleUntil(() -> AppHost.shows(home.getWindow().getDecorView()).contains("[登录]"));
        return home;
    }

    /** Whether the stub takes the password for the mobile now. */
    private static boolean logsIn(String mobile, String password) throws Exception {
        // Logging out first means the isLogin result below reflects only this attempt; otherwise a
        // session left by signUp or an earlier call would read as success.
        Session.logOut();
        // A one-element array lets the lambdas set the flag, since captured locals must be
        // effectively final. Both the success and the error listener set it, so the wait ends on
        // either answer.
        boolean[] answered = new boolean[1];
        HttpManager.getInstance().login(mobile, password, (Response.Listener<User>) user -> answered[0] = true,
                error -> answered[0] = true);
        StubBackend.idleUntil(() -> answered[0]);
        // The answer itself is not inspected: after the logout above, true means only that this
        // login was accepted.
        return AppContext.INSTANCE.isLogin();
    }

    /** Lets the main looper's clock run until the screen has finished. */
    private static void untilFinished(android.app.Activity activity) throws Exception {
        // Each poll also advances the main looper's clock by 200 ms, so messages posted with a
        // delay get to run; a plain wait would only run what is already due.
        StubBackend.idleUntil(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return activity.isFinishing();
        });
    }

    @Test
    public void loginFromAMeRowShowsTheUserOnMe() throws Exception {
        // The account is made and logged out outside the UI, so the test knows the username it
        // should later find on 我.
        String mobile = Session.newMobile();
        String name = Session.signUp(mobile, "abc123").username;
        Session.logOut();
        HomeActivity home = meTab();

        tap(home.findViewById(R.id.me_collect));
        // The intent from a guest's 我 row must be for LoginActivity with ARG_NO_NAVIGATE set to
        // true; the login screen is built from that same intent.
        Intent intent = next(home, LoginActivity.class);
        assertTrue(intent.getBooleanExtra(LoginActivity.ARG_NO_NAVIGATE, false));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertEquals("登录", title(login));
        type(login, R.id.et_username, mobile);
        type(login, R.id.et_password, "abc123");
        tap(login.findViewById(R.id.btn_login));
        // Waits for the login screen to finish, then idles once more so Home's 我 tab can take in
        // the login before its texts are read.
        StubBackend.idleUntil(login::isFinishing);
        ShadowLooper.idleMainLooper();

        // Back on 我, which heard the login.
        String shows = AppHost.shows(home.getWindow().getDecorView());
        // AppHost.shows puts each text in brackets, so "[name]" matches a whole text view rather
        // than a fragment of some longer text.
        assertTrue(shows.contains("[" + name + "]"));
        assertFalse(shows.contains("[登录]"));
    }

    @Test
    public void signUpWithAnSmsCodeFromMe() throws Exception {
        HomeActivity home = meTab();
        tap(home.findViewById(R.id.register));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next(home, RegisterActivity.class))
                .setup().get();
        assertEquals("注册", title(register));
        // Only the started intent is checked: it must carry the EULA constant under KEY_URL. The
        // web screen itself is not built.
        tap(register.findViewById(R.id.tv_eula));
        assertEquals(Constants.URL_ZALLABEX_EULA, next(register, WebActivity.class).getStringExtra(WebActivity.KEY_URL));

        String mobile = Session.newMobile();
        type(register, R.id.et_mobile, mobile);
        // Asking for a code makes the stub record it for this mobile, and the test reads it back
        // through lastSmsCode. The request is answered asynchronously, hence the wait.
        tap(register.findViewById(R.id.btn_resend));
        StubBackend.idleUntil(() -> StubBackend.get().lastSmsCode(mobile) != null);
        type(register, R.id.et_password, "abc123");
        type(register, R.id.et_code, StubBackend.get().lastSmsCode(mobile));
        tap(register.findViewById(R.id.btn_done));
        // Done must finish the screen and start CompleteInfoActivity with the new user in
        // AppContext. logsIn then proves the stub stored the password.
        StubBackend.idleUntil(register::isFinishing);
        next(register, CompleteInfoActivity.class);
        assertEquals(mobile, AppContext.INSTANCE.getUser().mobile);
        assertTrue(logsIn(mobile, "abc123"));
    }

    @Test
    public void completeInfoKeepsTheGenderWhenTheCityAndNicknameFollow() throws Exception {
        String mobile = Session.newMobile();
        // The new user's id is kept so the saved profile can be read back from the stub at the
        // end.
        String id = Session.signUp(mobile, "abc123").id;
        CompleteInfoActivity complete = Robolectric.buildActivity(CompleteInfoActivity.class).setup().get();
        assertEquals("完善资料", title(complete));
        tap(complete.findViewById(R.id.gender_container));
        // Item 1 of the gender list is the one the test expects to save "f". The wait holds until
        // the stub's answer has updated the user in AppContext.
        Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        StubBackend.idleUntil(() -> "f".equals(AppContext.INSTANCE.getUser().gender));
        tap(complete.findViewById(R.id.location_container));
        // The location dialog is confirmed with whatever city it preselects. The test only
        // requires that some city was set, and later that the stored profile matches it.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        StubBackend.idleUntil(() -> AppContext.INSTANCE.getUser().city != null);
        // Takes the mobile's digits from index 7 onward; for 13800000001 the nickname is 新手0001.
        String nickname = "新手" + mobile.substring(7);
        type(complete, R.id.et_nickname, nickname);
        tap(complete.findViewById(R.id.btn_done));
        StubBackend.idleUntil(complete::isFinishing);
        next(complete, HomeActivity.class);

        User[] profile = new User[1];
        // Reads the profile from the stub, so the checks below concern what was saved rather than
        // what the screen still holds.
        HttpManager.getInstance().getUserProfile(id, (Response.Listener<User>) user -> profile[0] = user, error -> { });
        StubBackend.idleUntil(() -> profile[0] != null);
        assertEquals(nickname, profile[0].username);
        assertEquals(AppContext.INSTANCE.getUser().city, profile[0].city);
        // genderString must turn the stored "f" into 女, which ties the dialog's item 1 to the
        // saved value.
        assertEquals("女", profile[0].genderString());
    }

    @Test
    public void forgotPasswordResetsItWithTheSmsCode() throws Exception {
        String mobile = Session.newMobile();
        Session.signUp(mobile, "abc123");
        Session.logOut();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.btn_forget_pwd));
        ForgotPwdActivity forgot = Robolectric.buildActivity(ForgotPwdActivity.class, next(login, ForgotPwdActivity.class))
                .setup().get();
        assertEquals("找回密码", title(forgot));

        // An empty account is told once, and nothing is asked.
        tap(forgot.findViewById(R.id.btn_reset));
        // The empty-account check shows its toast, and a count of exactly 1 confirms that nothing
        // else toasted after it.
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());

        // The sign-up code is remembered so the wait below can tell when the reset screen has
        // received a new one.
        String signUpCode = StubBackend.get().lastSmsCode(mobile);
        type(forgot, R.id.et_username, mobile);
        tap(forgot.findViewById(R.id.btn_reset));
        StubBackend.idleUntil(forgot::isFinishing);
        Intent intent = next(forgot, ResetPwdActivity.class);
        assertEquals(mobile, intent.getStringExtra(ResetPwdActivity.KEY_MOBILE));

        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, intent).setup().get();
        assertEquals("重置密码", title(reset));
        // The reset screen gets a fresh code without any tap. Waiting for lastSmsCode to change
        // keeps the test from typing the stale sign-up code.
        StubBackend.idleUntil(() -> !signUpCode.equals(StubBackend.get().lastSmsCode(mobile)));
        type(reset, R.id.et_code, StubBackend.get().lastSmsCode(mobile));
        type(reset, R.id.et_password, "xyz789");
        type(reset, R.id.et_password_again, "xyz789");
        tap(reset.findViewById(R.id.btn_done));
        // Advances the clock while waiting, in case the screen's finish is posted with a delay.
        untilFinished(reset);
        // Both checks are needed: the old password failing and the new one working together show
        // the password was replaced, not merely that some login works.
        assertFalse(logsIn(mobile, "abc123"));
        assertTrue(logsIn(mobile, "xyz789"));
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        String mobile = Session.newMobile();
        // The settings screen's change-password row is used while the freshly signed-up user is
        // still logged in.
        Session.signUp(mobile, "abc123");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("设置", title(settings));
        tap(settings.findViewById(R.id.setting_change_password));
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class, next(settings, ChangePwdActivity.class))
                .setup().get();
        assertEquals("修改密码", title(change));

        type(change, R.id.et_old_pwd, "abc123");
        type(change, R.id.et_new_pwd, "new456");
        type(change, R.id.et_confirm_pwd, "new456");
        tap(change.findViewById(R.id.btn_done));
        untilFinished(change);
        // As with the reset above, the old password must be refused and the new one accepted.
        assertFalse(logsIn(mobile, "abc123"));
        assertTrue(logsIn(mobile, "new456"));
    }

    @Test
    public void logOutFromSettingsAfterConfirming() throws Exception {
        Session.signUp(Session.newMobile(), "abc123");
        // The token is captured before logging out, so it can be tried against the stub
        // afterwards.
        String token = AppContext.INSTANCE.getToken();
        // The controller is kept, unlike in the other tests, because recreate needs it.
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class).setup();
        tap(screen.get().findViewById(R.id.logout));
        // Turned while it asks, the screen drops the dialog rather than keep it blank and deaf.
        screen.recreate();
        ShadowLooper.idleMainLooper();
        SettingsActivity settings = screen.get();
        // After recreation no confirm fragment may remain under the dialog's tag.
        assertNull(settings.getFragmentManager().findFragmentByTag(""));
        tap(settings.findViewById(R.id.logout));
        DialogFragment confirm = (DialogFragment) settings.getFragmentManager().findFragmentByTag("");
        // The second tap shows the confirm fragment again; its view must ask the logout question
        // before its OK button is tapped.
        assertTrue(AppHost.shows(confirm.getView()).contains("[确定要退出登录吗？]"));
        tap(confirm.getView().findViewById(R.id.btn_ok));
        StubBackend.idleUntil(settings::isFinishing);

        assertFalse(AppContext.INSTANCE.isLogin());
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertNull(AppContext.INSTANCE.getUser());
        // The stub ended the session: its token is no longer taken.
        HttpManager.getInstance().setUserToken(token);
        boolean[] refused = new boolean[1];
        // Only the error listener sets the flag, so the wait ends only once the stub refuses the
        // old token.
        HttpManager.getInstance().checkedAt(response -> { }, error -> refused[0] = true);
        StubBackend.idleUntil(() -> refused[0]);
        // Clears the token again so the shared HttpManager does not send it in later tests.
        HttpManager.getInstance().setUserToken(null);
    }
}

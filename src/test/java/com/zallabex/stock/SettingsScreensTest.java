/*
 * Drives the settings screens as a freshly signed-up user against the stub. Each screen is built
 * with Robolectric. When one screen starts another, the recorded intent is read back, the next
 * screen is built from it, and its result is handed back with receiveResult. The profile helper
 * reads a user's profile from the stub, so tests check what was saved and not only what the screen
 * shows. Screens covered are profile and avatar, account and mobile binding, privacy, display
 * colours, the gesture lock, and About.
 */
package com.zallabex.stock;

import static com.zallabex.stock.Session.next;
import static com.zallabex.stock.Session.tap;
import static com.zallabex.stock.Session.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.android.volley.Response;
import com.zallabex.stock.domain.Constants;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Permission;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.widget.CommonItemView;
import com.zallabex.stock.widget.LockPatternView;
import com.zallabex.stock.widget.PrivacySettingItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The settings' jobs through their screens against the stub: editing the profile and its avatar, account binding
 * and binding a mobile, privacy, display colours, the gesture lock across a profile refresh, and
 * About with the pages it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    private static SettingsActivity settings() {
        // setup() takes the activity through create, start and resume, so its views are ready to
        // tap.
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Same as settings() for any screen and intent; the intent may come from a screen's
        // recorded start.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static User profile(String id) throws Exception {
        User[] profile = new User[1];
        // A one-element array so the lambda can store the answer; errors are ignored, so only a
        // successful answer ends the wait.
        HttpManager.getInstance().getUserProfile(id, (Response.Listener<User>) user -> profile[0] = user, error -> { });
        StubBackend.idleUntil(() -> profile[0] != null);
        return profile[0];
    }

    @Test
    public void editTheHeadlineOfTheProfile() throws Exception {
        // Each test signs up with a fresh mobile from Session.newMobile, so sign-ups never
        // collide.
        User user = Session.signUp(Session.newMobile(), "abc123");
        // The controller is kept so the screen can be destroyed later, which is when the profile
        // is sent.
        ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class)).setup();
        UserInfoActivity info = controller.get();
        assertEquals("个人资料", title(info));

        tap(info.findViewById(R.id.who));
        // The edit screen is started for a result; the recorded intent is used both to build it
        // and to hand its result back.
        ShadowActivity.IntentForResult forResult = Shadows.shadowOf(info).getNextStartedActivityForResult();
        EditActivity edit = open(EditActivity.class, forResult.intent);
        ((EditText) edit.findViewById(R.id.edit_area)).setText("长线价值投资者");
        tap(edit.getActionBar().getCustomView().findViewById(R.id.right_accomplish));
        // Confirming must finish the edit screen.
        assertTrue(edit.isFinishing());
        Shadows.shadowOf(info).receiveResult(forResult.intent, Shadows.shadowOf(edit).getResultCode(),
                Shadows.shadowOf(edit).getResultIntent());
        assertEquals("长线价值投资者", ((CommonItemView) info.findViewById(R.id.who)).getContent());

        // Leaving the screen sends the staged profile.
        controller.pause().stop().destroy();
        // The profile is fetched again on each check until the stub holds the new headline.
        StubBackend.idleUntil(() -> "长线价值投资者".equals(profile(user.id).headline));
    }

    private static void editHeadline(UserInfoActivity info, String text) {
        // Opens the edit screen, types the text, confirms it and hands the result back to the
        // profile screen.
        tap(info.findViewById(R.id.who));
        ShadowActivity.IntentForResult forResult = Shadows.shadowOf(info).getNextStartedActivityForResult();
        EditActivity edit = open(EditActivity.class, forResult.intent);
        ((EditText) edit.findViewById(R.id.edit_area)).setText(text);
        tap(edit.getActionBar().getCustomView().findViewById(R.id.right_accomplish));
        Shadows.shadowOf(info).receiveResult(forResult.intent, Shadows.shadowOf(edit).getResultCode(),
                Shadows.shadowOf(edit).getResultIntent());
    }

    @Test
    public void editTheHeadlineBackToTheSavedOne() throws Exception {
        User user = Session.signUp(Session.newMobile(), "abc123");
        // signUp returns the user object held by AppContext, so this sets the headline the screen
        // starts from without a server call.
        user.headline = "长线价值投资者";
        ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class)).setup();
        UserInfoActivity info = controller.get();
        editHeadline(info, "短线投机者");
        // Editing away and then back leaves the same text; after leaving, the stub must still hold
        // it.
        editHeadline(info, "长线价值投资者");
        assertEquals("长线价值投资者", ((CommonItemView) info.findViewById(R.id.who)).getContent());

        controller.pause().stop().destroy();
        StubBackend.idleUntil(() -> "长线价值投资者".equals(profile(user.id).headline));
    }

    @Test
    public void aGalleryPhotoWithoutTheCropIsCroppedFirst() throws Exception {
        Session.signUp(Session.newMobile(), "abc123");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class)).setup().get();
        tap(info.findViewById(R.id.photo_item));
        // Item 0 of the photo dialog is the gallery choice, which the next test checks with
        // ACTION_PICK.
        Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(info).getNextStartedActivityForResult();
        // The gallery answers with the picked photo only.
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The answer carries only the photo's uri and no cropped bitmap, so the screen must start
        // a crop of that uri.
        Shadows.shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        Intent crop = Shadows.shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(photo, crop.getData());
    }

    @Test
    public void changeTheAvatarWithAPhotoFromTheGallery() throws Exception {
        String id = Session.signUp(Session.newMobile(), "abc123").id;
        // The avatar before the change, to prove the upload replaced it.
        String avatar = profile(id).avatar;
        ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class)).setup();
        UserInfoActivity info = controller.get();
        tap(info.findViewById(R.id.photo_item));
        Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The gallery answers with the cropped photo.
        Shadows.shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888)));
        // Waits for the upload's success toast.
        StubBackend.idleUntil(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(avatar, profile(id).avatar);
        // The app's own user must match the stub's new avatar.
        assertEquals(profile(id).avatar, AppContext.INSTANCE.getUser().avatar);
        controller.pause().stop().destroy();
    }

    @Test
    public void accountBindingShowsTheBindingsAndReportsAnUnavailablePlatform() throws Exception {
        String mobile = Session.newMobile();
        Session.signUp(mobile, "abc123");
        SettingsActivity settings = settings();
        tap(settings.findViewById(R.id.setting_account_binding));
        // The settings screen's recorded start must be account binding, and that screen is built
        // from it.
        AccountBindingActivity binding = open(AccountBindingActivity.class, next(settings, AccountBindingActivity.class));
        assertEquals("账号绑定", title(binding));
        assertEquals(mobile, ((CommonItemView) binding.findViewById(R.id.phone)).getContent());
        // QQ starts as 未绑定 for a new user.
        assertEquals("未绑定", ((CommonItemView) binding.findViewById(R.id.qq)).getContent());

        tap(binding.findViewById(R.id.qq));
        // A second idle lets work posted during the tap run before the toast is read.
        ShadowLooper.idleMainLooper();
        assertEquals("该平台暂不可用", ShadowToast.getTextOfLatestToast());
        // The failed attempt leaves QQ unbound.
        assertEquals("未绑定", ((CommonItemView) binding.findViewById(R.id.qq)).getContent());
    }

    @Test
    public void bindANewMobileFromAccountBinding() throws Exception {
        User user = Session.signUp(Session.newMobile(), "abc123");
        AccountBindingActivity binding = open(AccountBindingActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AccountBindingActivity.class));
        tap(binding.findViewById(R.id.phone));
        ShadowActivity.IntentForResult forResult = Shadows.shadowOf(binding).getNextStartedActivityForResult();
        BindMobileActivity bind = open(BindMobileActivity.class, forResult.intent);
        assertEquals("修改手机号", title(bind));

        // A second fresh mobile, different from the one used at sign-up.
        String mobile = Session.newMobile();
        ((EditText) bind.findViewById(R.id.et_mobile)).setText(mobile);
        tap(bind.findViewById(R.id.btn_resend));
        // Sending the code is asynchronous; the code is read from the stub once it arrives.
        StubBackend.idleUntil(() -> StubBackend.get().lastSmsCode(mobile) != null);
        ((EditText) bind.findViewById(R.id.et_code)).setText(StubBackend.get().lastSmsCode(mobile));
        tap(bind.findViewById(R.id.btn_done));
        // The app's user takes the new mobile; the stub's profile must agree.
        StubBackend.idleUntil(() -> mobile.equals(AppContext.INSTANCE.getUser().mobile));
        assertEquals(mobile, profile(user.id).mobile);

        // The result carries no data, so the number shown afterwards comes from the app's state,
        // not from the result.
        Shadows.shadowOf(binding).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        assertEquals(mobile, ((CommonItemView) binding.findViewById(R.id.phone)).getContent());
    }

    @Test
    public void privacySettingsAreSentOnLeaving() throws Exception {
        Session.signUp(Session.newMobile(), "abc123");
        SettingsActivity settings = settings();
        tap(settings.findViewById(R.id.privacy_settings));
        Intent privacyIntent = next(settings, PrivacySettingActivity.class);
        // Left before the settings load, the screen sends nothing, so the switches' defaults
        // don't replace them.
        PrivacySettingActivity early = Robolectric.buildActivity(PrivacySettingActivity.class, privacyIntent).create().get();
        early.onBackPressed();
        // Waits until the load arrives after leaving; the stub's value must still be true, so
        // nothing was sent.
        StubBackend.idleUntil(() -> ((PrivacySettingItemView) early.findViewById(R.id.item1)).isChecked());
        Permission[] kept = new Permission[1];
        HttpManager.getInstance().getPermission(answer -> kept[0] = answer, error -> { });
        StubBackend.idleUntil(() -> kept[0] != null);
        assertTrue(kept[0].allowFollowingStocksForAll);

        // Fully set up this time, so the settings load before the switch is touched.
        PrivacySettingActivity privacy = open(PrivacySettingActivity.class, privacyIntent);
        assertEquals("隐私设置", title(privacy));
        // The stub's settings show: followed stocks visible to all, positions to friends only.
        PrivacySettingItemView all = privacy.findViewById(R.id.item2);
        StubBackend.idleUntil(() -> ((PrivacySettingItemView) privacy.findViewById(R.id.item1)).isChecked());
        assertFalse(all.isChecked());

        // Tapping item2's switch makes positions visible to all.
        tap(all.findViewById(R.id.switch_btn));
        // Leaving sends the settings; 设置成功 marks the stub's answer.
        privacy.onBackPressed();
        StubBackend.idleUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        Permission[] permission = new Permission[1];
        HttpManager.getInstance().getPermission(answer -> permission[0] = answer, error -> { });
        StubBackend.idleUntil(() -> permission[0] != null);
        assertTrue(permission[0].allowPositionScaleForAll);
        // The untouched setting keeps its value.
        assertTrue(permission[0].allowFollowingStocksForAll);
    }

    @Test
    public void displayColoursFromMe() throws Exception {
        // Logged out, because display settings are reached from 我 without a user.
        Session.logOut();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.tab_me));
        tap(home.findViewById(R.id.me_display_setting));
        DisplaySettingActivity display = open(DisplaySettingActivity.class, next(home, DisplaySettingActivity.class));
        assertEquals("显示设置", title(display));

        tap(display.findViewById(R.id.green_up));
        assertEquals(AppContext.UpDownType.GreenUpRedDown, AppContext.INSTANCE.getUpDownColorType());
        assertEquals(AppContext.UpDownColor.Green, AppContext.INSTANCE.getUpDownColor(true));
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> AppContext.ACTION_COLOR_SETTING_CHANGED.equals(intent.getAction())));
        tap(display.findViewById(R.id.red_up));
        // Tapping red_up switches the type back.
        assertEquals(AppContext.UpDownType.RedUpGreenDown, AppContext.INSTANCE.getUpDownColorType());
    }

    @Test
    public void gestureLockSetInSettingsStillLocksAfterAProfileRefresh() throws Exception {
        Session.signUp(Session.newMobile(), "abc123");
        SettingsActivity settings = settings();
        tap(settings.findViewById(R.id.setting_pattern_password));
        LockPatternActivity set = open(LockPatternActivity.class, next(settings, LockPatternActivity.class));
        LockPatternView view = set.findViewById(R.id.lock_pattern_layout_view);
        // Cells are row * 3 + column, so 0, 1, 2, 5 is the top row, then row 1, column 2; drawing
        // it twice sets the lock.
        Session.draw(view, 0, 1, 2, 5);
        Session.draw(view, 0, 1, 2, 5);
        assertTrue(set.isFinishing());

        // The app comes back: 我 refreshes the profile, then the app goes to the background.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // With a lock set, home first starts the unlock screen; this consumes that intent so the
        // next one is read below.
        next(home, LockPatternUnlockActivity.class);
        // performClick without idling; the wait below runs the looper until the profile-changed
        // broadcast has gone out.
        home.findViewById(R.id.tab_me).performClick();
        StubBackend.idleUntil(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> AppContext.ACTION_USER_PROFILE_CHANGED.equals(intent.getAction())));
        ZallaBexApplication app = (ZallaBexApplication) home.getApplication();
        controller.pause();
        // The application must mark itself as in the background before resuming.
        StubBackend.idleUntil(() -> app.wasInBackground);
        controller.resume();

        // A second unlock is asked for after the profile refresh, so the refresh kept the lock.
        LockPatternUnlockActivity unlock = open(LockPatternUnlockActivity.class, next(home, LockPatternUnlockActivity.class));
        // The same pattern that was set must unlock it.
        Session.draw(unlock.findViewById(R.id.unlock_pattern_view), 0, 1, 2, 5);
        assertTrue(unlock.isFinishing());
    }

    @Test
    public void aboutOpensItsPagesFromTheStub() throws Exception {
        StubBackend.get();
        SettingsActivity settings = settings();
        tap(settings.findViewById(R.id.about));
        AboutActivity about = open(AboutActivity.class, next(settings, AboutActivity.class));
        assertEquals("关于", title(about));

        tap(about.findViewById(R.id.btn_faq));
        // FAQ opens a web screen with the FAQ URL constant.
        assertEquals(Constants.URL_ZALLABEX_FAQ, next(about, WebActivity.class).getStringExtra(WebActivity.KEY_URL));
        tap(about.findViewById(R.id.btn_eula));
        Intent eula = next(about, WebActivity.class);
        WebActivity web = open(WebActivity.class, eula);
        // Before the page loads, the title shows 加载中….
        assertEquals("加载中…", title(web));
        // Fetches the agreement URL directly; the stub's page must carry the agreement title, and
        // try-with-resources closes the stream.
        try (InputStream page = new URL(eula.getStringExtra(WebActivity.KEY_URL)).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<title>用户使用协议</title>"));
        }
    }

    @Test
    public void servicePhoneOpensTheDialerWhenThePhoneWontCall() throws Exception {
        StubBackend.get();
        SettingsActivity settings = settings();
        tap(settings.findViewById(R.id.about));
        AboutActivity about = open(AboutActivity.class, next(settings, AboutActivity.class));
        // The phone has a dialer, but nothing takes a direct call (the app holds no CALL_PHONE).
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + about.getString(R.string.service_phone)));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.example.dialer";
        dialer.activityInfo.name = "com.example.dialer.DialActivity";
        Shadows.shadowOf(about.getPackageManager()).addResolveInfoForIntent(dial, dialer);
        // With checkActivities on, Robolectric throws on starting an intent that no activity
        // resolves, so only the dial intent can start.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        tap(about.findViewById(R.id.btn_service_phone));
        // Confirms the call dialog.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        Intent started = Shadows.shadowOf(about).getNextStartedActivity();
        assertNotNull("nothing opened", started);
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        // The started intent must be a dial, not a direct call, with the same tel: uri.
        assertEquals(dial.getData(), started.getData());
    }
}

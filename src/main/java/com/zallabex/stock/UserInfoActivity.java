/*
 * Shows the signed-in user's profile from AppContext and lets the user edit name, headline, intro,
 * gender, area and avatar. Text fields go to EditActivity and return through onActivityResult
 * under request codes 101 to 103; area uses an inner picker dialog; gender and avatar choices go
 * to listener objects built with this activity, which reach private state through the static
 * accessors. Edits are kept in profileValues, and when profileChanged is set the whole array is
 * sent to the server in onDestroy. Avatar images go from camera or gallery to a crop step, then
 * are saved locally and uploaded.
 */
package com.zallabex.stock;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zallabex.stock.network.ApiParams;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.utils.SystemUtils;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.CommonItemView;
import com.zallabex.stock.widget.picker.CityPicker;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import unnamed.AvatarPickDialogListener;
import unnamed.AvatarUploadErrorListener;
import unnamed.AvatarUploadListener;
import unnamed.GenderDialogListener;
import unnamed.UserInfoErrorListener;
import unnamed.UserInfoUpdateListener;

public class UserInfoActivity extends BaseActivity {

    private CommonItemView nameItem;
    private CommonItemView whoItem;
    private TextView introView;
    private CommonItemView genderItem;
    private CommonItemView areaItem;
    private SimpleDraweeView avatarView;

    /**
     * Request codes for startActivityForResult; the text editors use 101, 102 and 103 directly, so
     * these three must stay distinct from those.
     */
    private static final int TAKE_PHOTO = 1001;
    private static final int PICK_PHOTO = 1002;
    private static final int UPLOAD = 1003;

    /**
     * Where the camera is told to write the photo; it is set just before the capture intent starts
     * and read again when TAKE_PHOTO returns.
     */
    private File captureFile;

    private User user;

    /**
     * Set by headline and intro edits, by the area picker and by any caller of setProfileChanged;
     * onDestroy sends profileValues only when it is true.
     */
    private boolean profileChanged = false;
    /**
     * Profile snapshot indexed 0 username, 1 headline, 2 intro, 3 gender code, 4 province, 5 city;
     * updateUserProfileToServer relies on this order. Entries stay null when no user is loaded.
     */
    private String[] profileValues = new String[6];

    /**
     * Static accessors take the activity instance and expose private fields and methods to code
     * outside the class, such as the listener objects created with this activity.
     */
    public static int genderResOf(UserInfoActivity userInfoActivity, String gender) {
        return userInfoActivity.genderResId(gender);
    }

    public static User getUser(UserInfoActivity userInfoActivity) {
        return userInfoActivity.user;
    }

    /**
     * Returns the value it was given, so a caller can use the assignment as an expression.
     */
    public static boolean setProfileChanged(UserInfoActivity userInfoActivity, boolean b) {
        userInfoActivity.profileChanged = b;
        return b;
    }

    public static void launchGallery(UserInfoActivity userInfoActivity) {
        userInfoActivity.startGalleryPick();
    }

    /**
     * Delegates to unregisterInvalidTokenReceiver, which is what starts the camera capture.
     */
    public static void launchCamera(UserInfoActivity userInfoActivity) {
        userInfoActivity.unregisterInvalidTokenReceiver();
    }

    public static String[] getProfileValues(UserInfoActivity userInfoActivity) {
        return userInfoActivity.profileValues;
    }

    public static CommonItemView getGenderItem(UserInfoActivity userInfoActivity) {
        return userInfoActivity.genderItem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(TitleBarStyle.Plain);
        setRightIcon(0);
        setContentView(R.layout.user_info_activity);

        // Must run after setContentView because it looks up the item views in the inflated layout.
        getApp();
    }

    /**
     * get app contains the initialization of view and other members
     */
    private void getApp() {
        user = AppContext.INSTANCE.getUser();

        nameItem = (CommonItemView) findViewById(R.id.name);
        whoItem = (CommonItemView) findViewById(R.id.who);
        introView = (TextView) findViewById(R.id.text_intro);
        genderItem = (CommonItemView) findViewById(R.id.gender);
        areaItem = (CommonItemView) findViewById(R.id.area);
        // With no stored user the views keep their layout defaults, avatarView is never assigned
        // and profileValues stays all null; the later edit and avatar paths expect a user to be
        // present.
        if (user != null) {
            nameItem.setContent(user.username);
            whoItem.setContent(user.headline);
            // An empty or null intro hides the text view instead of showing a blank line.
            if (TextUtils.isEmpty(user.intro)) {
                introView.setVisibility(View.GONE);
            } else {
                introView.setText(user.intro);
            }
            genderItem.setContent(genderResId(user.gender));
            areaItem.setContent(user.city);
            avatarView = (SimpleDraweeView) findViewById(R.id.photo);
            avatarView.setImageURI(Uri.parse(user.avatar));

            // 设置默认值,用户数据有更新则进行与服务器同步
            profileValues[0] = user.username;
            profileValues[1] = user.headline;
            profileValues[2] = user.intro;
            profileValues[3] = user.gender;
            profileValues[4] = user.province;
            profileValues[5] = user.city;
        }
    }

    /**
     * Maps a gender code case-insensitively to a string resource: "M" or "m" gives male, "f" gives
     * female, and null or anything else gives undefine. Calling equalsIgnoreCase on the literal
     * keeps a null code from throwing.
     */
    private int genderResId(String gender) {
        int resId = R.string.undefine;
        if ("m".equalsIgnoreCase(gender)) {
            resId = R.string.male;
        } else if ("f".equalsIgnoreCase(gender)) {
            resId = R.string.female;
        }
        return resId;
    }

    /**
     * 将用户的基础资料更新到后台
     *
     * @param values 资料的值
     */
    public void updateUserProfileToServer(String[] values) {

        // Any gender code other than m or f, including null, is sent as Ignore; for example "F"
        // maps to Female.
        ApiParams.Gender gender = ApiParams.Gender.Ignore;
        if (values[3] != null) {
            if (values[3].equalsIgnoreCase("m")) {
                gender = ApiParams.Gender.Male;
            } else if (values[3].equalsIgnoreCase("f")) {
                gender = ApiParams.Gender.Female;
            }
        }

        // The server call takes the fields in a different order from the array: username,
        // headline, province, city, then intro. The outcome goes to the two listeners built with
        // this activity.
        HttpManager.getInstance().updateProfile(values[0], values[1], values[4], values[5],
                values[2], gender, new UserInfoUpdateListener(this), new UserInfoErrorListener(this));
    }

    @Override
    public void onLeftClick(View view) {
        super.onLeftClick(view);
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are dropped, so data is only read after the other activity
        // reported success.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PHOTO:
                    // The camera wrote the photo to captureFile instead of returning it in data,
                    // so the crop reads from that file.
                    cropImage(Uri.fromFile(captureFile));
                    break;

                case PICK_PHOTO:
                    // A gallery that honours the crop extras returns the bitmap itself; otherwise
                    // the picked image is cropped first.
                    if (data.getParcelableExtra("data") != null) {
                        uploadAvatar(data);
                    } else {
                        cropImage(data.getData());
                    }
                    break;

                // Result of cropImage; the crop activity returns the bitmap in the data extra
                // because return-data is set.
                case UPLOAD:
                    uploadAvatar(data);
                    break;

                case 101:
                case 102:
                case 103:
                    // EditActivity hands its text back under the same key openEditor used to send
                    // it.
                    String str = data.getStringExtra("key.text");
                    applyEdit(str, requestCode);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending edits are pushed once as the screen goes away, so several changes cost a single
        // request.
        if (profileChanged) {
            updateUserProfileToServer(profileValues);
        }
    }

    /**
     * 更新用户资料
     *
     * @param str         更新的资料
     * @param requestCode 资料对应的ID
     */
    private void applyEdit(String str, int requestCode) {
        // Each branch acts only when the text differs from the stored value. Name (101) does not
        // set profileChanged; it updates the cached User in AppContext and broadcasts the profile
        // change, while headline (102) and intro (103) only mark the snapshot as changed.
        switch (requestCode) {
            case 101:
                if (!str.equals(user.username)) {
                    nameItem.setContent(str);
                    profileValues[0] = str;

                    user.username = str;
                    AppContext.INSTANCE.setUser(user);
                    AppContext.INSTANCE.sendBroadcast("com.zallabex.stock.broadcast.userprofilechanged");
                }
                break;
            case 102:
                if (!str.equals(profileValues[1])) {
                    whoItem.setContent(str);
                    profileValues[1] = str;
                    profileChanged = true;
                }
                break;
            case 103:
                if (!str.equals(profileValues[2])) {
                    // Clearing the intro hides the view as the initial setup does, and resets its
                    // text so a later openEditor call sends an empty string.
                    if (TextUtils.isEmpty(str)) {
                        introView.setVisibility(View.GONE);
                        introView.setText("");
                    } else {
                        introView.setVisibility(View.VISIBLE);
                        introView.setText(str);
                    }
                    profileValues[2] = str;
                    profileChanged = true;
                }
                break;
        }
    }

    /**
     * upload avatar
     *
     * @param data the data to upload
     */
    private void uploadAvatar(Intent data) {
        // Reads the bitmap from the data extra that the crop extras ask for; the same bitmap is
        // both saved locally for display and uploaded.
        Bitmap bitmap = data.getExtras().getParcelable("data");
        File file = saveAvatarFile(bitmap);
        if (file != null) {
            // The local copy is shown at once, so the avatar changes on screen before the upload
            // finishes.
            avatarView.setImageURI(Uri.fromFile(file));
        }

        HttpManager.getInstance().uploadAvatar(bitmap, "avatar.jpg", new AvatarUploadListener(this),
                new AvatarUploadErrorListener(this));
    }

    @SuppressWarnings("ConstantConditions")
    private File saveAvatarFile(Bitmap bitmap) {
        File file = null;
        try {
            // Files live in an avatar folder in internal storage; any files already there are
            // deleted first so only the newest avatar remains, and the folder is created when
            // missing.
            File dir = new File(getFilesDir(), "avatar");
            if (dir.exists() && dir.isDirectory()) {
                File[] fileArray = dir.listFiles();
                for (File file1 : fileArray) {
                    file1.delete();
                }
            } else {
                dir.mkdirs();
            }

            // A millisecond timestamp in the name gives each save a distinct file name.
            file = new File(dir, "avatar_" + Calendar.getInstance().getTimeInMillis() + ".png");
            file.createNewFile();
            FileOutputStream stream = new FileOutputStream(file);

            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;
    }

    private void cropImage(Uri data) {
        // Hands the image to an external crop activity; its result comes back under UPLOAD.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        addCropExtras(intent);

        startActivityForResult(intent, UPLOAD);
    }

    /**
     * Asks for a square 1:1 crop scaled to 160 by 160 pixels, returned inline as a bitmap because
     * return-data is true, with face detection turned off.
     */
    private void addCropExtras(Intent intent) {
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 160);
        intent.putExtra("outputY", 160);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true);
    }

    /**
     * Routes taps by view id: the three text items open EditActivity with their current text and
     * codes 101 to 103, gender and photo open a list chooser, and area opens the city picker
     * seeded with the user's province and city.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.name:
                openEditor(R.string.base_info_name, nameItem.getContent(), 101);
                break;
            case R.id.who:
                openEditor(R.string.base_info_who, whoItem.getContent(), 102);
                break;
            case R.id.person:
                openEditor(R.string.base_info_personal, introView.getText().toString(), 103);
                break;
            case R.id.gender:
                showChooser(R.array.gender_list, genderListener);
                break;
            case R.id.area:
                String province = user.province;
                String city = user.city;
                new CityPickerDialog(this, province, city).show();
                break;
            case R.id.photo_item:
                showChooser(R.array.take_photo_chooser, photoListener);
                break;
        }
    }

    /**
     * Builds a plain item-list dialog handled by the given listener; tapping outside dismisses it.
     */
    private void showChooser(int itemsRes, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(this).setItems(itemsRes, listener).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Captures only when external storage is present: the photo path sits in the public Pictures
     * folder with a timestamped name and is passed as EXTRA_OUTPUT, so the camera saves the full
     * image there and onActivityResult finds it through captureFile. Without storage a short toast
     * is shown.
     */
    private void unregisterInvalidTokenReceiver() {
        if (SystemUtils.hasSdcard()) {
            captureFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "avatar_zallabex_" + Calendar.getInstance().getTimeInMillis() + ".png");

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
            startActivityForResult(intent, TAKE_PHOTO);
        } else {
            ToastUtils.showShort(this, R.string.toase_no_sd_card);
        }
    }

    /**
     * The gallery pick carries the crop extras itself and returns as PICK_PHOTO; a result without
     * the cropped bitmap then goes through cropImage.
     */
    private void startGalleryPick() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        addCropExtras(intent);
        startActivityForResult(intent, PICK_PHOTO);
    }

    /**
     * EditActivity gets a title resource and the current text; the request code tells applyEdit
     * which field the result belongs to.
     */
    private void openEditor(int title, String content, int requestCode) {
        Intent intent = new Intent(this, EditActivity.class);
        intent.putExtra("key.title", title);
        intent.putExtra("key.text", content);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 获取用户性别
     */
    private DialogInterface.OnClickListener genderListener = new GenderDialogListener(this);

    /**
     * Area picker dialog; as an inner class it reaches the activity's fields directly and through
     * the static accessors. Both buttons route to its own onClick.
     */
    class CityPickerDialog extends AlertDialog implements DialogInterface.OnClickListener {
        final CityPicker picker;

        protected CityPickerDialog(Context context, String province, String city) {
            super(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            picker = (CityPicker) inflater.inflate(R.layout.city_picker, null);
            picker.setCityAndProv(province, city);
            setView(picker);
            setButton(BUTTON_POSITIVE, UserInfoActivity.this.getString(android.R.string.ok), this);
            setButton(BUTTON_NEGATIVE, UserInfoActivity.this.getString(R.string.cancel), this);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only OK changes anything: the province slot gets the picker's province id and the
            // city slot its city name. The change flag is set when either differs from the loaded
            // user, so picking the same place again sends no update.
            if (which == AlertDialog.BUTTON_POSITIVE) {
                getProfileValues(UserInfoActivity.this)[4] = picker.getProvinceId();
                getProfileValues(UserInfoActivity.this)[5] = picker.getCityName();

                // The label shows the picked city even when it matches the stored one.
                areaItem.setContent(getProfileValues(UserInfoActivity.this)[5]);
                if (!getProfileValues(UserInfoActivity.this)[5].equals(getUser(UserInfoActivity.this).city) || !getProfileValues(UserInfoActivity.this)[4].equals(getUser(UserInfoActivity.this).province)) {
                    setProfileChanged(UserInfoActivity.this, true);
                }
            }
        }
    }

    /**
     * 获取用户头像
     */
    private DialogInterface.OnClickListener photoListener = new AvatarPickDialogListener(this);

    @Override
    protected String getScreenName() {
        return "基本信息";
    }
}

/*
 * Shows a full-screen popup for writing a comment, with a soft keyboard that can be swapped for a
 * paged grid of face images. The constructor inflates the layout, binds views, loads the image
 * files from the app's "faces" directory sorted by name, sizes the grid from the first image and
 * builds the pager and its page indicator. The face toggle switches between keyboard and grid. The
 * "$" and "@" buttons open a selector activity whose picks return through setPickContent, and send
 * posts the text for the target set by show. Listener classes reach the private state through the
 * static accessors.
 */
package com.zallabex.stock.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.CommentListSelectorActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Comment;
import com.zallabex.stock.widget.text.MarkReplaceTextWatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.CommentSendErrorListener;
import unnamed.CommentSendSuccessListener;
import unnamed.EmojiPagerAdapter;
import unnamed.WriteCommentTextChangeListener;

public class WriteCommentWindow extends PopupWindow implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener,
        Comparator<File>
{
    /**
     * The face grid has 4 rows and 7 columns per page, which sets the column width and the pager
     * height in measureFace.
     */
    public static final int FACE_CONTAINER_ROWS = 4;
    public static final int FACE_CONTAINER_COLUMNS = 7;

    @InjectView(R.id.face_container)
    ViewPager mFaceContainer;
    @InjectView(R.id.page_indicator)
    RadioGroup mPageIndicator;
    @InjectView(R.id.input_area)
    public EditText mInputArea;
    @InjectView(R.id.btn_face)
    CheckBox mBtnFace;
    @InjectView(R.id.btn_send)
    public Button mBtnSend;

    /**
     * Image files in case-insensitive name order, as sorted by compare.
     */
    private List<File> faces = new ArrayList<File>();
    private float faceContainerHeight;
    private int itemWidth;
    private int faceMargin;
    private int columnWidth;

    private Activity activity;
    private Fragment fragment;

    private String targetId;
    private String type;
    private SendCallback sendCallback;

    // Static accessors to the window's private state for the listener classes.
    public static List<File> getFaces(WriteCommentWindow window) {
        return window.faces;
    }

    public static void openSelector(WriteCommentWindow window, int type) {
        window.launchSelector(type);
    }

    public static Activity getActivity(WriteCommentWindow window) {
        return window.activity;
    }

    public static int getColumnWidth(WriteCommentWindow window) {
        return window.columnWidth;
    }

    public static int getItemWidth(WriteCommentWindow window) {
        return window.itemWidth;
    }

    public static int getFaceMargin(WriteCommentWindow window) {
        return window.faceMargin;
    }

    public static SendCallback getSendCallback(WriteCommentWindow window) {
        return window.sendCallback;
    }

    public static String getTargetId(WriteCommentWindow window) {
        return window.targetId;
    }

    public static String getType(WriteCommentWindow window) {
        return window.type;
    }

    /**
     * Supplies the comment target and receives the origin id, type and created Comment. The window
     * only stores it and hands it out through getSendCallback.
     */
    public interface SendCallback {
        public String getTargetId();
        public String getType();
        public void afterSend(String originId, String originType, Comment comment);
    }

    /**
     * The window fills the screen over a translucent black background and is focusable so the
     * EditText can take input. ADJUST_RESIZE lets the keyboard shrink the layout instead of
     * covering the input row.
     */
    public WriteCommentWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        View contentView = LayoutInflater.from(this.activity).inflate(R
                .layout.popup_window_write_comment, (ViewGroup) getContentView());

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x55000000));
        setFocusable(true);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        ButterKnife.inject(this, getContentView());

        Collections.addAll(faces, new File((this.activity).getFilesDir(), "faces").listFiles());
        // If no face files exist, measureFace is skipped and faceContainerHeight stays 0, so the
        // pager gets zero height.
        Collections.sort(faces, this);
        if (faces.size() > 0) {
            measureFace(faces.get(0));
        }

        setupViews();
    }

    /**
     * The fragment is stored after delegating so that launchSelector routes results to the
     * fragment rather than to its activity.
     */
    public WriteCommentWindow(Fragment fragment) {
        this(fragment.getActivity());
        this.fragment = fragment;
    }

    private void setupViews() {
        MarkReplaceTextWatcher textWatcher = new MarkReplaceTextWatcher(mInputArea);
        textWatcher.setOnTextChangeListener(new WriteCommentTextChangeListener(this));
        mInputArea.addTextChangedListener(textWatcher);
        mFaceContainer.addOnPageChangeListener(this);
        mFaceContainer.getLayoutParams().height = (int) faceContainerHeight;
        mFaceContainer.setAdapter(new EmojiPagerAdapter(this));
        // Each indicator button's id is its page index, which lets onPageSelected call
        // check(position) directly. Every button after the first gets a left margin of 20px.
        for (int i = 0; i < mFaceContainer.getAdapter().getCount(); i++) {
            RadioButton button = (RadioButton) activity.getLayoutInflater().inflate(R
                    .layout.comments_face_page_indicator, mPageIndicator, false);
            button.setId(i);
            if (i > 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
                params.leftMargin = 20;
            }
            mPageIndicator.addView(button);
        }
        mPageIndicator.check(0);
    }

    /**
     * inJustDecodeBounds reads only the image size, without allocating a bitmap. Example: a
     * 1080px-wide screen gives columnWidth 154 and a pager height of 616. A 72px image leaves 82
     * spare, which is over 40, so faceMargin is 41. A 120px image leaves 34, so faceMargin falls
     * back to 20.
     */
    private void measureFace(File file) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        columnWidth = dm.widthPixels / FACE_CONTAINER_COLUMNS;
        itemWidth = columnWidth;
        faceContainerHeight = itemWidth * FACE_CONTAINER_ROWS;
        if (columnWidth - options.outWidth > 40) {
            faceMargin = (columnWidth - options.outWidth) / 2;
        } else {
            faceMargin = 20;
        }
    }

    /**
     * Unchecking after dismiss fires onCheckedChanged only if the toggle was on. That hides the
     * grid, so the next show starts in keyboard mode.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        mBtnFace.setChecked(false);
    }

    @OnClick({ R.id.outside_area, R.id.btn_dollar, R.id.btn_at, R.id.btn_send, R.id.input_area })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.outside_area:
                dismiss();
                break;
            // Tapping the input while the grid is visible unchecks the toggle, which brings the
            // keyboard back.
            case R.id.input_area:
                if (mFaceContainer.isShown()) {
                    mBtnFace.setChecked(false);
                }
                break;
            // Type 102 is sent for "$" and type 101 for "@". resizeForFaces then keeps the
            // keyboard from popping up over the grid while the selector is open.
            case R.id.btn_dollar:
                launchSelector(102);
                resizeForFaces();
                break;
            case R.id.btn_at:
                launchSelector(101);
                resizeForFaces();
                break;
            case R.id.btn_send:
                send();
                break;
        }
    }

    /**
     * Both selector types use request code 101, with the current user's id and the type as extras.
     * The result goes to the fragment when one was given, otherwise to the activity.
     */
    private void launchSelector(int type) {
        Intent intent = new Intent(this.activity, CommentListSelectorActivity.class);
        intent.putExtra("key.user_id",
                AppContext.INSTANCE.getUser().id);
        intent.putExtra("key.type", type);

        if (fragment != null) {
            fragment.startActivityForResult(intent, 101);
        } else {
            activity.startActivityForResult(intent, 101);
        }
    }

    /**
     * targetId and type come from show or setIdAndType, so calling send before either passes
     * nulls. The loading window is handed to both listeners.
     */
    private void send() {
        final LoadingWindow loadingWindow = new LoadingWindow(activity);
        loadingWindow.setState(1, "正在发送...");
        loadingWindow.show();

        HttpManager.getInstance().sendComment(targetId, type, mInputArea.getText().toString(),
                new CommentSendSuccessListener(this, loadingWindow),
                new CommentSendErrorListener(this, loadingWindow));
    }

    /**
     * Called by the host on pause, so the keyboard does not reappear over an open grid on resume.
     */
    public void onActivityPause() {
        resizeForFaces();
    }

    /**
     * INPUT_METHOD_NOT_NEEDED lets the popup overlay the keyboard area, and update() applies the
     * mode to the window that is already shown.
     */
    private void resizeForFaces() {
        if (mBtnFace.isChecked()) {
            setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            update();
        }
    }

    /**
     * update() runs only when the mode actually changes, which avoids needless relayouts.
     */
    private void resetInputMethodMode() {
        if (getInputMethodMode() != PopupWindow.INPUT_METHOD_NEEDED) {
            setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            update();
        }
    }

    /**
     * The mode is restored to NEEDED first, or the keyboard could not reappear after
     * resizeForFaces switched it off. The indicator is shown only when there are two or more
     * pages.
     */
    @OnCheckedChanged(R.id.btn_face)
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        resetInputMethodMode();
        if (checked) {
            mFaceContainer.setVisibility(View.VISIBLE);
            if (mFaceContainer.getAdapter().getCount() > 1) {
                mPageIndicator.setVisibility(View.VISIBLE);
            }
            inputMethodManager.hideSoftInputFromWindow(mInputArea.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            inputMethodManager.showSoftInput(mInputArea, InputMethodManager.SHOW_IMPLICIT);
            mFaceContainer.setVisibility(View.GONE);
            mPageIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * A view with a String tag inserts that tag at the end of the text. An untagged cell acts as
     * backspace and removes the character before the cursor, or the last character when there is
     * no selection. Example: with "abc" and the cursor at 2, delete(1,2) leaves "ac". At cursor 0
     * nothing changes.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String tag = (String) view.getTag();
        if (tag != null) {
            mInputArea.append(tag);
        } else {
            Editable editable = mInputArea.getText();
            if (editable.length() > 0) {
                int index = mInputArea.getSelectionStart() == -1 ? editable.length() : mInputArea.getSelectionStart();
                if (index > 0) {
                    editable.delete(index - 1, index);
                }
            }
        }
    }

    /**
     * Every show starts with empty text and keyboard mode, whatever was left from the previous
     * use.
     */
    @Override
    public void showAtLocation(@NonNull View view, int gravity, int x, int y) {
        mInputArea.getText().clear();
        resetInputMethodMode();

        super.showAtLocation(view, gravity, x, y);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mPageIndicator.check(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Orders faces by file name ignoring case, so "a.png" comes before "B.png".
     */
    @Override
    public int compare(File lhs, File rhs) {
        return lhs.getName().compareToIgnoreCase(rhs.getName());
    }

    /**
     * Anchors the popup at the bottom of the parent's window with no offset, after recording the
     * comment target.
     */
    public void show(View parent, String targetId, String type) {
        setIdAndType(targetId, type);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void setIdAndType(String targetId, String type) {
        this.targetId = targetId;
        this.type = type;
    }

    /**
     * Appends at the end of the text, not at the cursor.
     */
    public void setPickContent(CharSequence content) {
        mInputArea.append(content);
    }

    public void setSendCallback(SendCallback sendCallback) {
        this.sendCallback = sendCallback;
    }
}

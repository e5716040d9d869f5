/*
 * Title bar with a title, a subtitle and a tag text, a ViewSwitcher that animates between two
 * title views, and left, right and center tap targets reported to a TitleBarOnClickCallback.
 * onFinishInflate must run before any setter, since every setter uses the views it binds. The
 * CharSequence and String text setters skip null or empty values and keep the old text, while the
 * resource-id overload always writes. The tag and subtitle color setters treat a color of 0
 * differently.
 */
package com.zallabex.stock.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.zallabex.stock.R;
import com.zallabex.stock.callback.TitleBarOnClickCallback;

public class TitleBarSubtitle extends FrameLayout implements View.OnClickListener {

    private TitleBarOnClickCallback clickCallback;
    private TextView titleText, subtitleText, tagText;
    private ImageView extendIcon;
    private ViewSwitcher titleSwitcher;
    private View rightFollowContainer;
    private View rightContainer;

    public TitleBarSubtitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TitleBarSubtitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleBarSubtitle(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleText = (TextView) findViewById(R.id.middle);
        subtitleText = (TextView) findViewById(R.id.middle2);
        tagText = (TextView) findViewById(R.id.middle3);
        extendIcon = (ImageView) findViewById(R.id.iv_extend);
        titleSwitcher = (ViewSwitcher) findViewById(R.id.title_switcher);

        rightFollowContainer = findViewById(R.id.right_follow_btn_container);
        rightContainer = findViewById(R.id.right_container);

        // TextView scrolls a marquee-ellipsized line only while it is selected, so the title is
        // marked selected once here.
        titleText.setSelected(true);

        findViewById(R.id.left).setOnClickListener(this);
        findViewById(R.id.right).setOnClickListener(this);
        findViewById(R.id.center).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (clickCallback != null) {
            switch (v.getId()) {
                case R.id.left:
                    clickCallback.onLeftClick(v);
                    break;

                case R.id.right:
                    clickCallback.onRightClick(v);
                    break;

                // The center view reports through onMiddleClick(View), a different overload from
                // the onMiddleClick(group, id) call used by the radio title bar.
                case R.id.center:
                    clickCallback.onMiddleClick(v);
                    break;

                default:
                    break;
            }
        }
    }

    public void setTitle(CharSequence title, CharSequence subtitle) {
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }

        if (!TextUtils.isEmpty(subtitle)) {
            subtitleText.setText(subtitle);
        }
    }

    public void setSubtitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            subtitleText.setText(title);
        }
    }

    /**
     * A color of 0 leaves the tag's current color. Title and color are applied independently, so
     * either one can be set alone.
     */
    public void setTagText(String title, int color) {
        if (color != 0){
            tagText.setTextColor(color);
        }
        if (!TextUtils.isEmpty(title)) {
            tagText.setText(title);
        }
    }

    /**
     * true advances, with the new view sliding in from the bottom and the old one leaving toward
     * the top; false goes back with the reverse motion. The animations are set again on every call
     * because the switcher keeps whichever were set last.
     */
    public void switchSubtitle(boolean upDown) {
        if(upDown) {
            titleSwitcher.setInAnimation(getContext(), R.anim.slide_in_from_bottom);
            titleSwitcher.setOutAnimation(getContext(), R.anim.slide_out_from_top);
            titleSwitcher.showNext();
        }
        else {
            titleSwitcher.setInAnimation(getContext(), R.anim.slide_in_from_top);
            titleSwitcher.setOutAnimation(getContext(), R.anim.slide_out_from_bottom);
            titleSwitcher.showPrevious();
        }
    }

    /**
     * Replaces the right-side area with the follow container; nothing in this class switches it
     * back.
     */
    public void showRightFollow() {
        rightFollowContainer.setVisibility(View.VISIBLE);
        rightContainer.setVisibility(View.GONE);
    }

    /**
     * Unlike the CharSequence overload, this writes both resource ids unconditionally.
     */
    public void setTitle(int titleResId, int subtitleResId) {
        titleText.setText(titleResId);
        subtitleText.setText(subtitleResId);
    }

    public void setSubtitleColor(int color) {
        // Here 0 resets the subtitle to white, while setTagText ignores 0.
        if (color == 0) {
            subtitleText.setTextColor(getResources().getColor(R.color.color_white));
        } else {
            subtitleText.setTextColor(color);
        }
    }

    public void setShowExtendIcon(boolean isShow) {
        extendIcon.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setTitleBarOnClickCallback(TitleBarOnClickCallback callback) {
        clickCallback = callback;
    }

    /**
     * Each flag switches one of the rong, chuang and tong views between VISIBLE and GONE; the
     * views are looked up on every call rather than cached.
     */
    public void setTagImageVisibility(boolean rong, boolean chuang, boolean tong) {
        findViewById(R.id.rong).setVisibility(rong ? VISIBLE : GONE);
        findViewById(R.id.chuang).setVisibility(chuang ? VISIBLE : GONE);
        findViewById(R.id.tong).setVisibility(tong ? VISIBLE : GONE);
    }


}

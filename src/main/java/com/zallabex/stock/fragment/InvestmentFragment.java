/*
 * Builds a scrolling list of investment products with a tappable header and a curved cover image,
 * and fills the list through a paging adapter. The adapter requests pages of product bundles over
 * HTTP, keyed by the last id, and keeps only bundles whose type appears in its filter string. Each
 * row is bound by a view holder whose up and down buttons open the detail activity with the
 * matching product. Tapping the header shows a full-screen dialog whose two readouts count up over
 * two seconds. The root view is inflated once and reused, so later onCreateView calls only start a
 * type-101 load, whose rows are copied into the type-100 load param when any arrive.
 */
package com.zallabex.stock.fragment;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Space;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zallabex.stock.InvestmentProductDetailActivity;
import com.zallabex.stock.HomeActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.adapter.ListPagingAdapter;
import com.zallabex.stock.adapter.PagingAdapterBase;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.InvestProductBundle;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Screen fragment; it also acts as the click listener for the list header.
 */
public class InvestmentFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Inflated on the first onCreateView and kept across view recreation, so later calls return
     * the same hierarchy.
     */
    private View rootView;
    private ListView listView;
    /**
     * Held only while the dialog is alive; its dismiss listener sets this back to null so the next
     * header tap builds a new dialog.
     */
    private InvestDialog dialog;
    /**
     * Created in setupViews; the else branch of onCreateView depends on it having been set on the
     * first call.
     */
    private InvestmentAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // First call inflates and wires everything; any later call reuses rootView and starts a
        // type-101 load instead of rebuilding the adapter.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_investment, container, false);
            setupViews(rootView);
        } else {
            adapter.start(101);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listView.onSaveInstanceState();
    }

    /**
     * Wires the header, cover, footer and adapter, and must run before adapter.start() so the
     * adapter is attached to the list first.
     */
    private void setupViews(View rootView) {

        SpannableString title = SpannableString.valueOf("示例i操盘");
        // The clickable span covers the characters at index 1 and 2 of the title and switches the
        // home activity to its MINE fragment.
        title.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                HomeActivity.getInstance().showFragment(HomeActivity.MINE);
            }
        }, 1, 3, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

        listView = (ListView) rootView.findViewById(R.id.list);
        // Inflated with the list as parent so its layout params resolve, but not attached, because
        // addHeaderView attaches it below.
        View headerView = this.getLayoutInflater(null).inflate(R.layout.investment_list_header, listView, false);
        TextView titleText = (TextView) headerView.findViewById(R.id.title);
        titleText.setText(title);

        ImageView img = (ImageView) headerView.findViewById(R.id.btn);
        headerView.findViewById(R.id.header).setOnClickListener(this);
        // The cast requires the image resource of the btn view to be an animation drawable; it is
        // started at once so it runs while the header is visible.
        AnimationDrawable drawable = (AnimationDrawable) img.getDrawable();
        drawable.start();

        img = (ImageView) headerView.findViewById(R.id.cover);
        // Covers the header image with the curve drawn by CurveDrawable.
        img.setImageDrawable(new CurveDrawable());

        // Header and footer are added as non-selectable items before setAdapter, so taps on them
        // do not reach the list's item click handling.
        listView.addHeaderView(headerView, null, false);
        listView.addFooterView(new Space(this.getActivity()), null, false);
        // The 100 passed here is the adapter's cache size.
        listView.setAdapter(adapter = new InvestmentAdapter(this.getContext(), 100));

        adapter.start();
    }

    @Override
    public void onClick(View v) {
        // Only the header view has this fragment as its click listener, so other ids are ignored.
        if (v.getId() == R.id.header) {
            if (dialog == null) {
                dialog = new InvestDialog();
                // The listener clears the fragment's field, so a dismissed dialog is never shown
                // again and the next tap creates a fresh one.
                dialog.setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        InvestmentFragment.this.dialog = null;
                    }
                });
            }

            // Skips show while the dialog is already attached, so repeated taps do not add it to
            // the fragment manager a second time.
            if (!dialog.isAdded()) {
                dialog.show(this.getFragmentManager(), "invest");
            }
        }
    }

    /**
     * Fills the two lower corners of its bounds in opaque light grey, leaving an arc-shaped gap
     * that dips from the top corners to the bottom centre.
     */
    class CurveDrawable extends Drawable {

        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Path path;

        public CurveDrawable() {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(0xfff2f2f2);
            path = new Path();
        }

        /**
         * The path runs from the top-left corner down the left edge, along the bottom, up the
         * right edge, then curves back to the top-left.
         */
        @Override
        public void draw(@NonNull Canvas canvas) {
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            // The same Path object is reused for every draw, so it is cleared before new segments
            // are added.
            path.reset();
            path.lineTo(0, height);
            path.lineTo(width, height);
            path.lineTo(width, 0);
            // A quadratic curve reaches half its control point's depth at its midpoint; with width
            // 200 and height 50 the control point is (100, 100), so the curve touches the bottom
            // edge at (100, 50).
            path.quadTo(width / 2, height * 2, 0, 0);
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(ColorFilter cf) {

        }

        @Override
        public int getOpacity() {
            return PixelFormat.UNKNOWN;
        }
    }

    /**
     * Full-screen dialog with a red card and a white card, whose two digital readouts animate from
     * 00.0 and 05.0 up to 30.0 and 35.0.
     */
    public static class InvestDialog extends DialogFragment implements ValueAnimator.AnimatorUpdateListener, View.OnClickListener {

        private SpannableString titleText;
        private TextView leftValueText, rightValueText;
        private DialogInterface.OnDismissListener dismissListener;

        /**
         * Created on the thread that builds the fragment; it is used only to delay the animator
         * start.
         */
        private Handler handler = new Handler();
        /**
         * One animator per dialog instance; its value from 0 to 1 drives both readouts through
         * onAnimationUpdate.
         */
        private ValueAnimator animator = ValueAnimator.ofFloat(0, 1);

        {
            // Two seconds, and registered once in the instance initializer so each new dialog gets
            // exactly one listener.
            animator.setDuration(2000);
            animator.addUpdateListener(this);
        }

        public InvestDialog() {

        }

        /**
         * Called by the owning fragment before show; onDismiss forwards to it after the
         * framework's own handling.
         */
        public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Built in onCreate and applied in onViewCreated; the span over index 1 and 2 closes
            // the dialog first, then switches the home activity to its MINE fragment.
            titleText = SpannableString.valueOf("示例i操盘");
            titleText.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    dismiss();
                    HomeActivity.getInstance().showFragment(HomeActivity.MINE);
                }
            }, 1, 3, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        /**
         * Window features must be requested before the dialog gets content, and the DialogFragment
         * sets content after this method returns.
         */
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            Window window = dialog.getWindow();
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // A dim amount of 0 leaves the screen behind the dialog undimmed.
            window.setDimAmount(0);
            window.setWindowAnimations(R.style.invest_dialog);
            return dialog;
        }

        @Override
        public void onResume() {
            super.onResume();
            // Passing -1 for both sizes is MATCH_PARENT, so the dialog window fills the screen; it
            // is set on every resume.
            getDialog().getWindow().setLayout(-1, -1);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.investment_dialog, container, false);
        }

        /**
         * Builds both card backgrounds in code, applies the LCD-style font, scales for low
         * densities, and schedules the count-up animation.
         */
        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
            // Six dp as pixels for both card corner radii; at density 2 this is 12px.
            final float r = 6 * displayMetrics.density;

            // Both start and close call onClick, which only dismisses the dialog.
            view.findViewById(R.id.start).setOnClickListener(this);
            view.findViewById(R.id.close).setOnClickListener(this);

            View v = view.findViewById(R.id.red_bg);
            // Red card: a diagonal gradient from the top-left to the bottom-right corner with
            // three stops, drawn as a rounded rectangle of radius r.
            v.setBackgroundDrawable(new Drawable() {
                private int[] colors = new int[]{0xffd3103d, 0xffdc3324, 0xffca392b};
                private float[] array = new float[]{0, .5f, 1.0f};
                private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

                @Override
                public void draw(@NonNull Canvas canvas) {
                    int width = canvas.getWidth();
                    int height = canvas.getHeight();
                    // The shader is rebuilt on every draw so the gradient always spans the current
                    // canvas size.
                    paint.setShader(new LinearGradient(0, 0, width, height, colors, array, Shader.TileMode.CLAMP));
                    canvas.drawRoundRect(new RectF(0, 0, width, height), r, r, paint);
                }

                @Override
                public void setAlpha(int alpha) {

                }

                @Override
                public void setColorFilter(ColorFilter cf) {

                }

                @Override
                public int getOpacity() {
                    return PixelFormat.TRANSLUCENT;
                }
            });
            // White card: only an outline is drawn, stroked with a two-colour diagonal gradient.
            v = view.findViewById(R.id.white_bg);
            final int color1 = 0xfff2f2f2, color2 = 0xffd3d3d3;
            v.setBackgroundDrawable(new Drawable() {
                private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

                {
                    paint.setStyle(Paint.Style.STROKE);
                    // The stroke is centred on the path, so the rectangle below is inset by half
                    // of this width (1.1px) to keep the whole line inside the bounds.
                    paint.setStrokeWidth(2.2f);
                }

                @Override
                public void draw(@NonNull Canvas canvas) {

                    int width = canvas.getWidth(), height = canvas.getHeight();
                    paint.setShader(new LinearGradient(0, 0, width, height,
                            new int[]{color1, color2},
                            new float[]{0, 1f},
                            Shader.TileMode.CLAMP));
                    RectF rect = new RectF(1.1f, 1.1f, width - 1.1f, height - 1.1f);
                    canvas.drawRoundRect(rect, r, r, paint);
                }

                @Override
                public void setAlpha(int alpha) {

                }

                @Override
                public void setColorFilter(ColorFilter cf) {

                }

                @Override
                public int getOpacity() {
                    return PixelFormat.TRANSLUCENT;
                }
            });
            ((TextView) view.findViewById(R.id.title)).setText(titleText);

            // The font is loaded from assets on each view creation; the loop needs the eight ids
            // starting at R.id.tv1 to be consecutive values that each resolve to a TextView.
            Typeface typeface = Typeface.createFromAsset(view.getResources().getAssets(), "lcdm2n.ttf");
            for (int i = 0; i < 8; i++) {
                TextView tv = (TextView) view.findViewById(R.id.tv1 + i);
                tv.setTypeface(typeface, Typeface.NORMAL);
            }
            // tv4 and tv7 are the two readouts that onAnimationUpdate rewrites.
            leftValueText = (TextView) view.findViewById(R.id.tv4);
            rightValueText = (TextView) view.findViewById(R.id.tv7);
            ViewGroup vg = (ViewGroup) view.findViewById(R.id.text_container);
            // At exactly 240 dpi every child of the text container except the last three shrinks
            // by 4px; at 30px a child becomes 26px.
            if (displayMetrics.densityDpi == 240) {
                for (int i = 0; i < vg.getChildCount() - 3; i++) {
                    TextView tv = (TextView) vg.getChildAt(i);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() - 4);
                }
            }
            // At 240 dpi or lower the icon is fixed at 90dp square; at density 1.5 that is 135px
            // each side.
            if (displayMetrics.densityDpi <= 240) {
                ImageView imgView = (ImageView) view.findViewById(R.id.icon);
                ViewGroup.LayoutParams lp = imgView.getLayoutParams();
                lp.width = (int) (90 * displayMetrics.density);
                lp.height = (int) (90 * displayMetrics.density);
            }
            // The card takes 90% of the screen width: 1080px gives 972px.
            view.findViewById(R.id.dialog).getLayoutParams().width = (int) (displayMetrics.widthPixels * 0.9);

            // The animation starts 200ms after the view is created, after the window's enter
            // animation has begun.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animator.start();
                }
            }, 200);
        }

        @Override
        public void onClick(View v) {
            dismiss();
        }

        /**
         * Runs the framework's dismiss handling first, then notifies the owning fragment so it can
         * drop its reference.
         */
        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            if (dismissListener != null) {
                dismissListener.onDismiss(dialog);
            }
        }

        /**
         * Maps the animated fraction f to f*30 and f*30+5; at f = 0.1 the values are 3.0 and 8.0.
         */
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float f = (float) animation.getAnimatedValue();
            float f1 = 30 * f;
            float f2 = f1 + 5f;
            // The format pads with zeros to four characters with one decimal, so 3.0 shows as 03.0
            // and 30.0 stays 30.0.
            leftValueText.setText(String.format("%04.1f", f1));
            rightValueText.setText(String.format("%04.1f", f2));
        }
    }

    /**
     * Paging adapter for product rows; it uses one row type (1), keyword paging on lastId and a
     * footer hint for types 1 and 2.
     */
    public class InvestmentAdapter extends ListPagingAdapter {

        /**
         * Matched with String.contains, so a bundle type passes when it is any substring of this
         * string, such as up, down, basket or down_up.
         */
        private final String typeFilter = "down_up#basket#";

        public InvestmentAdapter(Context context, int cacheSize) {
            super(context, cacheSize);
        }

        @Override
        public int getViewTypeCountExt() {
            return 1;
        }

        @Override
        protected View getViewExt(int position, View convertView, ViewGroup parent, int type, Object data) {
            return bindItemView(position, convertView, parent, type, (InvestProductBundle) data);
        }

        /**
         * Only type 1 is handled; any other type returns convertView unchanged.
         */
        protected View bindItemView(int position, View convertView, ViewGroup parent, int type, InvestProductBundle data) {
            switch (type) {
                case 1:

                    ProductViewHolder holder;
                    // Reuses the holder stored in the tag of a recycled row, so each layout is
                    // inflated and looked up once.
                    if (convertView == null) {
                        convertView = InvestmentFragment.this.getLayoutInflater(null).inflate(R.layout.investment_list_item, parent, false);
                        holder = new ProductViewHolder(convertView);
                        convertView.setTag(holder);
                    } else {
                        holder = (ProductViewHolder) convertView.getTag();
                    }
                    holder.bind(data);

                    break;
            }

            return convertView;
        }

        /**
         * Pages are requested 20 rows at a time, and each next page is keyed by the value named
         * lastId.
         */
        @Override
        public void registerParam(LoadParam param) {
            param.setPagingMode(PagingMode.KeyWord);
            param.setKeyWordName("lastId");
            param.setPerPage(20);
        }

        /**
         * Issues one request with the page size and current keyword; success and failure both
         * report back with the load type, so a refresh and a page load finish on their own params.
         */
        @Override
        public boolean loadData(final LoadParam param) {
            HttpManager.getInstance().investmentPackage(
                    param.getPerPage(),
                    param.getKeyWord(),
                    new Response.Listener<InvestProductBundle[]>() {
                        @Override
                        public void onResponse(InvestProductBundle[] response) {
                            // endSuccess appends the rows through filterResponseData.
                            endSuccess(response, param.getLoadType());
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            endError(param.getLoadType());
                        }
                    }
            );
            // Returns true at once because the result arrives later through the listeners.
            return true;
        }

        @Override
        public int getItemViewTypeExt(int position) {
            return 1;
        }

        @Override
        public boolean filterResponseData(Object[] data, LoadParam param) {
            return appendBundles((InvestProductBundle[]) data, (LoadParam<InvestProductBundle>) param);
        }

        /**
         * Adds the bundles that pass the type filter to the param's data list and reports whether
         * the response had any rows.
         */
        public boolean appendBundles(InvestProductBundle[] bundles, LoadParam<InvestProductBundle> param) {

            boolean append = false;
            // An empty or null response appends nothing and returns false; a non-empty one returns
            // true even when the filter drops every row.
            if (bundles != null && bundles.length > 0) {

                List<InvestProductBundle> list = param.getData();
                for (InvestProductBundle bundle : bundles) {
                    if (typeFilter.contains(bundle.type)) {
                        list.add(bundle);
                    }
                }

                append = true;
            }

            // Load type 101 collects its rows on its own param; if any passed the filter they are
            // copied into param 100 and the list is redrawn, then param 101 is reset for the next
            // refresh.
            if (param.getLoadType() == 101) {
                if (!param.getData().isEmpty()) {
                    this.getLoadParam(100).copyFrom(param);
                    this.updateFootHintType();
                    this.notifyDataSetChanged();
                }
                param.reset(true);
            }

            return append;
        }

        /**
         * Hint types 1 and 2 get the no-more-items layout and its text; other types use the base
         * class hint.
         */
        @Override
        public PagingAdapterBase.HintParam initHintParam(int type) {

            HintParam param;
            switch (type) {
                case 1:
                case 2:
                    param = new HintParam(type);
                    param.setLayout(R.layout.list_no_more);
                    param.setData("更多产品敬请期待 | 常见问题及解答");
                    break;
                default:
                    param = super.initHintParam(type);
                    break;
            }
            return param;
        }

        @Override
        protected void initHintView(HintParam param) {

            switch (param.getType()) {
                case 1:
                case 2:
                    TextView textView = (TextView) param.getView();
                    // The movement method is needed for the clickable span below to receive taps.
                    textView.setMovementMethod(new LinkMovementMethod());
                    SpannableString spannableString = SpannableString.valueOf((CharSequence) param.getData());
                    // The span covers the last seven characters, the part after the separator in
                    // the hint text.
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                        }
                    }, spannableString.length() - 7, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    textView.setText(spannableString);
                    break;
                default:
                    super.initHintView(param);
                    break;
            }
        }
    }

    /**
     * Inner class, so getResources, getActivity and startActivity below act on the fragment; the
     * holder keeps the bundle last bound so button taps can find its products.
     */
    public class ProductViewHolder implements View.OnClickListener, View.OnLayoutChangeListener {
        private View soldOutView;
        private SimpleDraweeView cardBg;
        private SimpleDraweeView flagView;

        private InvestProductBundle bundle;
        /**
         * The order fixes each index: 0 title, 1 period, 2 float-rate range, 3 product rate, 4
         * float-rate description, 5 product-rate description.
         */
        private int[] textIds = new int[]{
                R.id.text2,
                R.id.text3,
                R.id.text4,
                R.id.text6,
                R.id.text7,
                R.id.text8,
        };
        private TextView[] textViews;
        private float titleTextSize;

        private ViewGroup upButton, downButton;
        private Space spacer;

        public ProductViewHolder(View convertView) {

            // Sized from textIds so the lookup loop fills every slot.
            this.textViews = new TextView[textIds.length];
            spacer = (Space) convertView.findViewById(R.id.space);

            this.upButton = (ViewGroup) convertView.findViewById(R.id.btn1);
            this.downButton = (ViewGroup) convertView.findViewById(R.id.btn2);
            upButton.setOnClickListener(this);
            upButton.addOnLayoutChangeListener(this);
            // Each button gets its own GradientDrawable so bind can recolour it and onLayoutChange
            // can round it.
            upButton.setBackgroundDrawable(new GradientDrawable());
            downButton.setOnClickListener(this);
            downButton.addOnLayoutChangeListener(this);
            downButton.setBackgroundDrawable(new GradientDrawable());

            this.cardBg = (SimpleDraweeView) convertView.findViewById(R.id.card_bg);
            this.flagView = (SimpleDraweeView) convertView.findViewById(R.id.flag);

            this.soldOutView = convertView.findViewById(R.id.sold_out);

            for (int i = 0; i < this.textIds.length; i++) {
                this.textViews[i] = (TextView) convertView.findViewById(this.textIds[i]);
            }
            // Stores the title's size from the layout so bind can restore it before shrinking text
            // in a recycled row.
            this.titleTextSize = this.textViews[0].getTextSize();

            // Only the period text and the two description texts need layout callbacks; the other
            // text views are not registered.
            this.textViews[1].addOnLayoutChangeListener(this);
            this.textViews[4].addOnLayoutChangeListener(this);
            this.textViews[5].addOnLayoutChangeListener(this);
        }

        /**
         * Runs after each layout of a registered view and adjusts shapes or positions that depend
         * on measured sizes.
         */
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            switch (v.getId()) {
                // The radius is half the height, so the buttons become pills: height 40 gives
                // radius 20.
                case R.id.btn1:
                case R.id.btn2:
                    ((GradientDrawable) v.getBackground()).setCornerRadius(v.getHeight() / 2);
                    break;
                // Replaces the period view's background after each layout with a faint white pill
                // plus a small circle and two short lines, whose position depends on the parent's
                // width.
                case R.id.text3:
                    v.setBackgroundDrawable(new Drawable() {
                        private View view;
                        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

                        {
                            paint.setStyle(Paint.Style.FILL_AND_STROKE);
                            paint.setColor(0x0fffffff);
                        }

                        public Drawable init(View view) {
                            this.view = view;
                            return this;
                        }

                        @Override
                        public void draw(@NonNull Canvas canvas) {
                            int width = canvas.getWidth(), height = canvas.getHeight();
                            Rect r = new Rect(0, 0, width, height);
                            canvas.drawRoundRect(new RectF(r), height / 2, height / 2, paint);
                            // With width 100 and parent width 160 the icon x is 100 + 30 - 10 =
                            // 120.
                            int x = width + (((View) this.view.getParent()).getWidth() - width) / 2 - 10;
                            int l = r.left + x;
                            // Vertical position of the icon: a height of 30 gives (30 - 8) / 2 =
                            // 11.
                            int t = r.top + (r.height() - 8) / 2;
                            paint.setStrokeWidth(0);
                            canvas.drawCircle(l, t, 4, paint);
                            paint.setStrokeWidth(1.2f);
                            canvas.drawLine(l - 1, t - 3, l - 1, t + 3, paint);
                            canvas.drawLine(l - 4, t - 2, l - 4, t + 2, paint);
                        }

                        @Override
                        public void setAlpha(int alpha) {

                        }

                        @Override
                        public void setColorFilter(ColorFilter cf) {

                        }

                        @Override
                        public int getOpacity() {
                            return PixelFormat.TRANSLUCENT;
                        }

                    }.init(v));
                    break;
                // Centres the product-rate description under the container of the product-rate
                // text: parent x 50, width 200 and view width 80 give x = 110.
                case R.id.text8:
                    View parentView = (View) this.textViews[3].getParent();
                    float x = parentView.getX();
                    v.setX(x + (parentView.getWidth() - v.getWidth()) / 2);
                    break;
                // Centres the float-rate description under the container of the float-rate range
                // in the same way.
                case R.id.text7:
                    parentView = (View) this.textViews[2].getParent();
                    x = parentView.getX();
                    v.setX(x + (parentView.getWidth() - v.getWidth()) / 2);
                    break;
            }
        }

        /**
         * Fills a row from one bundle; every field a recycled row shows is set again, and the
         * title size is reset before shrinking.
         */
        public void bind(InvestProductBundle bundle) {

            this.bundle = bundle;

            // An empty image URL clears the image by passing null instead of parsing it.
            this.cardBg.setImageURI(TextUtils.isEmpty(bundle.backgroundImageUrl) ? null : Uri.parse(bundle.backgroundImageUrl));
            this.flagView.setImageURI(TextUtils.isEmpty(bundle.floatRateImageUrl) ? null : Uri.parse(bundle.floatRateImageUrl));

            SpannableString text = SpannableString.valueOf(bundle.namePrefix + bundle.name);
            text.setSpan(new ForegroundColorSpan(0xffe74524), 0, bundle.namePrefix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            this.textViews[0].setText(text);
            this.textViews[1].setText(String.format("%s%s", bundle.period, bundle.periodType));
            // Measuring with both specs 0 (UNSPECIFIED) gives the period text's natural width,
            // which the title's width limit subtracts.
            this.textViews[1].measure(0, 0);
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // Screen width minus 24dp, 40dp, the period width and its left margin; at 1080px,
            // density 3, period 150px and margin 30px this is 708px.
            int maxWidth = (int) (displayMetrics.widthPixels - 24 * displayMetrics.density - 40 * displayMetrics.density - this.textViews[1].getMeasuredWidth() - ((LinearLayout.LayoutParams) this.textViews[1].getLayoutParams()).leftMargin);
            this.textViews[0].setMaxWidth(maxWidth);
            // Restores the size from the layout first, so a title shrunk for an earlier bundle can
            // grow again.
            this.textViews[0].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.titleTextSize);
            // shrink the title by 1sp steps until it fits, but not below 14sp
            while (this.textViews[0].getPaint().measureText(this.textViews[0].getText().toString()) > maxWidth &&
                    this.textViews[0].getTextSize() > 14 * displayMetrics.scaledDensity) {
                this.textViews[0].setTextSize((this.textViews[0].getTextSize() / displayMetrics.scaledDensity) - 1);
            }

            // Rates are fractions shown as whole percents: 0.05 and 0.12 give 5%~12%.
            text = SpannableString.valueOf(String.format("%.0f%%~%.0f%%", bundle.floatRateMin * 100, bundle.floatRateMax * 100));
            int offset = 0;
            // Starts searching at index 1 and gives each percent sign a 9dip size.
            while ((offset = text.toString().indexOf('%', offset + 1)) != -1) {
                text.setSpan(new AbsoluteSizeSpan(9, true), offset, offset + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            this.textViews[2].setText(text);

            // One decimal with a 20dip percent sign: 0.085 gives 8.5%.
            text = SpannableString.valueOf(String.format("%.1f%%", bundle.productRate * 100));
            text.setSpan(new AbsoluteSizeSpan(20, true), text.length() - 1, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            this.textViews[3].setText(text);

            this.textViews[5].setText(bundle.productRateDescription);
            this.textViews[4].setText(bundle.floatRateDescription);

            InvestProductBundle.Product product;
            boolean canBuy, buyMap[] = new boolean[2];
            // Products of type up drive the first button and products of type down the second; if
            // several share a type, the last one wins.
            for (InvestProductBundle.Product p : bundle.products) {
                product = p;
                // A product counts as buyable when it can be bought now or is on pre-sale;
                // otherwise its button turns grey.
                canBuy = product.isCanBuy() || product.isPreSelling();
                if (product.bundle.type.equals("up")) {
                    ((GradientDrawable) upButton.getBackground()).setColor(canBuy ? 0xffe5472e : 0xff999999);
                    ((TextView) upButton.getChildAt(1)).setText(product.bundle.suffix);
                    ((TextView) upButton.getChildAt(0)).setText(product.bundle.name);
                    buyMap[0] = canBuy;
                } else if (product.bundle.type.equals("down")) {
                    ((GradientDrawable) downButton.getBackground()).setColor(canBuy ? 0xff385dae : 0xff999999);
                    ((TextView) downButton.getChildAt(1)).setText(product.bundle.suffix);
                    ((TextView) downButton.getChildAt(0)).setText(product.bundle.name);
                    buyMap[1] = canBuy;
                }
            }
            // Basket bundles show only the up button at weight 0.6; other bundles show both
            // buttons at 0.4 with the spacer between them.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) upButton.getLayoutParams();
            // For a basket the sold-out mark shows when the up product is not buyable.
            if ("basket".equals(bundle.type)) {
                downButton.setVisibility(View.GONE);
                this.spacer.setVisibility(View.GONE);
                lp.weight = 0.6f;
                this.soldOutView.setVisibility(buyMap[0] ? View.INVISIBLE : View.VISIBLE);
            } else {
                // For other bundles the sold-out mark shows only when neither side is buyable.
                downButton.setVisibility(View.VISIBLE);
                this.spacer.setVisibility(View.VISIBLE);
                lp.weight = 0.4f;
                this.soldOutView.setVisibility(buyMap[0] || buyMap[1] ? View.INVISIBLE : View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn1:
                    startDetail(1);
                    break;
                case R.id.btn2:
                    startDetail(2);
                    break;
            }
        }

        /**
         * Tag 1 selects the first up product and tag 2 the first down product; if none matches,
         * the activity starts with no extras.
         */
        private void startDetail(int tag) {
            Bundle bundle = new Bundle();
            for (InvestProductBundle.Product product : this.bundle.products) {
                if ((tag == 1 && "up".equals(product.bundle.type)) ||
                        tag == 2 && "down".equals(product.bundle.type)) {
                    bundle.putParcelable("product", product);
                    break;
                }
            }
            // The chosen product travels as a parcelable extra under the key product.
            startActivity(new Intent(getActivity(), InvestmentProductDetailActivity.class).putExtras(bundle));
        }
    }
}

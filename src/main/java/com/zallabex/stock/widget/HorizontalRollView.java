/*
 * Scrolls a row of repeated copies of one image in an endless loop to the left or right.
 * setViewResource fills the inner LinearLayout with enough copies to cover the screen plus two.
 * Once layout gives the row a width, beginScroll starts a linear Scroller over exactly one image
 * width. computeScroll applies each step and starts the next pass when one ends, so each jump back
 * lands on an identical image. stopScroll sets a flag that ends the loop.
 */
package com.zallabex.stock.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class HorizontalRollView extends HorizontalScrollView{
    private Context context;
    private LinearLayout container;
    private Scroller scroller;
    private int duration = 1000;
    private int screenWidth;
    /**
     * Only RIGHT changes direction; any other value, including the default 0, takes the LEFT path.
     */
    private int orientation;
    private int viewResource;
    private boolean stopped;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    /**
     * 构造函数
     */
    public HorizontalRollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setHorizontalScrollBarEnabled(false); //去掉水平滚动条
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        scroller = new Scroller(context, new LinearInterpolator());
        scroller.setFriction(0);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container);
    }
    public HorizontalRollView(Context context) {
        this(context,null);
    }
    /**
     * 容器有宽度后开始滚动
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Waits until the container has been laid out with a width; every later layout pass
        // restarts the cycle unless scrolling has been stopped.
        if(container.getWidth()==0 || stopped) return ;

        beginScroll();
    }
    /**
     * 计算滚动
     */
    @Override
    public void computeScroll() {
        // While a pass runs, each frame moves to the scroller's current x and requests another
        // redraw; when the pass ends, a new one starts unless stopScroll was called.
        if(scroller.computeScrollOffset()){
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
        else{
            if(!stopped) beginScroll();
        }
    }
    /**
     * 停止滚动
     */
    public void stopScroll(){
        stopped = true;
        // The flag keeps both computeScroll and onLayout from starting another pass.
        scroller.abortAnimation();
    }
    /**
     * 开始自动滚动
     */
    public void beginScroll(){
        stopped = false;
        // Needs setViewResource to have filled the container, since the distance is the first
        // image's width.
        int scrollX = container.getChildAt(0).getWidth();
        if (orientation == RIGHT) {
            // RIGHT runs from x = image width down to 0; otherwise from 0 up to the image width.
            // E.g. a 200 px image with duration 1000 moves 200 px per second.
            scroller.startScroll(scrollX, 0, 0-scrollX, 0, duration);
        } else {
            scroller.startScroll(0, 0, scrollX, 0, duration);
        }
        invalidate();
    }
    /**
     * 设置图片资源
     * @param viewResource
     */
    public void setViewResource(int viewResource){
        this.viewResource = viewResource;
        populateImages();
    }
    /**
     * 填充图片
     */
    private void populateImages() {
        Bitmap bitmap = BitmapFactory.decodeResource(
                context.getResources(), viewResource);
        // Screen width over image width, plus two copies. E.g. 1080 px screen and 200 px image: 5
        // + 2 = 7 copies, 1400 px, which still covers the screen after shifting one image width
        // (1280 px).
        int count = screenWidth / bitmap.getWidth() + 2;
        // Clears earlier copies so repeated calls do not add more images.
        container.removeAllViews();
        for(int i=0;i<count;i++){
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER);
            iv.setImageResource(viewResource);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            container.addView(iv, lp);
        }
    }
    public void setOritation(int orientation) {
        this.orientation = orientation;
    }
    public void setDuration(int duration){
        this.duration = duration;
    }
}

/*
 * Drawable recomputed on every draw from its current bounds. It paints a rounded rectangle filling
 * all but the arrow's height at the top, then a triangle above it, both with one anti-aliased
 * paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.zallabex.stock.InvestmentProductDetailActivity;

/**
 * Background of the basket's investment idea: a light grey speech bubble whose small arrow on top
 * points up at the author's avatar.
 */
public class IdeaBackgroundDrawable extends Drawable {
    final InvestmentProductDetailActivity.HeaderHolder holder;
    final InvestmentProductDetailActivity activity;
    /**
     * Paint, path and rect are reused across draws, so draw allocates nothing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF body = new RectF();

    public IdeaBackgroundDrawable(InvestmentProductDetailActivity.HeaderHolder holder, InvestmentProductDetailActivity activity) {
        this.holder = holder;
        this.activity = activity;
        paint.setColor(0xfff5f5f5);
    }

    @Override
    public void draw(Canvas canvas) {
        float density = activity.getResources().getDisplayMetrics().density;
        // Sizes are dp times density. At density 2 the arrow is 12px tall with a 24px base, the
        // corners have an 8px radius, and the tip sits 40px right of the left edge.
        float arrow = 6 * density;
        float radius = 4 * density;
        Rect bounds = getBounds();
        // The arrow sits under the 40dp avatar's middle, the bubble's body below the arrow.
        float arrowCenter = bounds.left + 20 * density;
        body.set(bounds.left, bounds.top + arrow, bounds.right, bounds.bottom);
        // Reset on every draw, otherwise triangles from earlier draws would accumulate in the
        // path.
        path.reset();
        path.moveTo(arrowCenter - arrow, bounds.top + arrow);
        path.lineTo(arrowCenter, bounds.top);
        path.lineTo(arrowCenter + arrow, bounds.top + arrow);
        path.close();
        canvas.drawRoundRect(body, radius, radius, paint);
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the rounded corners and the area beside the arrow stay unpainted.
        return PixelFormat.TRANSLUCENT;
    }
}

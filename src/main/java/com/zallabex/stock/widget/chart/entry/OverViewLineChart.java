/*
 * Extends the line chart into an overview. The input series is interleaved with midpoints, each
 * input value gets a round marker, and one focused marker is drawn larger with a value label in a
 * box with a pointer triangle. generatePath maps each point, builds the line, marker and focus
 * paths, and records every marker's pixel position in clickablePoints along with the axis ranges.
 * draw then paints from that saved state. chartSingleTap moves the focus to the first marker
 * within 50 px of the tap horizontally.
 */
package com.zallabex.stock.widget.chart.entry;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.Log;

import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.utils.Pair;
import com.zallabex.stock.utils.Range;
import com.zallabex.stock.widget.chart.PriceBars;

import java.util.ArrayList;
import java.util.List;

public class OverViewLineChart extends LineChartEntry {
    /**
     * Axis ranges saved by generatePath so that draw can clamp and place the label box.
     */
    Range xRange, yRange;
    /**
     * False when the input has fewer than six values; index 0 of mData then holds the 0
     * placeholder from fillChartData, and generatePath skips it.
     */
    public boolean fullSize = true;
    public Path pointsPath = new Path();
    public Paint paint = new Paint();
    public Path focusPointPath = new Path();
    /**
     * Pairs of mData index and pixel position for each marker, rebuilt by generatePath in index
     * order.
     */
    public List<Pair<Integer, Point>> clickablePoints = new ArrayList<>();
    private int textSize = 30;
    private int textPadding = 20;
    private int circleRadius = 6;
    private int focusCircleLineWidth = 6;
    private int triangleHeight = 15;
    /**
     * Colour of the points and of the value label, as "#rrggbb".
     */
    private String pointColor = "#fd7358";
    float strokeWidth = 1;
    /**
     * Height from the previous text measurement; 0 until the first measurement.
     */
    int lastTextHeight = 0;
    /**
     * mData index of the highlighted marker, starting at the last index of the window; draw labels
     * the value at this index.
     */
    public int focusPointIndex;

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setCircleRadius(int circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void setFocusCircleLineWidth(int focusCircleLineWidth) {
        this.focusCircleLineWidth = focusCircleLineWidth;
    }

    public void setTextPadding(int textPadding) {
        this.textPadding = textPadding;
    }

    public void setTriangleHeight(int triangleHeight) {
        this.triangleHeight = triangleHeight;
    }

    public void setPointColor(String pointColor) {
        this.pointColor = pointColor;
    }

    public OverViewLineChart(List<Float> data, float volumeMinimum, int chartLength, int chartMaxLength, int strokeColor, float strokeWidth) {
        super(fillChartData(data), volumeMinimum, chartLength, chartMaxLength, strokeColor, strokeWidth);

        fullSize = data.size() >= 6;
        this.strokeWidth = strokeWidth;
        paint.setAntiAlias(true);
        focusPointIndex = rangeEnd() - 1;
    }

    public static float averageForTwo(float front, float back) {
        return (front + back) / 2;
    }

    /**
     * Interleaves midpoints. For example, [10, 20, 30] gives [0, 10, 15, 20, 25, 30], with a 0
     * placeholder at the front. With six or more values, the first value is replaced by the
     * average of the first two: [a0..a5] gives [avg(a0,a1), a1, avg(a1,a2), ..., a5]. Either way,
     * the kept input values land on odd indices, which generatePath uses to place markers.
     */
    public static List<Float> fillChartData(List<Float> originalData) {
        List<Float> resultData = new ArrayList<>();
        int start = 0;
        if (originalData.size() >= 6) {
            start = 1;
            float firstAvg = averageForTwo(originalData.get(0), originalData.get(1));
            resultData.add(firstAvg);
        } else {
            resultData.add(0f);
        }
        for (int i = start; i < originalData.size(); i++) {
            resultData.add(originalData.get(i));
            if (i != originalData.size() - 1) {
                resultData.add(averageForTwo(originalData.get(i), originalData.get(i + 1)));
            }

        }
        return resultData;
    }

    public static Rect moveRect(Rect original, Point target) {
        return new Rect(target.x, target.y, target.x + original.width(), target.y + original.height());
    }

    /**
     * Only the width and height of the result matter to draw, because moveRect repositions it;
     * right and bottom grow by twice the padding while left and top stay put.
     */
    public static Rect addPaddingToRect(Rect original, int padding) {
        Rect newRect = new Rect(original);
        newRect.right = original.right + 2 * padding;
        newRect.bottom = original.bottom + 2 * padding;
        return newRect;
    }

    /**
     * Returns null when focusPointIndex is not a recorded marker, for example before generatePath
     * or when the focused index lies outside the window; draw then skips the label.
     */
    Point findFocusPoint() {
        Point p = null;
        for (int i = 0; i < clickablePoints.size(); i++) {
            if (clickablePoints.get(i).x == focusPointIndex) {
                p = clickablePoints.get(i).y;
                break;
            }
        }
        return p;
    }

    @Override
    public Pair<String, String> priceLabels(PriceBars barMargin, int position) {
        // The inherited pair already has leftLabelOnly applied, so with that flag set both labels
        // end up null; otherwise the right-hand label moves into the left slot.
        Pair<String, String> s = super.priceLabels(barMargin, position);
        s.x = s.y;
        s.y = null;
        return s;
    }

    @Override
    public void generatePath(PriceBars barMargins, Range x, Range y) {
        this.xRange = x;
        this.yRange = y;
        float step = 0;
        float width = x.height();
        if (chartSize() > 1) {
            step = width / (chartSize() - 1);
        }
        mPath.rewind();
        pointsPath.rewind();
        focusPointPath.rewind();
        clickablePoints.clear();
        if (fillBelow) {
            mFillPath.rewind();
            mFillPath.moveTo(x.bottom, y.bottom);
        }
        for (int i = rangeStart(); i < rangeEnd(); i++) {
            // Without fullSize, the placeholder at rangeStart gets no line segment and no marker,
            // and the line begins at rangeStart + 1, still one step in from the left edge.
            if (fullSize || i != rangeStart()) {
                float iX = step * (i - rangeStart());
                float iY = y.map(mData.get(i), barMargins.valueMin, barMargins.valueMax);

                if (i == rangeStart() || (!fullSize && i == (rangeStart() + 1))) {
                    mPath.moveTo(iX, iY);
                } else {
                    mPath.lineTo(iX, iY);
                }
                if (fillBelow) {
                    mFillPath.lineTo(iX, iY);
                }
                // Odd indices hold the input values, so only they get markers and become tappable.
                // The focused one gets a circle of radius circleRadius + focusCircleLineWidth / 2,
                // which is 6 + 3 = 9 with the defaults (integer division).
                if (i % 2 != 0) {
                    if (i == focusPointIndex) {
                        focusPointPath.moveTo(iX, iY);
                        focusPointPath.addCircle(iX, iY, circleRadius + focusCircleLineWidth / 2, Path.Direction.CCW);
                    } else {
                        pointsPath.moveTo(iX, iY);
                        pointsPath.addCircle(iX, iY, circleRadius, Path.Direction.CCW);
                    }
                    clickablePoints.add(new Pair<>(i, new Point((int) iX, (int) iY)));
                }
            }
        }
        if (fillBelow) {
            int count = rangeSize();
            mFillPath.lineTo(step * (count - 1), y.bottom);
            mFillPath.close();
            mChartFillPaint.setShader(new LinearGradient(0, 0, 0, y.bottom, mFillBeginColor, mFillEndColor, Shader.TileMode.MIRROR));
        }

    }

    @Override
    public void draw(Canvas canvas) {
        // The inherited fill and line are drawn under the markers. Each marker set is filled in
        // pointColor and then outlined in white, with the focus ring using the wider
        // focusCircleLineWidth.
        super.draw(canvas);
        String color = pointColor;
        int pointColor = Color.parseColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(pointColor);
        canvas.drawPath(pointsPath, paint);

        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawPath(pointsPath, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(pointColor);
        canvas.drawPath(focusPointPath, paint);
        paint.setStrokeWidth(focusCircleLineWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawPath(focusPointPath, paint);

        // draw text, rect, triangle

        Point focusPoint = findFocusPoint();
        if (focusPoint != null) {
            String label = NumberUtils.scaleLargeNumber(mData.get(focusPointIndex), 2, false, true);

            Rect textBound = measureTextBounds(label, textSize);

            String textBackgroundColor = "#d0ffffff";

            Rect textBoundPlusPadding = addPaddingToRect(textBound, textPadding);
            float verticalOffset = 5;
            float horizontalOffset = -30;
            float circleOffset = circleRadius + focusCircleLineWidth / 2;

            float textStartX = focusPoint.x + horizontalOffset;

            // With the defaults, the triangle apex is 9 + 5 = 14 px below the point centre, the
            // box top is 15 px below that, and the box starts 30 px left of the point.
            float triangleUpY = focusPoint.y + circleOffset + verticalOffset;
            // top of the background rect, below the triangle by default
            float textStartY = triangleUpY + triangleHeight;

            Point trianglePos = new Point(focusPoint.x, (int) (focusPoint.y + circleOffset + verticalOffset));
            // Shifts the box left so that its right edge stays 30 px inside the width of the x
            // range.
            if (textBoundPlusPadding.width() + textStartX > xRange.height() - 30) {
                textStartX = xRange.height() - textBoundPlusPadding.width() - 30;
            }
            boolean rectOnTop = false;
            // Screen y grows downward, so a point in the lower half of the y range gets the box
            // above it. With the defaults, the apex is then 14 px above the point and the box
            // bottom is triangleHeight above the apex.
            if (focusPoint.y > (yRange.top + yRange.height() / 2)) {
                rectOnTop = true;
                textStartY = focusPoint.y - circleOffset - textBoundPlusPadding.height() - triangleHeight - verticalOffset;
                trianglePos.y = (int) (focusPoint.y - circleOffset - verticalOffset);
            }

            Rect backRect = moveRect(textBoundPlusPadding, new Point((int) (textStartX), (int) (textStartY)));

            // The triangle is drawn from the apex to the two base corners and back to the apex, in
            // the same translucent fill as the box.
            List<Point> trianglePoints = buildTrianglePoints(trianglePos, backRect, rectOnTop);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor(textBackgroundColor));

            Path trianglePath = new Path();
            trianglePath.setFillType(Path.FillType.EVEN_ODD);

            trianglePath.moveTo(trianglePos.x, trianglePos.y);
            trianglePath.lineTo(trianglePoints.get(1).x, trianglePoints.get(1).y);
            trianglePath.lineTo(trianglePoints.get(2).x, trianglePoints.get(2).y);
            trianglePath.lineTo(trianglePoints.get(0).x, trianglePoints.get(0).y);

            trianglePath.close();

            canvas.drawPath(trianglePath, paint);

            canvas.drawRect(backRect.left, backRect.top, backRect.right, backRect.bottom, paint);

            // Text starts textPadding inside the box; its baseline sits textPadding plus the
            // measured text height below the box top, less 2.
            drawLabel(canvas, label, textPadding + textStartX, textBound.height() + textStartY + textPadding - 2);
        }

    }

    Rect measureTextBounds(String label, int textSize) {
        paint.setTextSize(textSize);
        Rect textBound = new Rect();
        paint.getTextBounds(label, 0, label.length(), textBound);
        // After the first call, each height is capped at the previous one and the capped value is
        // stored, so measured heights can only stay the same or shrink from call to call.
        if (lastTextHeight != 0) {
            textBound.bottom = textBound.top + Math.min(lastTextHeight, textBound.height());
        }
        lastTextHeight = textBound.height();
        Log.d("getTextBounds", "height is :" + textBound.height());
        return textBound;
    }

    void drawLabel(Canvas canvas, String label, float left, float bottom) {
        String color = pointColor;
        int textColor = Color.parseColor(color);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        canvas.drawText(label, left, bottom, paint);
    }

    List<Point> buildTrianglePoints(Point v1, Rect textRect, boolean rectOnTop) {
        List<Point> trianglePoints = new ArrayList<>();
        trianglePoints.add(v1);
        if (rectOnTop) {
            // The base lies on the box edge nearest the apex and reaches half the apex-to-edge
            // distance each way: triangleHeight 15 gives a base from x - 7 to x + 7.
            int offsetBottomVertxXOffset = (v1.y - textRect.bottom) / 2;
            trianglePoints.add(new Point(v1.x - offsetBottomVertxXOffset, textRect.bottom));
            trianglePoints.add(new Point(v1.x + offsetBottomVertxXOffset, textRect.bottom));
        } else {
            int offsetTopVertxXOffset = (textRect.top - v1.y) / 2;
            trianglePoints.add(new Point(v1.x - offsetTopVertxXOffset, textRect.top));
            trianglePoints.add(new Point(v1.x + offsetTopVertxXOffset, textRect.top));
        }
        return trianglePoints;
    }

    @Override
    public boolean chartSingleTap(float chartX, float chartY) {
        if (clickablePoints.size() == 0) {
            return false;
        } else {
            for (int i = 0; i < clickablePoints.size(); i++) {
                // Takes the first marker in index order whose x lies within 50 px of the tap,
                // ignoring y. The label follows at once through findFocusPoint, but the enlarged
                // focus circle moves only when generatePath next runs.
                if (Math.abs(clickablePoints.get(i).y.x - chartX) < 50) {
                    focusPointIndex = clickablePoints.get(i).x;
                    return true;
                }
            }
            return false;
        }

    }
}

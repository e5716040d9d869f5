package com.zallabex.stock.utils;

/**
 * A span of pixels on one axis of a chart, from bottom to top. For the y axis bottom is the larger
 * pixel value (lower on screen) and top the smaller one; for the x axis bottom is the left edge and
 * top the right edge.
 */
public class Range {
    public float bottom;
    public float top;

    public Range(float bottom, float top) {
        set(bottom, top);
    }

    public void set(float bottom, float top) {
        this.bottom = bottom;
        this.top = top;
    }

    /**
     * The length of the span, whichever end is the larger.
     */
    public float height() {
        return Math.abs(top - bottom);
    }

    /**
     * Places value, taken within [min, max], on the span: min lands on bottom and max on top.
     */
    public float map(float value, float min, float max) {
        return NumberUtils.map(value, min, max, bottom, top);
    }
}

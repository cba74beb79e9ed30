// Stand-in for Zomato photofilters (com.zomato.photofilters, not served here): maps each colour
// value through tone curves, piecewise linear through their knots (null: no curve), the RGB curve
// first, then the red, green and blue ones.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;
import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.SubFilter;

public class ToneCurveSubFilter implements SubFilter {
    private final int[] rgb;
    private final int[] red;
    private final int[] green;
    private final int[] blue;

    public ToneCurveSubFilter(Point[] rgbKnots, Point[] redKnots, Point[] greenKnots, Point[] blueKnots) {
        rgb = table(rgbKnots);
        red = table(redKnots);
        green = table(greenKnots);
        blue = table(blueKnots);
    }

    /**
     * Knots are joined by straight lines here, while Zomato's filter fits a smooth Bezier spline
     * through them, so values between knots come out slightly different.
     */
    private static int[] table(Point[] knots) {
        int[] t = new int[256];
        for (int v = 0; v < 256; v++) {
            float y = v;
            if (knots != null && knots.length > 0) {
                y = v <= knots[0].x ? knots[0].y : knots[knots.length - 1].y;
                for (int k = 1; k < knots.length; k++) {
                    Point a = knots[k - 1];
                    Point b = knots[k];
                    if (v >= a.x && v <= b.x) {
                        y = b.x == a.x ? b.y : a.y + (b.y - a.y) * (v - a.x) / (b.x - a.x);
                        break;
                    }
                }
            }
            t[v] = Math.max(0, Math.min(255, Math.round(y)));
        }
        return t;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        int w = inputImage.getWidth();
        int h = inputImage.getHeight();
        int[] pixels = new int[w * h];
        inputImage.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = red[rgb[(p >> 16) & 0xff]];
            int g = green[rgb[(p >> 8) & 0xff]];
            int b = blue[rgb[p & 0xff]];
            pixels[i] = (p & 0xff000000) | (r << 16) | (g << 8) | b;
        }
        inputImage.setPixels(pixels, 0, w, 0, 0, w, h);
        return inputImage;
    }
}

// Stand-in for Zomato photofilters' ready-made filters (not served here): five looks made of tone
// curves.
package com.zomato.photofilters;

import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter;

public final class SampleFilters {
    private SampleFilters() {
    }

    private static Filter curves(Point[] rgb, Point[] r, Point[] g, Point[] b) {
        Filter filter = new Filter();
        filter.addSubFilter(new ToneCurveSubFilter(rgb, r, g, b));
        return filter;
    }

    private static Point[] knots(float... xy) {
        Point[] points = new Point[xy.length / 2];
        for (int i = 0; i < points.length; i++) points[i] = new Point(xy[2 * i], xy[2 * i + 1]);
        return points;
    }

    /** Brighter mid-tones. */
    public static Filter getStarLitFilter() {
        return curves(knots(0, 0, 90, 130, 255, 255), null, null, null);
    }

    /** Cool: blue raised, red lowered. */
    public static Filter getBlueMessFilter() {
        return curves(null, knots(0, 0, 255, 220), null, knots(0, 30, 255, 255));
    }

    /** Strong contrast with warm highlights. */
    public static Filter getAweStruckVibeFilter() {
        return curves(knots(0, 0, 70, 40, 190, 220, 255, 255), knots(0, 0, 128, 140, 255, 255), null, null);
    }

    /** Green tint in the shadows. */
    public static Filter getLimeStutterFilter() {
        return curves(null, null, knots(0, 40, 128, 150, 255, 255), null);
    }

    /** Darker, faded, slightly blue. */
    public static Filter getNightWhisperFilter() {
        return curves(knots(0, 20, 255, 200), null, null, knots(0, 10, 255, 230));
    }
}

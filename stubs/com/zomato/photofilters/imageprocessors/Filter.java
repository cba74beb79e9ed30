// Stand-in for Zomato photofilters (com.zomato.photofilters, not served here): a chain of
// sub-filters applied to a copy of the bitmap (an empty chain gives an unchanged copy).
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;
import java.util.ArrayList;
import java.util.List;

public class Filter {
    private final List<SubFilter> subFilters = new ArrayList<>();

    public void addSubFilter(SubFilter subFilter) {
        subFilters.add(subFilter);
    }

    public Bitmap processFilter(Bitmap inputImage) {
        if (inputImage == null) return null;
        Bitmap out = inputImage.copy(Bitmap.Config.ARGB_8888, true);
        for (SubFilter subFilter : subFilters) out = subFilter.process(out);
        return out;
    }
}

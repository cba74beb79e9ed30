// Stand-in for Zomato photofilters (com.zomato.photofilters, not served here): one step of a
// filter, changing a mutable bitmap's pixels in place.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public interface SubFilter {
    Bitmap process(Bitmap inputImage);
}

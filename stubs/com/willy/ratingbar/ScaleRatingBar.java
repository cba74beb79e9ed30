// Stand-in for SimpleRatingBar's com.willy.ratingbar.ScaleRatingBar (not served here): a row of
// five tappable stars; tapping star N sets the rating to N, fills stars 1..N and tells the listener.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ScaleRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(ScaleRatingBar ratingBar, float rating, boolean fromUser);
    }

    private OnRatingChangeListener listener;

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Always five stars here: the star count, rating and step size the library reads from XML
        // attributes are ignored.
        for (int i = 1; i <= 5; i++) {
            final int star = i;
            TextView view = new TextView(context);
            view.setText("\u2605");
            view.setTextSize(32);
            view.setPadding(8, 0, 8, 0);
            view.setOnClickListener(v -> setRating(star, true));
            addView(view);
        }
        setRating(0, false);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Private in this stub, while the library's setRating is public.
     */
    private void setRating(float value, boolean fromUser) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < value ? Color.rgb(255, 193, 7) : Color.GRAY);
        }
        if (listener != null) {
            listener.onRatingChange(this, value, fromUser);
        }
    }
}

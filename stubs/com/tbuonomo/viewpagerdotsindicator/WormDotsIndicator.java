// Stand-in for the dotsindicator library's WormDotsIndicator (not served here): one dot per page of
// the ViewPager it is set to, and a worm that stretches from the current page's dot to the next
// one as the pager scrolls.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class WormDotsIndicator extends View {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dot = 8 * getResources().getDisplayMetrics().density;
    private ViewPager pager;
    private int position;
    private float offset;

    public WormDotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.GRAY);
        wormPaint.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        position = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int page, float pageOffset, int pixels) {
                position = page;
                offset = pageOffset;
                invalidate();
            }
        });
        requestLayout();
    }

    private int count() {
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (Math.max(0, 2 * count() - 1) * dot);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) dot, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = dot / 2;
        for (int i = 0; i < count(); i++) canvas.drawCircle(2 * dot * i + r, r, r, dotPaint);
        if (count() == 0) return;
        // the worm's head runs ahead in the first half of a scroll, its tail catches up in the second
        float head = 2 * dot * (position + Math.min(1f, 2 * offset));
        float tail = 2 * dot * (position + Math.max(0f, 2 * offset - 1));
        canvas.drawRoundRect(new RectF(tail, 0, head + dot, dot), r, r, wormPaint);
    }
}

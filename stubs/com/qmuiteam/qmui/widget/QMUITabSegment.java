// Stand-in for QMUI Android 1.x's QMUITabSegment (not served for androidx): a row of text tabs over a
// ViewPager. A tapped tab selects its pager page, a page change selects its tab; the selected tab takes
// the selected colour and the indicator drawable is drawn under it.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's segment is a horizontal scroll view, but this is a plain row. In MODE_SCROLLABLE,
 * tabs that overflow it are not scrolled.
 */
public class QMUITabSegment extends LinearLayout {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    public static class Tab {
        private final CharSequence text;

        public Tab(CharSequence text) {
            this.text = text;
        }
    }

    private final List<Tab> tabs = new ArrayList<>();
    private ViewPager viewPager;
    private int mode = MODE_FIXED;
    private int selectedIndex = -1;
    private boolean hasIndicator = true;
    private boolean indicatorWidthAdjustContent = true;
    private Drawable indicatorDrawable;
    private int normalColor = Color.GRAY;
    private int selectedColor = Color.BLACK;

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public QMUITabSegment addTab(Tab tab) {
        tabs.add(tab);
        return this;
    }

    /**
     * With useAdapterTitle the tabs are replaced by the adapter's page titles.
     */
    public void setupWithViewPager(ViewPager pager, boolean useAdapterTitle) {
        viewPager = pager;
        if (useAdapterTitle && pager.getAdapter() != null) {
            tabs.clear();
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                tabs.add(new Tab(pager.getAdapter().getPageTitle(i)));
            }
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        notifyDataChanged();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setHasIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
    }

    public void setIndicatorWidthAdjustContent(boolean adjust) {
        indicatorWidthAdjustContent = adjust;
    }

    public void setIndicatorDrawable(Drawable drawable) {
        indicatorDrawable = drawable;
    }

    public void setDefaultNormalColor(int color) {
        normalColor = color;
    }

    public void setDefaultSelectedColor(int color) {
        selectedColor = color;
    }

    /**
     * Rebuilds the tab views from the tabs and the settings, keeping the pager's page selected.
     */
    public void notifyDataChanged() {
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setText(tabs.get(i).text);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(15);
            final int index = i;
            tv.setOnClickListener(v -> {
                if (viewPager != null) {
                    viewPager.setCurrentItem(index, true);
                }
                selectTab(index);
            });
            LayoutParams lp = mode == MODE_FIXED ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            addView(tv, lp);
        }
        int current = viewPager != null ? viewPager.getCurrentItem() : Math.max(selectedIndex, 0);
        selectedIndex = -1;
        selectTab(current);
    }

    public void selectTab(int index) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == index ? selectedColor : normalColor);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The indicator jumps to the selected tab when it is redrawn. The library's indicator
        // slides along as the pager scrolls; this one does not.
        if (!hasIndicator || indicatorDrawable == null || selectedIndex < 0 || selectedIndex >= getChildCount()) {
            return;
        }
        TextView tab = (TextView) getChildAt(selectedIndex);
        int width = tab.getWidth();
        if (indicatorWidthAdjustContent) {
            width = Math.min(width, (int) tab.getPaint().measureText(tab.getText().toString()));
        }
        int left = tab.getLeft() + (tab.getWidth() - width) / 2;
        int height = indicatorDrawable.getIntrinsicHeight() > 0 ? indicatorDrawable.getIntrinsicHeight() : 4;
        indicatorDrawable.setBounds(left, getHeight() - height, left + width, getHeight());
        indicatorDrawable.draw(canvas);
    }
}

/*
 * Hosts the picture-cut tool panel. It inflates its layout, then binds a tab strip to a ViewPager
 * whose adapter serves four fragments: style, border width, border colour and filter. The
 * fragments are created as fields along with the view, and the adapter runs on the hosting
 * activity's support fragment manager, so the view's context must be a BaseActivity. updateVip
 * passes a refresh through to the filter page.
 */
package com.melnelin.qcf.mjhz.cutpic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.base.BaseActivity;
import com.melnelin.qcf.mjhz.cutpic.fragment.CutPicToolForBorderColorFragment;
import com.melnelin.qcf.mjhz.cutpic.fragment.CutPicToolForBorderWidthFragment;
import com.melnelin.qcf.mjhz.cutpic.fragment.CutPicToolForStyleFragment;
import com.melnelin.qcf.mjhz.cutpic.fragment.TemPuzzleToolForFilterFragment;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class CutPicToolView extends ConstraintLayout {
    private QMUITabSegment segment;
    private ViewPager viewPager;
    /**
     * Created eagerly; the adapter returns these same instances, except that instantiateItem can
     * swap the filter field for a restored fragment.
     */
    private CutPicToolForStyleFragment cutPicToolForStyleFragment = new CutPicToolForStyleFragment();
    private CutPicToolForBorderWidthFragment cutPicToolForBorderWidthFragment = new CutPicToolForBorderWidthFragment();
    private CutPicToolForBorderColorFragment cutPicToolForBorderColorFragment = new CutPicToolForBorderColorFragment();
    private TemPuzzleToolForFilterFragment temPuzzleToolForFilterFragment = new TemPuzzleToolForFilterFragment();

    public CutPicToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view, so the lookups below resolve against its children.
        LayoutInflater.from(context).inflate(R.layout.view_cut_pic_tool, this);

        segment = findViewById(R.id.segment);
        viewPager = findViewById(R.id.viewpager);
        setSegment();
    }

    private void setSegment() {
        // The adapter field is already set here, because field initialisers run after the super
        // constructor and before the rest of the constructor body.
        viewPager.setAdapter(tool_page_adapter);
        // With only four pages, this limit keeps all of them attached, so switching tabs does not
        // destroy fragment state.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setCurrentItem(0, true);
        // Tabs are added in the adapter's page order, so each tab index matches its page position.
        segment.addTab(new QMUITabSegment.Tab(getContext().getString(R.string.cut_pic_style)));
        segment.addTab(new QMUITabSegment.Tab(getContext().getString(R.string.cut_pic_border_width)));
        segment.addTab(new QMUITabSegment.Tab(getContext().getString(R.string.cut_pic_border_color)));
        segment.addTab(new QMUITabSegment.Tab(getContext().getString(R.string.cut_pic_filter)));
        segment.setupWithViewPager(viewPager, false);
        segment.setMode(1);
        segment.setHasIndicator(true);
        segment.setIndicatorWidthAdjustContent(true);
        segment.setIndicatorDrawable(ContextCompat.getDrawable(getContext(), R.drawable.sg_tem_puzzle_tool));
        segment.setDefaultNormalColor(ContextCompat.getColor(getContext(), R.color.white));
        segment.setDefaultSelectedColor(ContextCompat.getColor(getContext(), R.color.color_ffe000_100));

        // Refreshes the tab strip once the tabs and styling above are applied.
        segment.notifyDataChanged();
    }

    /**
     * Asks the filter page to refresh its UI, reaching the instance currently shown even after a
     * restore.
     */
    public void updateVip(){
        if(temPuzzleToolForFilterFragment != null) {
            temPuzzleToolForFilterFragment.updateUI();
        }
    }

    /**
     * Casts the context to BaseActivity for its support fragment manager, so any other context
     * throws ClassCastException during construction; getContext already works here because
     * super(context, attrs) has run.
     */
    private FragmentPagerAdapter tool_page_adapter = new FragmentPagerAdapter(((BaseActivity) getContext()).getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 3 match the tab order; the null default is never reached while
            // getCount returns 4.
            switch (position) {
                case 0:
                    return cutPicToolForStyleFragment;
                case 1:
                    return cutPicToolForBorderWidthFragment;
                case 2:
                    return cutPicToolForBorderColorFragment;
                case 3:
                    return temPuzzleToolForFilterFragment;
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return 4;
        }

        /**
         * After the activity is recreated the adapter hands back the restored filter page instead
         * of calling getItem, so the field is pointed at the page that is shown.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (position == 3) {
                temPuzzleToolForFilterFragment = (TemPuzzleToolForFilterFragment) item;
            }
            return item;
        }
    };
}

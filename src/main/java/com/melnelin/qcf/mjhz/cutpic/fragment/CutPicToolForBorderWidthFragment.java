/*
 * Lets the user pick a border width with a RangeSeekBar. Each change of the left value is cut to
 * an int, posted on the default EventBus as a MessageEvent with code 4, and shown in tv_num. At
 * start the bar is set to 0 and the label shows 0.
 */
package com.melnelin.qcf.mjhz.cutpic.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.base.BaseFragment;
import com.melnelin.qcf.mjhz.cutpic.range.OnRangeChangedListener;
import com.melnelin.qcf.mjhz.cutpic.range.RangeSeekBar;
import com.melnelin.qcf.mjhz.util.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class CutPicToolForBorderWidthFragment extends BaseFragment {
    @BindView(R.id.seekbar)
    RangeSeekBar seekbar;
    @BindView(R.id.tv_num)
    TextView tv_num;

    @Override
    public void finishCreateView(Bundle state) {
        seekbar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Only the left value is used, and the cast truncates, so 12.8 becomes 12.
                int num = (int) leftValue;
                EventBus.getDefault().post(new MessageEvent(4, num));
                updateUI(num);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        seekbar.setProgress(0);
        // The label is written here as well rather than relying on setProgress to run the
        // listener.
        updateUI(0);
    }

    private void updateUI(int num) {
        // Appending "" turns the int into its decimal text, so 7 shows as "7".
        tv_num.setText(num + "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cut_pic_tool_for_border_width;
    }
}

/*
 * Filter picker: a horizontal FilterAdapter list chooses a filter index and a RangeSeekBar sets
 * that filter's intensity. Each pick or bar change posts a MessageEvent with code 6 on the default
 * EventBus, carrying the text "index,intensity". updateUI() redraws the label, the bar's
 * visibility and the adapter's index from the fields. updateUI(ItemsBean) takes the values from
 * the last ActivityRecordBean of an item instead. Index 0 hides the bar.
 */
package com.melnelin.qcf.mjhz.cutpic.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.base.BaseFragment;
import com.melnelin.qcf.mjhz.cutpic.adapter.FilterAdapter;
import com.melnelin.qcf.mjhz.cutpic.bean.TemBean;
import com.melnelin.qcf.mjhz.cutpic.range.OnRangeChangedListener;
import com.melnelin.qcf.mjhz.cutpic.range.RangeSeekBar;
import com.melnelin.qcf.mjhz.util.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class TemPuzzleToolForFilterFragment extends BaseFragment {

    @BindView(R.id.rl_filter)
    RecyclerView rl_filter;
    @BindView(R.id.seekbar)
    RangeSeekBar seekbar;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.ll_seekbar)
    LinearLayout ll_seekbar;

    /**
     * index is the chosen filter position, where 0 hides the bar; intensity is the last value
     * taken from the bar.
     */
    private int index;
    private int intensity;

    FilterAdapter adapter;

    @Override
    public void finishCreateView(Bundle state) {
        index = 0;
        intensity = 50;

        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rl_filter.setLayoutManager(manager);
        adapter = new FilterAdapter(requireContext(), position -> {
            // A new pick always starts at intensity 90, so position 3 posts "3,90".
            EventBus.getDefault().post(new MessageEvent(6, position + "," + 90));
            index = position;
            intensity = 90;
            seekbar.setProgress(intensity);
            updateUI();
        });
        rl_filter.setAdapter(adapter);
        seekbar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // The left value is truncated and sent with the current index, so index 2 and 45.6
                // post "2,45".
                intensity = (int) leftValue;
                EventBus.getDefault().post(new MessageEvent(6, index + "," + intensity));
                updateUI();
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        // The first screen shows filter 0 with intensity 50, and the bar stays hidden because the
        // index is 0.
        seekbar.setProgress(intensity);
        updateUI();
    }

    /**
     * When this is not -1, the next updateUI() copies it into index and resets it to -1, so it
     * applies only once.
     */
    private int pre_index = -1;

    public void updateUI() {
        if (pre_index != -1) {
            index = pre_index;
            pre_index = -1;
        }
        tv_num.setText(intensity + "");
        // INVISIBLE hides the bar but keeps its space in the layout.
        ll_seekbar.setVisibility(index == 0 ? View.INVISIBLE : View.VISIBLE);
        adapter.index = index;
        // All rows are redrawn, so both the old and the new index refresh.
        adapter.notifyDataSetChanged();
    }

    public void updateUI(TemBean.ItemsBean itemsBean) {
        // Only a list with more than one record uses the last one. For size 3 that is get(2). With
        // one record or none, index and bar both fall back to 0.
        if (itemsBean.getActivityRecordBeans().size() > 1){
            index = itemsBean.getActivityRecordBeans().get(itemsBean.getActivityRecordBeans().size() - 1).getFilter_style();
            if (seekbar != null){
                seekbar.setProgress(itemsBean.getActivityRecordBeans().get(itemsBean.getActivityRecordBeans().size() - 1).getIntensity());
            }
        }else {
            index = 0;
            if (seekbar != null){
                seekbar.setProgress(0);
            }
        }
        // The label and the intensity field are not changed here; only the bar, its visibility and
        // the adapter follow the record.
        ll_seekbar.setVisibility(index == 0 ? View.INVISIBLE : View.VISIBLE);
        adapter.index = index;
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tem_puzzle_tool_for_filter;
    }
}

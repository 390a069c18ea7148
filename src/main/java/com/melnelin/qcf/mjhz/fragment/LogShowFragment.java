package com.melnelin.qcf.mjhz.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnelin.qcf.mjhz.R;

/**
 * The period log alone: the marked month calendar, the selected day's cycle day and phase, and the
 * period buttons, all done by HomeFragment's code; future days say they can't be recorded.
 */
public class LogShowFragment extends HomeFragment {
    @BindView(R.id.tv_home_future_record)
    TextView tv_home_future_record;
    @BindView(R.id.tv_log_title)
    TextView tv_log_title;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_log_show;
    }

    @Override
    void initHome() {
    }

    @Override
    void showDayMore(int phase, boolean future) {
        tv_home_future_record.setVisibility(future ? View.VISIBLE : View.GONE);
        btn_period_get.setVisibility(future ? View.GONE : View.VISIBLE);
        btn_period_remove.setVisibility(future ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.btn_period_remove, R.id.btn_period_get, R.id.tv_log_today, R.id.iv_about})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}

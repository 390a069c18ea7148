package com.melnelin.qcf.mjhz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.base.BaseActivity;
import com.melnelin.qcf.mjhz.widget.WheelPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Onboarding, first step: the first day of the last period, picked among the recent days (newest
 * last, today selected). Continue hands it to CycleLengthActivity, which saves it with the rest.
 */
public class LastPeriodActivity extends BaseActivity {
    /** How many recent days the wheel offers. */
    public static final int DAY_COUNT = 60;

    @BindView(R.id.btn_continue)
    Button btn_continue;
    @BindView(R.id.wheelpicker)
    WheelPicker wheelpicker;

    /** The wheel's days as yyyy-MM-dd, oldest first. */
    private final List<String> days = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_last_period;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true, 0).init();
        List<String> shown = new ArrayList<>();
        recentDays(DAY_COUNT, days, shown);
        wheelpicker.setData(shown);
        wheelpicker.setSelectedItemPosition(days.size() - 1);
    }

    /**
     * Fills days (yyyy-MM-dd) and shown (the same with the weekday) with the last count days, today
     * last.
     */
    public static void recentDays(int count, List<String> days, List<String> shown) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat readable = new SimpleDateFormat("yyyy-MM-dd  EEE", Locale.getDefault());
        for (int i = count - 1; i >= 0; i--) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, -i);
            days.add(day.format(calendar.getTime()));
            shown.add(readable.format(calendar.getTime()));
        }
    }

    @OnClick({R.id.btn_continue})
    public void onViewClicked(View view) {
        startActivity(new Intent(this, CycleLengthActivity.class)
                .putExtra(CycleLengthActivity.LAST_DATE, days.get(wheelpicker.getCurrentItemPosition())));
    }
}

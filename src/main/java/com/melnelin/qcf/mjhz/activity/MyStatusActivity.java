/*
 * Status screen that reads lastDate, cycleLength and nowPeriodLength from preferences and shows
 * them as text. Each row builds a list of options and a starting position, and opens one shared
 * bottom wheel dialog. The dialog's confirm passes the wheel position to a per-row OnPicked, which
 * maps it back to a stored value. It then reloads the texts from preferences and sets RESULT_OK.
 * Non-pro users get a native ad in a closable card.
 */
package com.melnelin.qcf.mjhz.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.base.BaseActivity;
import com.melnelin.qcf.mjhz.util.CommonUtil;
import com.melnelin.qcf.mjhz.util.PreferenceUtil;
import com.melnelin.qcf.mjhz.widget.WheelPicker;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnyLayer;

/**
 * Shows lastDate, cycleLength and nowPeriodLength; each row opens a wheel dialog whose confirm saves
 * the value and sets RESULT_OK, so the caller knows to reload. Non-pro users see a native ad card.
 */
public class MyStatusActivity extends BaseActivity {

    @BindView(R.id.iv_status_back)
    ImageView iv_status_back;
    @BindView(R.id.tv_my_status_last)
    TextView tv_my_status_last;
    @BindView(R.id.tv_my_status_cycle)
    TextView tv_my_status_cycle;
    @BindView(R.id.tv_my_status_period)
    TextView tv_my_status_period;
    @BindView(R.id.native_container)
    FrameLayout container;
    @BindView(R.id.cl_native)
    ConstraintLayout cl_native;
    @BindView(R.id.iv_close_ad)
    ImageView iv_close_ad;

    /**
     * Gets the wheel position; each caller turns it back into the value to store.
     */
    private interface OnPicked {
        void onPicked(int position);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_status;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true, 0).init();
        showStatus();
        // The ad is loaded into container only for non-pro users; pro users lose the whole card.
        if (!CommonUtil.isVip()) {
            BFYAdMethod.showNativeAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), container);
        } else {
            cl_native.setVisibility(View.GONE);
        }
    }

    private void showStatus() {
        tv_my_status_last.setText(PreferenceUtil.getString("lastDate", ""));
        // The defaults 28 and 5 match those given to pickNumber below, so the text and the wheel's
        // start agree when nothing is stored.
        tv_my_status_cycle.setText(getString(R.string.onboarding_days, PreferenceUtil.getInt("cycleLength", 28)));
        tv_my_status_period.setText(getString(R.string.onboarding_days, PreferenceUtil.getInt("nowPeriodLength", 5)));
    }

    @OnClick({R.id.iv_status_back, R.id.iv_close_ad, R.id.rl_last, R.id.rl_cycle, R.id.rl_period})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_status_back:
                finish();
                break;
            case R.id.iv_close_ad:
                cl_native.setVisibility(View.GONE);
                break;
            case R.id.rl_last:
                // The recent days, reaching back to the saved date when it is older.
                String lastDate = PreferenceUtil.getString("lastDate", "");
                List<String> days = new ArrayList<>();
                List<String> shown = new ArrayList<>();
                // At least DAY_COUNT days. If the gap to the saved date is 90, the count is 91 and
                // the saved date becomes the first entry.
                LastPeriodActivity.recentDays(Math.max(LastPeriodActivity.DAY_COUNT, CommonUtil.getGapCount(lastDate, CommonUtil.getToday()) + 1), days, shown);
                // -1 when the saved date is not in the list, for example an empty string; then
                // today, the last entry, is selected.
                int last = days.indexOf(lastDate);
                showPicker(R.string.status_last, shown, last < 0 ? days.size() - 1 : last,
                        position -> PreferenceUtil.put("lastDate", days.get(position)));
                break;
            case R.id.rl_cycle:
                pickNumber(R.string.status_cycle, "cycleLength", 28, CycleLengthActivity.MIN_CYCLE, CycleLengthActivity.MAX_CYCLE);
                break;
            case R.id.rl_period:
                // Period length is offered from 2 to 10 days.
                pickNumber(R.string.status_period, "nowPeriodLength", 5, 2, 10);
                break;
            default:
                break;
        }
    }

    private void pickNumber(int title, String key, int defValue, int min, int max) {
        List<String> items = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            items.add(getString(R.string.onboarding_days, i));
        }
        // The start is the stored value minus min: cycleLength 30 opens at 30 - 21 = 9. Saving
        // inverts it: 21 + 9 = 30.
        showPicker(title, items, PreferenceUtil.getInt(key, defValue) - min, position -> PreferenceUtil.put(key, min + position));
    }

    /** A wheel dialog over items; confirm saves through onPicked, refreshes the texts and marks the result. */
    private void showPicker(int title, List<String> items, int selected, OnPicked onPicked) {
        // A fresh dialog is built for each click; cancel only dismisses it and saves nothing.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_status_picker)
                .gravity(Gravity.BOTTOM)
                .bindData(layer -> {
                    ((TextView) layer.getView(R.id.tv_status_picker_title)).setText(title);
                    WheelPicker wheel = (WheelPicker) layer.getView(R.id.status_wheel);
                    wheel.setData(items);
                    wheel.setSelectedItemPosition(selected);
                })
                .onClickToDismiss(R.id.tv_status_picker_cancel)
                .onClickToDismiss(R.id.tv_status_picker_ok, (layer, v) -> {
                    // The position is read at confirm time. showStatus then reloads from
                    // preferences, so the texts show what was actually saved.
                    onPicked.onPicked(((WheelPicker) layer.getView(R.id.status_wheel)).getCurrentItemPosition());
                    showStatus();
                    setResult(RESULT_OK);
                })
                .show();
    }
}

/*
 * Handles a click on an unlock layer shown by HomeFragment. With a network connection, it logs
 * analytics events chosen by way, dismisses the layer and shows a rewarded video. The video's
 * callback logs more events, appends the selected date to the "lockDay" preference and preloads
 * data for the day gap. It then shows the unlock dialog and, after 500 ms, scrolls the calendar to
 * that date. Without a network connection, only an error toast appears.
 */
package com.melnelin.qcf.mjhz.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.util.CommonUtil;
import com.melnelin.qcf.mjhz.util.OSUtil;
import com.melnelin.qcf.mjhz.util.PreferenceUtil;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

class RewardUnlockClickListener implements LayerManager.OnLayerClickListener {
    final HomeFragment fragment;
    /**
     * 0 selects one set of event ids and any other value selects the other; the value is also
     * passed to showRewardVideoAd.
     */
    final int way;

    RewardUnlockClickListener(HomeFragment fragment, int way) {
        this.fragment = fragment;
        this.way = way;
    }

    @Override
    public void onClick(AnyLayer layer, View view) {
        if (OSUtil.isNetworkAvailable(fragment.requireContext())) {
            if (way == 0) {

                CommonUtil.mobclickAnalytics(fragment.requireContext(), "029_.2.1.0_ad24");
            } else {
                CommonUtil.mobclickAnalytics(fragment.requireContext(), "033_.2.1.0_ad28");
            }
            CommonUtil.mobclickAnalytics(fragment.requireContext(), "004_.2.0.0_ad3");
            // The layer is closed before the video starts.
            layer.dismiss();

            fragment.showRewardVideoAd(() -> {
                if (way == 0) {
                    CommonUtil.mobclickAnalytics(fragment.requireContext(), "031_.2.1.0_ad26");
                } else {
                    CommonUtil.mobclickAnalytics(fragment.requireContext(), "035_.2.1.0_ad30");
                }
                CommonUtil.mobclickAnalytics(fragment.requireContext(), "006_.2.0.0_ad5");

                // The day gap from historyLastDate to selectDate is passed to preloadPregnancy;
                // the date is then appended to "lockDay" with no separator.
                int interval = CommonUtil.getGapCount(fragment.historyLastDate, fragment.selectDate);

                //记录锁定某天
                PreferenceUtil.put("lockDay", PreferenceUtil.getString("lockDay", "") + fragment.selectDate);

                fragment.preloadPregnancy(interval);

                fragment.showUnlockDialog();

                // 成功后手动刷新一下mCalendarView
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // selectDate is split on "-" into year, month and day, each parsed as an
                        // int; a date in any other form throws here inside the delayed runnable.
                        fragment.mCalendarView.scrollToCalendar(Integer.parseInt(fragment.selectDate.split("-")[0]), Integer.parseInt(fragment.selectDate.split("-")[1]), Integer.parseInt(fragment.selectDate.split("-")[2]));
                    }
                }, 500);

            }, way);
        } else {
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * finishCreateView first loads the saved cycle settings into fields. It then makes the month
 * calendar (mCalendarView) the source of the selected day: a selection sets selectDate, and
 * showDay computes the cycle day and the cycle's first day from the fields. showDayMore keeps the
 * week-row calendar on the same day, sets the buttons and the mood list, and either shows the lock
 * or the chance. The period buttons save a new setting, then refresh redraws the marks and texts.
 * Each CalendarView's tag holds the [year, month] that markMonths last marked, and refresh and
 * showDayMore read it back, so markMonths must run on both calendars before either is called.
 */
package com.melnelin.qcf.mjhz.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallback;
import com.blankj.utilcode.util.ImageUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.activity.HomeActivity;
import com.melnelin.qcf.mjhz.base.BaseFragment;
import com.melnelin.qcf.mjhz.util.CommonUtil;
import com.melnelin.qcf.mjhz.util.PeriodUtil;
import com.melnelin.qcf.mjhz.util.PreferenceUtil;
import com.melnelin.qcf.mjhz.widget.LightningView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import per.goweii.anylayer.AnyLayer;

/**
 * Home tab: the period calendar marked by phase, the selected day's cycle day, phase and chance of
 * pregnancy (hidden for future days until unlocked or pro), the period buttons, the mood log, share,
 * pro entries and the banner. Reads "lastDate", "cycleLength", "nowPeriodLength", "lockDay" and
 * "isPro"; moods are kept as "mood_" + date, the mood keys joined by ",".
 */
public class HomeFragment extends BaseFragment {
    /**
     * Chance of pregnancy in percent, indexed by PeriodUtil's phase: PERIOD, SAFE, FERTILE, PEAK.
     */
    private static final int[] CHANCE = {3, 8, 25, 35};
    /**
     * These phase arrays use the same index order as CHANCE, so each one needs an entry for every
     * phase PeriodUtil can return. CHANCE_TEXT uses the low text for both the first and second
     * phases.
     */
    private static final int[] CHANCE_TEXT = {R.string.home_chance_low, R.string.home_chance_low, R.string.home_chance_high, R.string.home_chance_highest};
    private static final int[] PHASE_NAME = {R.string.home_phase_period, R.string.home_phase_safe, R.string.home_phase_fertile, R.string.home_phase_peak};
    private static final int[] PHASE_TIP = {R.string.home_tip_period, R.string.home_tip_safe, R.string.home_tip_fertile, R.string.home_tip_peak};
    private static final int[] PHASE_COLOR = {R.color.home_period, R.color.home_safe, R.color.home_fertile, R.color.home_peak};
    /**
     * MOOD_KEY strings are what gets saved in preferences. MOOD_NAME and MOOD_COLOR run parallel
     * to it, so one index is valid in all three. Renaming a key would leave moods already saved
     * under the old key unread.
     */
    private static final String[] MOOD_KEY = {"happy", "calm", "sad", "angry", "tired", "sick"};
    private static final int[] MOOD_NAME = {R.string.home_mood_happy, R.string.home_mood_calm, R.string.home_mood_sad, R.string.home_mood_angry, R.string.home_mood_tired, R.string.home_mood_sick};
    private static final int[] MOOD_COLOR = {R.color.home_mood_happy, R.color.home_mood_calm, R.color.home_mood_sad, R.color.home_mood_angry, R.color.home_mood_tired, R.color.home_mood_sick};

    @BindView(R.id.iv_home_share)
    ImageView iv_home_share;
    @BindView(R.id.iv_open_pro)
    ImageView iv_open_pro;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout mLayout;
    @BindView(R.id.dragView)
    RelativeLayout dragView;
    @BindView(R.id.log_calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.iv_about)
    ImageView iv_about;
    @BindView(R.id.tv_log_today)
    TextView tv_log_today;
    @BindView(R.id.btn_period_remove)
    Button btn_period_remove;
    @BindView(R.id.btn_period_get)
    Button btn_period_get;
    @BindView(R.id.btn_period_today)
    Button btn_period_today;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.iv_logs_bottom_logo)
    ImageView iv_logs_bottom_logo;
    @BindView(R.id.tv_top_day)
    TextView tv_top_day;
    @BindView(R.id.tv_top_content)
    TextView tv_top_content;
    @BindView(R.id.rl_home_top_moodlist)
    RelativeLayout rl_home_top_moodlist;
    @BindView(R.id.moodlist_recyclerview)
    RecyclerView moodlist_recyclerview;
    @BindView(R.id.moodlist_second_recyclerview)
    RecyclerView moodlist_second_recyclerview;
    @BindView(R.id.ll_calendar_month)
    LinearLayout ll_calendar_month;
    @BindView(R.id.ll_calendar_week)
    LinearLayout ll_calendar_week;
    @BindView(R.id.rl_home_bg)
    ImageView rl_home_bg;
    @BindView(R.id.tv_pregnancy)
    TextView tv_pregnancy;
    @BindView(R.id.tv_home_lock)
    TextView tv_home_lock;
    @BindView(R.id.iv_home_lock)
    ImageView iv_home_lock;
    @BindView(R.id.tv_home_day)
    TextView tv_home_day;
    @BindView(R.id.csl_home_lock)
    LinearLayout csl_home_lock;
    @BindView(R.id.csl_home_unlock)
    ConstraintLayout csl_home_unlock;
    @BindView(R.id.rl_home_add)
    RelativeLayout rl_home_add;
    @BindView(R.id.log_calendarLayout)
    CalendarLayout log_calendarLayout;
    @BindView(R.id.csl_main)
    ConstraintLayout csl_main;
    @BindView(R.id.tv_pregnancy_bottom)
    TextView tv_pregnancy_bottom;
    @BindView(R.id.tv_pregnancy_percent)
    TextView tv_pregnancy_percent;
    @BindView(R.id.tv_pregnancy_text)
    TextView tv_pregnancy_text;
    @BindView(R.id.tv_pregnancy_percent_bottom)
    TextView tv_pregnancy_percent_bottom;
    @BindView(R.id.tv_pregnancy_text_bottom)
    TextView tv_pregnancy_text_bottom;
    @BindView(R.id.csl_home_unlock_bottom)
    ConstraintLayout csl_home_unlock_bottom;
    @BindView(R.id.ll_home_lock_bottom)
    LinearLayout ll_home_lock_bottom;
    @BindView(R.id.iv_home_lock_bottom)
    ImageView iv_home_lock_bottom;
    @BindView(R.id.tv_home_lock_bottom)
    TextView tv_home_lock_bottom;
    @BindView(R.id.csl_pregnancy_bottom)
    ConstraintLayout csl_pregnancy_bottom;
    @BindView(R.id.csl_pregnancy_center)
    ConstraintLayout csl_pregnancy_center;
    @BindView(R.id.iv_add_not)
    ImageView iv_add_not;
    @BindView(R.id.iv_pregnancy_logo)
    ImageView iv_pregnancy_logo;
    @BindView(R.id.rl_period_button)
    RelativeLayout rl_period_button;
    @BindView(R.id.csl_today)
    ConstraintLayout csl_today;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.iv_close_vip)
    ImageView iv_close_vip;
    @BindView(R.id.iv_free_ad)
    ImageView iv_free_ad;
    @BindView(R.id.csl_log_banner)
    ConstraintLayout csl_log_banner;
    @BindView(R.id.banner_container)
    FrameLayout container;
    @BindView(R.id.lv_light)
    LightningView lv_light;
    @BindView(R.id.cl_show_ad_over_tips)
    ConstraintLayout cl_show_ad_over_tips;
    @BindView(R.id.ll_tips)
    LinearLayout ll_tips;
    @BindView(R.id.iv_tips)
    ImageView iv_tips;
    @BindView(R.id.tv_main_tip)
    TextView tv_main_tip;

    /**
     * In-memory copies of the saved settings. loadData fills them, and the period buttons rewrite
     * them before calling refresh.
     */
    String lastDate;
    int cycleLength;
    int nowPeriodLength;
    /**
     * The selected day and the first day of its cycle, yyyy-MM-dd.
     */
    String selectDate;
    /**
     * First day of the selected day's cycle, set by showDay. The period-end button measures from
     * it, and so does the chance shown for the day.
     */
    String historyLastDate;
    /**
     * The picture to share once the storage permission (request code 9999) is granted.
     */
    private Bitmap shareBitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Must run before any markMonths or showDay call, since both read lastDate, cycleLength
        // and nowPeriodLength.
        loadData();
        // Turning the month page re-marks the new month and stores it in the tag.
        mCalendarView.setOnMonthChangeListener((year, month) -> markMonths(mCalendarView, year, month));
        mCalendarView.setOnCalendarSelectListener((calendar, isClick) -> {
            // Formatted with Locale.US and zero padding, giving the yyyy-MM-dd form that
            // toCalendar and the CommonUtil date helpers take.
            selectDate = String.format(Locale.US, "%04d-%02d-%02d", calendar.getYear(), calendar.getMonth(), calendar.getDay());
            showDay();
        });
        // Sets the first marks and the tag without waiting for a month change, so refresh and
        // showDayMore find a tag to read.
        markMonths(mCalendarView, mCalendarView.getSelectedCalendar().getYear(), mCalendarView.getSelectedCalendar().getMonth());
        initHome();
        // Runs after initHome, so the week row's listener and tag already exist if this selection
        // leads to showDayMore.
        backToToday();
    }

    /**
     * The parts of the home tab that LogShowFragment has not: week row, mood lists, pro entries,
     * banner and the unlocked tip.
     */
    void initHome() {
        // The week row keeps its own marks and tag, separate from the month calendar's.
        calendarView.setOnMonthChangeListener((year, month) -> markMonths(calendarView, year, month));
        // A day tapped in the week row is selected in the month calendar, which shows it.
        calendarView.setOnCalendarSelectListener((calendar, isClick) -> {
            // The guard breaks a loop: showDayMore scrolls the week row to the month calendar's
            // day, and that selection comes back here. Without the check, each calendar would
            // scroll the other again.
            if (!calendar.equals(mCalendarView.getSelectedCalendar())) {
                mCalendarView.scrollToCalendar(calendar.getYear(), calendar.getMonth(), calendar.getDay());
            }
        });
        markMonths(calendarView, calendarView.getSelectedCalendar().getYear(), calendarView.getSelectedCalendar().getMonth());
        // The picker list: all six moods, four per row. A tap records the mood through this
        // fragment.
        moodlist_recyclerview.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        moodlist_recyclerview.setAdapter(new MoodAdapter(Arrays.asList(0, 1, 2, 3, 4, 5), this));
        // The saved-mood list for selectDate, in one horizontal row. It has no fragment, so taps
        // do nothing, and showDayMore and recordMood rebuild it.
        moodlist_second_recyclerview.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        cl_show_ad_over_tips.setOnClickListener(v -> v.setVisibility(View.GONE));
        // Pro entries hide for VIP users or when ads are off, while the banner depends only on
        // VIP.
        if (CommonUtil.isVip() || !CommonUtil.isShowAd()) {
            hideProEntries();
        }
        if (CommonUtil.isVip()) {
            csl_log_banner.setVisibility(View.GONE);
        } else {
            BFYAdMethod.showBannerAd(requireActivity(), BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), container);
        }
    }

    void loadData() {
        // Defaults when nothing is saved: a cycle starting today, 28 days long, with a 5-day
        // period.
        lastDate = PreferenceUtil.getString("lastDate", CommonUtil.getToday());
        cycleLength = PreferenceUtil.getInt("cycleLength", 28);
        nowPeriodLength = PreferenceUtil.getInt("nowPeriodLength", 5);
    }

    private static Calendar toCalendar(String date) {
        // Expects yyyy-MM-dd. Any other shape throws from the index access or from parseInt.
        String[] ymd = date.split("-");
        Calendar calendar = new Calendar();
        calendar.setYear(Integer.parseInt(ymd[0]));
        calendar.setMonth(Integer.parseInt(ymd[1]));
        calendar.setDay(Integer.parseInt(ymd[2]));
        return calendar;
    }

    /**
     * Marks every day that the month (or a week of it) can show with its phase colour.
     */
    void markMonths(CalendarView view, int year, int month) {
        // Stores the marked month so refresh and showDayMore can mark it again later without
        // asking the calendar.
        view.setTag(new int[]{year, month});
        String first = String.format(Locale.US, "%04d-%02d-01", year, month);
        Map<String, Calendar> schemes = new HashMap<>();
        // The span starts a week before the 1st and runs 42 days after it. This covers the
        // neighbouring-month days at the grid's edges as well as the month itself.
        for (String date : CommonUtil.getDays(CommonUtil.getDateAfter(first, -7), CommonUtil.getDateAfter(first, 42))) {
            int phase = PeriodUtil.getPhase(lastDate, cycleLength, nowPeriodLength, date);
            Calendar calendar = toCalendar(date);
            calendar.setScheme(getString(PHASE_NAME[phase]));
            calendar.setSchemeColor(ContextCompat.getColor(requireContext(), PHASE_COLOR[phase]));
            // Keyed by the calendar's toString, the key form that setSchemeDate looks days up by.
            // The map is built fresh on every call.
            schemes.put(calendar.toString(), calendar);
        }
        view.setSchemeDate(schemes);
    }

    /**
     * After a change of lastDate or nowPeriodLength: new marks on the shown month, new texts.
     */
    void refresh() {
        // The tag is set by the markMonths call in finishCreateView, so it exists by the time the
        // period buttons or onActivityResult reach here.
        int[] shown = (int[]) mCalendarView.getTag();
        markMonths(mCalendarView, shown[0], shown[1]);
        showDay();
    }

    void backToToday() {
        Calendar today = toCalendar(CommonUtil.getToday());
        mCalendarView.scrollToCalendar(today.getYear(), today.getMonth(), today.getDay());
    }

    /**
     * Shows selectDate: its date, cycle day and phase, and what showDayMore adds.
     */
    void showDay() {
        // 1-based day of the cycle that contains selectDate.
        int cycleDay = PeriodUtil.getCycleDay(lastDate, cycleLength, selectDate);
        // Worked example: cycleDay 10 puts historyLastDate 9 days before selectDate; cycleDay 1
        // makes it selectDate itself.
        historyLastDate = CommonUtil.getDateAfter(selectDate, 1 - cycleDay);
        int phase = PeriodUtil.getPhase(cycleDay, cycleLength, nowPeriodLength);
        tv_home_day.setText(selectDate);
        tv_top_day.setText(getString(R.string.home_cycle_day, cycleDay));
        tv_top_content.setText(PHASE_NAME[phase]);
        // The day counts as future only when it lies after today; today itself does not.
        showDayMore(phase, CommonUtil.getGapCount(CommonUtil.getToday(), selectDate) > 0);
    }

    void showDayMore(int phase, boolean future) {
        Calendar selected = mCalendarView.getSelectedCalendar();
        // Keeps the week row on the selected day. The equality check avoids feeding the week row's
        // listener another scroll.
        if (!selected.equals(calendarView.getSelectedCalendar())) {
            calendarView.scrollToCalendar(selected.getYear(), selected.getMonth(), selected.getDay());
        }
        // Marks the week row again with the current fields; after a period button change its marks
        // would otherwise show the old phases.
        int[] shown = (int[]) calendarView.getTag();
        markMonths(calendarView, shown[0], shown[1]);
        tv_main_tip.setText(PHASE_TIP[phase]);
        // Future days hide the period buttons and the add icon. In their place comes iv_add_not,
        // which only shows a toast.
        rl_period_button.setVisibility(future ? View.GONE : View.VISIBLE);
        iv_add.setVisibility(future ? View.GONE : View.VISIBLE);
        iv_add_not.setVisibility(future ? View.VISIBLE : View.GONE);
        moodlist_second_recyclerview.setAdapter(new MoodAdapter(getMoods(), null));
        // The lock shows only for a future day, for a user without VIP, when selectDate is not
        // found as text inside the saved lockDay string.
        if (future && !CommonUtil.isVip() && !PreferenceUtil.getString("lockDay", "").contains(selectDate)) {
            showLock(true);
        } else {
            // The gap from the cycle's first day, e.g. 9 for cycle day 10; preloadPregnancy adds
            // the 1 back.
            preloadPregnancy(CommonUtil.getGapCount(historyLastDate, selectDate));
        }
    }

    private void showLock(boolean lock) {
        csl_home_lock.setVisibility(lock ? View.VISIBLE : View.GONE);
        ll_home_lock_bottom.setVisibility(lock ? View.VISIBLE : View.GONE);
        csl_home_unlock.setVisibility(lock ? View.GONE : View.VISIBLE);
        csl_home_unlock_bottom.setVisibility(lock ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the chance of the day interval days after the first day of its cycle.
     */
    void preloadPregnancy(int interval) {
        // interval + 1 turns the gap back into the 1-based cycle day, so interval 9 reads as day
        // 10.
        int phase = PeriodUtil.getPhase(interval + 1, cycleLength, nowPeriodLength);
        tv_pregnancy_percent.setText(getString(R.string.home_percent, CHANCE[phase]));
        tv_pregnancy_percent_bottom.setText(getString(R.string.home_percent, CHANCE[phase]));
        tv_pregnancy_text.setText(CHANCE_TEXT[phase]);
        tv_pregnancy_text_bottom.setText(CHANCE_TEXT[phase]);
        // Showing a chance always removes both lock layers as well.
        showLock(false);
    }

    /**
     * way says which lock icon opened the dialog, 0 for the top one and 1 for the bottom one, and
     * is passed to the unlock listener.
     */
    private void showLockDialog(int way) {
        AnyLayer.with(requireActivity())
                .contentView(R.layout.dialog_home_unlock)
                .backgroundColorInt(ContextCompat.getColor(requireContext(), R.color.update_bg))
                .onClick(R.id.tv_unlock_watch, new RewardUnlockClickListener(this, way))
                .onClickToDismiss(R.id.tv_unlock_close)
                .show();
    }

    /**
     * Plays the reward video; callback runs once the video grants its reward.
     */
    void showRewardVideoAd(Runnable callback, int way) {
        // The three other callbacks do nothing apart from the error toast, so closing the video
        // without a reward changes nothing.
        BFYAdMethod.showRewardVideoAd(requireActivity(), BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallback() {
            @Override
            public void onRewardSuccessShow() {
            }

            @Override
            public void onRewardVideoAdReward() {
                // The only place the callback runs, so an unlock happens only once the reward is
                // granted.
                callback.run();
            }

            @Override
            public void OnClose() {
            }

            @Override
            public void error(boolean isTimeOut, String message, int code) {
                // On any failure or timeout the user gets a network toast, and the callback does
                // not run.
                CommonUtil.showToast(requireContext(), getString(R.string.net_error));
            }
        });
    }

    void showUnlockDialog() {
        // Shows the tip overlay; the click listener set in initHome hides it again on a tap.
        cl_show_ad_over_tips.setVisibility(View.VISIBLE);
    }

    private List<Integer> getMoods() {
        List<Integer> moods = new ArrayList<>();
        // An empty saved string splits into one empty piece, which matches no key, so the result
        // is empty. Unknown keys are skipped, and saved order is kept.
        for (String key : PreferenceUtil.getString("mood_" + selectDate, "").split(",")) {
            if (Arrays.asList(MOOD_KEY).contains(key)) {
                moods.add(Arrays.asList(MOOD_KEY).indexOf(key));
            }
        }
        return moods;
    }

    void recordMood(int mood) {
        String moods = PreferenceUtil.getString("mood_" + selectDate, "");
        // A mood already saved for the day is not added again. A new key is appended after a
        // comma, with no comma when it is the first.
        if (!getMoods().contains(mood)) {
            PreferenceUtil.put("mood_" + selectDate, moods.isEmpty() ? MOOD_KEY[mood] : moods + "," + MOOD_KEY[mood]);
        }
        // Closes the picker after a choice and redraws the saved list from preferences.
        rl_home_top_moodlist.setVisibility(View.GONE);
        moodlist_second_recyclerview.setAdapter(new MoodAdapter(getMoods(), null));
    }

    private void hideProEntries() {
        ((View) iv_open_pro.getParent()).setVisibility(View.GONE);
        iv_free_ad.setVisibility(View.GONE);
    }

    /**
     * Called by HomeActivity once pro is bought: no pro entries, no banner, no lock.
     */
    public void pushPro() {
        // Skips calls that arrive before the views are bound or after the fragment has left its
        // activity.
        if (!isAdded() || csl_main == null) {
            return;
        }
        hideProEntries();
        csl_log_banner.setVisibility(View.GONE);
        // showDay runs the lock check again; with VIP set, future days now show their chance.
        showDay();
    }

    private void setPanelOpen(boolean open) {
        // Expanded shows the week row; collapsed shows the month row. The month row is made
        // INVISIBLE rather than GONE, so it keeps its space.
        mLayout.setPanelState(open ? SlidingUpPanelLayout.PanelState.EXPANDED : SlidingUpPanelLayout.PanelState.COLLAPSED);
        ll_calendar_week.setVisibility(open ? View.VISIBLE : View.GONE);
        ll_calendar_month.setVisibility(open ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The calendar area as a picture, in a dialog whose button saves and shares it.
     */
    public void showShareDialog() {
        // Collapses the panel and shows the month row before csl_main is drawn into the bitmap.
        setPanelOpen(false);
        Bitmap bitmap = ImageUtils.view2Bitmap(csl_main);
        AnyLayer.with(requireActivity())
                .contentView(R.layout.dialog_home_share)
                .backgroundColorInt(ContextCompat.getColor(requireContext(), R.color.update_bg))
                .bindData(layer -> ((ImageView) layer.getView(R.id.iv_share_pic)).setImageBitmap(bitmap))
                .onClickToDismiss(R.id.tv_share_go, (layer, v) -> share(bitmap))
                .onClickToDismiss(R.id.tv_share_close)
                .show();
    }

    private void share(Bitmap bitmap) {
        // Without write permission the bitmap is parked and permission is asked with code 9999.
        // onRequestPermissionsResult then calls share again.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            shareBitmap = bitmap;
            ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9999);
            return;
        }
        // The app's external files folder, with the current time in the name so each share gets a
        // new file.
        File file = new File(requireContext().getExternalFilesDir(null), "share_" + System.currentTimeMillis() + ".png");
        ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        // The authority must match the FileProvider declared for the app. The read-grant flag lets
        // the chosen app open the uri.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(requireContext(), "com.melnelin.qcf.mjhz.fileprovider", file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.home_share)));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Cleared before use, so one grant shares at most once. The request code is not checked:
        // any result with a parked bitmap and a granted first entry shares it.
        Bitmap bitmap = shareBitmap;
        shareBitmap = null;
        if (bitmap != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            share(bitmap);
        }
    }

    /**
     * HomeActivity passes on every result: lastDate, cycleLength or nowPeriodLength may have changed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // csl_main is null while views are unbound; the settings are then left for the next view
        // creation to load.
        if (csl_main != null) {
            loadData();
            refresh();
        }
    }

    @OnClick({R.id.iv_home_share, R.id.iv_open_pro, R.id.dragView, R.id.iv_about, R.id.tv_log_today, R.id.btn_period_remove, R.id.btn_period_get, R.id.btn_period_today, R.id.iv_add, R.id.rl_home_top_moodlist, R.id.iv_home_lock, R.id.iv_home_lock_bottom, R.id.iv_add_not, R.id.iv_close_vip, R.id.iv_free_ad, R.id.iv_close_ad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_home_share:
                // Sharing is for VIP users only. Others get pro dialog 1, while the pro and
                // free-ad icons below open dialog 2.
                if (!CommonUtil.isVip()) {
                    ((HomeActivity) requireActivity()).showProDialog(1);
                } else {
                    showShareDialog();
                }
                break;
            case R.id.iv_open_pro:
            case R.id.iv_free_ad:
                ((HomeActivity) requireActivity()).showProDialog(2);
                break;
            case R.id.dragView:
                // Toggles the panel from whatever state it is in now.
                setPanelOpen(mLayout.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED);
                break;
            case R.id.iv_about:
                CommonUtil.showToast(requireContext(), getString(R.string.home_legend));
                break;
            case R.id.tv_log_today:
                backToToday();
                break;
            case R.id.btn_period_remove:
                // The period ended on the selected day.
                nowPeriodLength = CommonUtil.getGapCount(historyLastDate, selectDate) + 1;
                PreferenceUtil.put("nowPeriodLength", nowPeriodLength);
                refresh();
                break;
            case R.id.btn_period_get:
                // The period began on the selected day.
                lastDate = selectDate;
                PreferenceUtil.put("lastDate", lastDate);
                refresh();
                break;
            case R.id.btn_period_today:
                // Same as the previous button, but with today instead of the selected day.
                lastDate = CommonUtil.getToday();
                PreferenceUtil.put("lastDate", lastDate);
                refresh();
                break;
            case R.id.iv_add:
                rl_home_top_moodlist.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_home_top_moodlist:
                rl_home_top_moodlist.setVisibility(View.GONE);
                break;
            case R.id.iv_home_lock:
                showLockDialog(0);
                break;
            case R.id.iv_home_lock_bottom:
                showLockDialog(1);
                break;
            case R.id.iv_add_not:
                CommonUtil.showToast(requireContext(), getString(R.string.home_mood_future));
                break;
            case R.id.iv_close_vip:
                ((View) iv_open_pro.getParent()).setVisibility(View.GONE);
                break;
            case R.id.iv_close_ad:
                // The banner stays hidden only until the view is recreated; nothing is saved.
                csl_log_banner.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Moods by index into MOOD_KEY; a tap records the mood when a fragment is given.
     */
    static class MoodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Indexes into MOOD_KEY, MOOD_NAME and MOOD_COLOR.
         */
        private final List<Integer> moods;
        /**
         * Null for the saved-mood list, which turns off tap handling.
         */
        private final HomeFragment fragment;

        MoodAdapter(List<Integer> moods, HomeFragment fragment) {
            this.moods = moods;
            this.fragment = fragment;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract; views are
            // looked up at bind time.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_mood, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int mood = moods.get(position);
            ((ImageView) holder.itemView.findViewById(R.id.iv_mood)).setColorFilter(ContextCompat.getColor(holder.itemView.getContext(), MOOD_COLOR[mood]));
            ((TextView) holder.itemView.findViewById(R.id.tv_mood)).setText(MOOD_NAME[mood]);
            if (fragment != null) {
                // Set only when a fragment was given; in this code each adapter has either a
                // fragment or null for all its rows.
                holder.itemView.setOnClickListener(v -> fragment.recordMood(mood));
            }
        }

        @Override
        public int getItemCount() {
            return moods.size();
        }
    }
}

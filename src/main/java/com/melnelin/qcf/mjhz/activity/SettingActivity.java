/*
 * Runs the settings screen. It binds its rows with ButterKnife, turns a calendar-reminder switch
 * into calendar events, and drives an in-app purchase card. The switch listener,
 * onRequestPermissionsResult and onResume all meet in openReminder. openReminder clears the app's
 * calendar events and queues reminders on CalendarReminderUtils.WORKER from lastDate, cycleLength
 * and nowPeriodLength in PreferenceUtil. The stored "switch" flag is the shared state that
 * onResume copies back into the switch. Guarded clicks share one timestamp for a one-second tap
 * guard, and the result sent back to the caller comes from code, the purchase dialog or the pro
 * layer.
 */
package com.melnelin.qcf.mjhz.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyipaylib.PayListener;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.base.BaseActivity;
import com.melnelin.qcf.mjhz.util.AppConstant;
import com.melnelin.qcf.mjhz.util.CalendarReminderUtils;
import com.melnelin.qcf.mjhz.util.CommonUtil;
import com.melnelin.qcf.mjhz.util.DialogClickInterface;
import com.melnelin.qcf.mjhz.util.NotifyUtil;
import com.melnelin.qcf.mjhz.util.PreferenceUtil;
import com.melnelin.qcf.mjhz.widget.MoreAppViewHolder;
import com.ms.banner.Banner;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.banner_more)
    Banner banner_more;
    @BindView(R.id.iv_more_app_ad)
    ImageView iv_more_app_ad;
    @BindView(R.id.rl_setting_my_status)
    RelativeLayout rl_setting_my_status;
    @BindView(R.id.rl_setting_pwd)
    RelativeLayout rl_setting_pwd;
    @BindView(R.id.rl_setting_more)
    ConstraintLayout rly_moreapp;                       //更多应用
    @BindView(R.id.rl_setting_feedback)
    RelativeLayout rl_setting_feedback;                 //反馈
    @BindView(R.id.rl_setting_score)
    RelativeLayout rl_setting_score;                    //好评
    @BindView(R.id.rl_setting_share)
    RelativeLayout rl_setting_share;                    //分享
    @BindView(R.id.rl_setting_invited)
    ConstraintLayout rl_setting_invited;                //关于
    @BindView(R.id.switch_reminder)
    SwitchButton switch_reminder;
    @BindView(R.id.csl_setting_pro)
    ConstraintLayout csl_setting_pro;
    @BindView(R.id.red_point)
    TextView red_point;
    @BindView(R.id.iv_more_app_close)
    ImageView iv_more_app_close;
    
    /**
     * Time of the last accepted tap. It is shared by every guarded case in onViewClicked, so a tap
     * on any guarded row within 1000 ms of the previous accepted one is dropped, even if it is a
     * different row.
     */
    private long currentTime = 0;
    private int clickButton = 0; //1 - 恢复内购, //2 - 购买
    /**
     * Both calendar permissions are requested together. lacksPermissions treats a denial of either
     * as missing, while several branches below check only the read permission at index 0.
     */
    private String[] permissions = new String[]{
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR};

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        addScaleTouchs();
        // The more-apps row is hidden on every start, although it still gets the scale touch and
        // has a click case in onViewClicked.
        rly_moreapp.setVisibility(View.GONE);

        switch_reminder.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Log.e("1907", "isChecked: "+isChecked);
                //先查看是否第一次开启
                if (PreferenceUtil.getBoolean("isFirstCalendar", true)) {

                    // The first-time flag is cleared before the NotifyUtil callbacks run, so this
                    // path is taken at most once; every later toggle goes to the else branch.
                    PreferenceUtil.put("isFirstCalendar", false);
                    //第一次，那么就需要进入跳出弹窗
                    NotifyUtil.setCalendarPermission(SettingActivity.this, new DialogClickInterface() {
                        @Override
                        public void onKnow() {
                            // Only the checked state is acted on here; unchecking on this
                            // first-time path stores nothing and deletes no events.
                            if (isChecked) {
                                // b is true when either calendar permission is denied. If read
                                // itself is missing, both are requested with request code 0, and
                                // the answer arrives in onRequestPermissionsResult.
                                boolean b = lacksPermissions(SettingActivity.this, permissions);
                                if (!b) {//有授权
                                    openReminder();
                                    PreferenceUtil.put("switch", isChecked);
                                    Toast.makeText(SettingActivity.this, getResources().getString(R.string.reminder_success), Toast.LENGTH_SHORT).show();
                                } else {//没有授权
                                    //先查看一次读写权限，那么就指查看读权限
                                    if (ContextCompat.checkSelfPermission(SettingActivity.this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                                        //没有授权
                                        ActivityCompat.requestPermissions(SettingActivity.this, permissions, 0);
                                    } else {
                                        // Reached when read is granted but write is not; reminders
                                        // are set up anyway and the flag is stored, without the
                                        // success toast.
                                        openReminder();
                                        PreferenceUtil.put("switch", isChecked);
                                    }
                                }
                            }

                        }

                        @Override
                        public void onRefused() {
                            Toast.makeText(SettingActivity.this, "需要开启日历权限", Toast.LENGTH_SHORT).show();
                            //延后重置开关状态
                            Handler handler = new Handler();
                            // Posting defers the reset until after the current listener call
                            // returns, rather than changing the switch from inside its own change
                            // callback.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The visible switch and the stored flag are both reset, so
                                    // onResume, which copies the stored flag into the switch,
                                    // shows the same state.
                                    switch_reminder.setChecked(false);
                                    PreferenceUtil.put("switch", false);
                                }
                            });
                        }
                    });

                } else {//不是第一次了

                    if (isChecked) {
                        boolean b = lacksPermissions(SettingActivity.this, permissions);
                        if (b) {//没有授权(包含读写权限)
                            // Read permission missing on a later toggle: no request is made, only
                            // a toast pointing to system settings, and the switch is turned back
                            // off after the callback.
                            if (ContextCompat.checkSelfPermission(SettingActivity.this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                                Toast.makeText(SettingActivity.this, "请到系统设置开启日历权限", Toast.LENGTH_SHORT).show();
                                //延后重置开关状态
                                Handler handler = new Handler();
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        switch_reminder.setChecked(false);
                                        PreferenceUtil.put("switch", false);
                                    }
                                });
                            } else {
                                // Read granted but write denied still goes through openReminder,
                                // as on the first-time path.
                                openReminder();
                                PreferenceUtil.put("switch", isChecked);
                            }
                        } else {
                            openReminder();
                            PreferenceUtil.put("switch", isChecked);
                            Toast.makeText(SettingActivity.this, getResources().getString(R.string.reminder_success), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        boolean b = lacksPermissions(SettingActivity.this, permissions);
                        // Without both calendar permissions, switching off leaves the calendar
                        // events as they are but still stores the "switch" value.
                        if (!b) {//有授权
                            //进行删除事件
                            CalendarReminderUtils.WORKER.execute(new Runnable() {
                                @Override
                                public void run() {
                                    // Deletes by the app name string, the same argument
                                    // openReminder passes before re-adding reminders.
                                    CalendarReminderUtils.deleteCalendarEvent(SettingActivity.this, getResources().getString(R.string.app_name));
                                }
                            });
                        }
                        PreferenceUtil.put("switch", isChecked);
                    }

                }

            }
        });

        // The upgrade card is shown only when the user is not pro and CommonUtil.isShowAd() is
        // true. onResume repeats the same check, so a purchase or a config change shows up after
        // returning to this screen.
        if (!PreferenceUtil.getBoolean("isPro", false)) {
            if (!CommonUtil.isShowAd()) {
                csl_setting_pro.setVisibility(View.GONE);
            } else {
                csl_setting_pro.setVisibility(View.VISIBLE);
            }
        } else {
            csl_setting_pro.setVisibility(View.GONE);
        }


    }

    private void addScaleTouchs() {
        // Applies addScaleTouch2 to every tappable row, including the more-apps row hidden in
        // initView.
        addScaleTouch2(rl_setting_my_status);
        addScaleTouch2(rl_setting_pwd);
        addScaleTouch2(rl_setting_feedback);
        addScaleTouch2(rl_setting_score);
        addScaleTouch2(rl_setting_share);
        addScaleTouch2(rl_setting_invited);
        addScaleTouch2(rly_moreapp);
    }


    @OnClick({R.id.iv_status_back, R.id.rl_setting_my_status, R.id.rl_setting_pwd, R.id.rl_setting_feedback, R.id.rl_setting_score, R.id.rl_setting_share,
            R.id.rl_setting_invited, R.id.rl_setting_more,  R.id.iv_more_app_close, R.id.csl_setting_pro})
    public void onViewClicked(View view) {
        // Every case except score, back and the banner close button is guarded by currentTime. A
        // dropped tap returns before updating the timestamp, so only accepted taps restart the
        // window: taps at 0, 600 and 1100 ms run the first and third.
        switch (view.getId()) {
            case R.id.csl_setting_pro:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                CommonUtil.mobclickAnalytics(SettingActivity.this, "023_.2.0.0_paid2");
                showProDialog();
                CommonUtil.tencentAnalytics(SettingActivity.this, "click_setting_pro");
                break;
            case R.id.iv_more_app_close:
                // Stores that the banner was closed and hides the banner, its close button and its
                // ad image together.
                PreferenceUtil.put("isBannerClose", true);
                banner_more.setVisibility(View.GONE);
                iv_more_app_close.setVisibility(View.GONE);
                iv_more_app_ad.setVisibility(View.GONE);
                break;
            case R.id.iv_status_back:                                       //关闭设置界面
                // Forwards the result code of the last activity that returned a result, or 0 if
                // none did.
                setResult(code);
                finish();
                break;
            case R.id.rl_setting_my_status:                                     //我的状态
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                // Request code 0; whatever MyStatusActivity returns ends up in code through
                // onActivityResult.
                startActivityForResult(new Intent(SettingActivity.this, MyStatusActivity.class), 0);
                break;
            case R.id.rl_setting_pwd:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                startActivity(new Intent(SettingActivity.this, PwdProtectActivity.class));
                break;
            case R.id.rl_setting_more:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                BFYMethod.openUrl(this, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeMoreApp);
                break;
            case R.id.rl_setting_feedback:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                BFYMethod.openUrl(this, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeFeedBack);
                break;
            case R.id.rl_setting_score:
                BFYMethod.score(this);
                break;
            case R.id.rl_setting_share:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                BFYMethod.share(this);
                break;
            case R.id.rl_setting_invited:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                startActivity(new Intent(SettingActivity.this, AboutActivity.class));
                break;

        }
    }

    /**
     * Last resultCode from onActivityResult for any request code. It starts at 0; the back icon
     * forwards it, and onBackPressed turns any non-zero value into 101.
     */
    private int code = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        code = resultCode;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The red dot is hidden once the stored PrivacyPolicy value equals the current config
        // value; otherwise its visibility is left as it was.
        if (PreferenceUtil.getString("PrivacyPolicy", "").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""))) {
            red_point.setVisibility(View.GONE);
        }
        //检测是否有权限
        boolean b = lacksPermissions(SettingActivity.this, permissions);
        // With both permissions held, reminders are rebuilt on resume while the stored switch is
        // on, so changes to lastDate or the cycle lengths take effect.
        if (!b) {//有授权
            //写入 - 进行删除事件
            if (PreferenceUtil.getBoolean("switch", false)) {
                openReminder();
            }
            switch_reminder.setChecked(PreferenceUtil.getBoolean("switch", false));
        }else{
            //无授权
            switch_reminder.setChecked(PreferenceUtil.getBoolean("switch", false));
        }

        if (!PreferenceUtil.getBoolean("isPro", false)) {
            if (CommonUtil.isShowAd()) {
                csl_setting_pro.setVisibility(View.VISIBLE);
            } else {
                csl_setting_pro.setVisibility(View.GONE);
            }
        } else {
            csl_setting_pro.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBackPressed() {
        // Example: if MyStatusActivity returned -1, code is -1 and the caller receives 101. With
        // code 0 the screen finishes without setting a result.
        if (code != 0) {
            setResult(101);
            finish();
        } else {
            finish();
        }
    }


    /**
     * 开启提醒
     */
    private void openReminder() {
        //先获取最后一次大姨妈的日期
        String string = PreferenceUtil.getString("lastDate", null);
        //获取周期
        int cycleLength = PreferenceUtil.getInt("cycleLength", 0);
        //获取经期
        int nowPeriodLength = PreferenceUtil.getInt("nowPeriodLength", 0);
        // This delete task is submitted before any addReminder task from this call, so on the
        // shared WORKER it is queued ahead of them.
        CalendarReminderUtils.WORKER.execute(new Runnable() {
            @Override
            public void run() {
                CalendarReminderUtils.deleteCalendarEvent(SettingActivity.this, getResources().getString(R.string.app_name));
            }
        });
        //计算经期和其他
        String dateAfter = CommonUtil.getDateAfter(string, cycleLength);
        // days covers the range from lastDate to the date cycleLength days later, as returned by
        // getDays.
        List<String> days = CommonUtil.getDays(string, dateAfter);
        // count is the 1-based day number since lastDate and n is its position in the cycle. A day
        // on an exact multiple of cycleLength gets n = 0 and matches no window.
        for (int i = 0; i < days.size(); i++) {
            String day = days.get(i);
            //最后一次大姨妈日期到这一天的天数
            int count = CommonUtil.getGapCount(string, day) + 1;
            //开启排卵提醒
            int n = count % cycleLength;
            // startOvulation is cycle length minus period length. Above 19 the first branch is
            // used, 10 to 19 the second, and 9 or less adds no reminders at all.
            int startOvulation = cycleLength - nowPeriodLength;
            if (startOvulation - 19 > 0) {
                startOvulation = startOvulation - 19;
                // Example: cycleLength 28 and nowPeriodLength 5 give startOvulation 23, reduced to
                // 4. The window is n 10 to 19 with i1 = n - 9, and i1 of 5, 6 or 7 selects n 14,
                // 15 and 16, so three days get reminders.
                if (n > nowPeriodLength + startOvulation && n <= nowPeriodLength + startOvulation + 10) {
                    int i1 = n - nowPeriodLength - startOvulation;
                    if (i1 == 6) {
                        addReminder(day);
                    } else if (i1 - 6 == 1) {
                        addReminder(day);
                    } else if (i1 == 5) {
                        addReminder(day);
                    }

                }
            } else if (startOvulation > 9 && startOvulation <= 19) {
                // Here startOvulation becomes 1 to 10, and n1 = n - nowPeriodLength runs from 1 to
                // that value. calculatePregnancyNow recomputes the same number as startProgress.
                startOvulation = startOvulation - 9;
                if (n > nowPeriodLength) {
                    if (n <= nowPeriodLength + startOvulation) {
                        // Example: cycleLength 20 and nowPeriodLength 5 give 15, reduced to 6. n 6
                        // to 11 gives n1 1 to 6, and startProgress 6 selects n1 1 to 3, that is n
                        // 6, 7 and 8.
                        calculatePregnancyNow(cycleLength, nowPeriodLength, n - nowPeriodLength, day);
                    }
                }
            }
        }
    }

    private void calculatePregnancyNow(int cycleLength, int nowPeriodLength, int n1, String day) {
        // Called from openReminder, startProgress is 1 to 10. Chosen n1: any for 1 and 2; 1 or 2
        // for 3 to 5; 1 to 3 for 6; 2 to 4 for 7; 3 to 5 for 8; 4 to 6 for 9; 5 to 7 for 10.
        int startProgress = (cycleLength - nowPeriodLength - 9);
        if (startProgress == 1) {
            addReminder(day);
        } else if (startProgress == 2) {
            // Both branches add a reminder, so with startProgress 2 each n1, 1 or 2, is chosen.
            if (n1 == 1) {
                addReminder(day);
            } else {
                addReminder(day);
            }
        } else if (startProgress == 3) {
            if (n1 == 1) {
                addReminder(day);
            } else if (n1 == 2) {
                addReminder(day);
            }
        } else if (startProgress == 4) {
            if (n1 == 1) {
                addReminder(day);
            } else if (n1 == 2) {
                addReminder(day);
            }
        } else if (startProgress == 5) {
            if (n1 == 1) {
                addReminder(day);
            } else if (n1 == 2) {
                addReminder(day);
            }
        } else if (startProgress == 6) {
            if (n1 == 1) {
                addReminder(day);
            } else if (n1 == 2) {
                addReminder(day);
            } else if (n1 == 3) {
                addReminder(day);
            }
        } else if (startProgress == 7) {
            if (n1 == 2) {
                addReminder(day);
            } else if (n1 == 3) {
                addReminder(day);
            } else if (n1 == 4) {
                addReminder(day);
            }
        } else if (startProgress == 8) {
            if (n1 == 3) {
                addReminder(day);
            } else if (n1 == 4) {
                addReminder(day);
            } else if (n1 == 5) {
                addReminder(day);
            }
        } else if (startProgress == 9) {
            if (n1 == 4) {
                addReminder(day);
            } else if (n1 == 5) {
                addReminder(day);
            } else if (n1 == 6) {
                addReminder(day);
            }
        } else if (startProgress == 10) {
            if (n1 == 5) {
                addReminder(day);
            } else if (n1 == 6) {
                addReminder(day);
            } else if (n1 == 7) {
                addReminder(day);
            }
        }
    }

    /**
     * 添加对应日期的提醒
     *
     * @param day
     */
    private void addReminder(String day) {
        CalendarReminderUtils.WORKER.execute(new Runnable() {
            @Override
            public void run() {
                Random ra = new Random();
                // nextInt(6) - 1 yields -1 to 4, and -1 is moved to 0. Index 0 is picked with
                // chance 2/6 and 1 to 4 with 1/6 each, so both reminder arrays need at least five
                // entries.
                int n = ra.nextInt(6) - 1;
                if (n == -1) {
                    n++;
                }
                Log.e("1907", "n: "+n);
                // A Chinese locale uses reminderZh and every other language uses reminderEn; the
                // chosen text and the day go to notifyMonth on the worker thread.
                if ("zh".equals(CommonUtil.localeLanguage())){
                    CommonUtil.notifyMonth(SettingActivity.this, day, AppConstant.reminderZh[n]);
                }else{
                    CommonUtil.notifyMonth(SettingActivity.this, day, AppConstant.reminderEn[n]);
                }

            }
        });
    }

    private void setMoreApp(ArrayList<String> list) {
        MoreAppViewHolder creator = new MoreAppViewHolder();
        // The offscreen page limit equals the page count, so every banner page stays created.
        banner_more.setPages(list, creator)
                .setOffscreenPageLimit(list.size())
                .setBannerStyle(0)
                .start();
    }


    /**
     * 判断是否缺少权限
     *
     * @param context
     * @param permissions
     * @return
     */
    public static boolean lacksPermissions(Context context, String[] permissions) {
        // Returns true at the first denied permission; an empty array returns false.
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否缺少权限
     *
     * @param context
     * @param permission
     * @return
     */
    private static boolean lacksPermission(Context context, String permission) {
        // Compared with PERMISSION_DENIED, so any result other than denied counts as held.
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("1907", "permissions: "+permissions.length);
        // Handles only a result with exactly two permissions and READ_CALENDAR first, which
        // matches the request made from the switch listener. Only grantResults[0], the read
        // result, is checked.
        if (permissions.length > 0 && permissions.length == 2 && permissions[0].equals(Manifest.permission.READ_CALENDAR)) {
            //看是否有权限
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//有授权
                openReminder();
                PreferenceUtil.put("switch", true);
                Toast.makeText(this, getResources().getString(R.string.reminder_success), Toast.LENGTH_SHORT).show();
            } else {//无授权
                // On denial only a toast is shown; the stored switch flag is not changed here.
                Toast.makeText(this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showProDialog() {
        showProDialog(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tv_open_now starts payment and tv_pro_restore restores a purchase. tv_free_use
                // stores the current time as splash_time, returns 1002 to the caller and closes
                // the screen.
                switch (view.getId()) {
                    case R.id.tv_open_now:
                        clickButton = 2;
                        buy();
                        break;

                    case R.id.tv_pro_restore:
                        clickButton = 1;
                        restoreSkin();
                        break;
                    case R.id.tv_free_use:
                        PreferenceUtil.put("splash_time", System.currentTimeMillis());
                        setResult(1002);
                        finish();
                        break;
                }
            }
        }, 1);

    }

    private void buy() {
        CommonUtil.tencentAnalytics(this , "click_setting_pro_buy");
        // The price comes from the config key money, with "39" as the default. Only success is
        // handled, and showGoPro completes the pro setup.
        PayUtil.pay(this, BFYConfig.getOtherParamsForKey("money", "39") ,new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                showGoPro();
                CommonUtil.tencentAnalytics(SettingActivity.this , "pay_home_setting_pro");
            }
        });
    }

    //恢复内购
    private void restoreSkin() {
        // Restoring uses the same success path as buying, so a restored purchase also hides the
        // card and sets isPro.
        PayUtil.restorePay(this, new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                showGoPro();
            }
        });
    }

    /**
     * 显示购买成功的专属会员弹窗
     */
    private void showGoPro() {
        // Closes the purchase dialog layer if it is still open before showing the confirmation
        // layer.
        if (mAnyLayer != null && mAnyLayer.isShow()) {
            mAnyLayer.dismiss();
        }
        csl_setting_pro.setVisibility(View.GONE);

        // The layer cannot be dismissed by touching outside; its close icon returns 1001 and
        // finishes this screen. isPro is stored right after show(), not on close, so the card
        // stays hidden in later initView and onResume checks.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_vip_pro)
                .backgroundColorInt(ContextCompat.getColor(SettingActivity.this, R.color.update_bg))
                .cancelableOnTouchOutside(false)
                .onClickToDismiss(R.id.ivDismiss, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(@NonNull AnyLayer anyLayer, @NonNull View view) {
                        setResult(1001);
                        finish();
                    }
                })
                .show();
        //标记为已购买专业版
        PreferenceUtil.put("isPro", true);
    }
}

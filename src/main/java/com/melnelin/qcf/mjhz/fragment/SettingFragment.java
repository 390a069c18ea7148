/*
 * Drives the settings screen: it shows or hides the upgrade row, keeps the reminder switch
 * matching a stored on/off flag, and sends taps on the settings rows to screens or library calls.
 * Turning the switch on needs both calendar permissions. It may show a one-time explanation dialog
 * and request the permissions, finishing in onRequestPermissionsResult. Once allowed, openReminder
 * walks one cycle of days from the stored last date and queues calendar writes for a few chosen
 * days through addReminder, all on the shared calendar worker so the earlier delete runs first.
 * The skipNextCheck flag lets the code turn the switch back off without rerunning the listener.
 */
package com.melnelin.qcf.mjhz.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.activity.AboutActivity;
import com.melnelin.qcf.mjhz.activity.HomeActivity;
import com.melnelin.qcf.mjhz.activity.MyStatusActivity;
import com.melnelin.qcf.mjhz.activity.PwdProtectActivity;
import com.melnelin.qcf.mjhz.base.BaseFragment;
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

public class SettingFragment extends BaseFragment {
    @BindView(R.id.csl_setting_pro)
    ConstraintLayout csl_setting_pro;
    @BindView(R.id.banner_more)
    Banner banner_more;
    @BindView(R.id.switch_reminder)
    SwitchButton switch_reminder;
    @BindView(R.id.red_point)
    TextView red_point;
    @BindView(R.id.rl_setting_more)
    ConstraintLayout rl_setting_more;
    /**
     * Time of the last accepted click in onViewClicked, shared by every debounced row, so a tap on
     * any of them within 1000 ms of the previous accepted tap is dropped.
     */
    private long currentTime = 0;
    /**
     * Order matters: onRequestPermissionsResult recognises this fragment's request by a two-entry
     * array with the read permission first, and the on-branch checks only entry 0 before deciding
     * whether to ask.
     */
    private String[] permissions = new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    /**
     * One-shot flag, set just before the code itself unchecks the switch. The listener then
     * ignores that one change and resets the flag, so a revert is not handled as the user turning
     * reminders off.
     */
    private boolean skipNextCheck = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_log;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length == 2 && permissions[0].equals("android.permission.READ_CALENDAR")) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openReminder();
                PreferenceUtil.put("switch", true);
                Toast.makeText(requireContext(), getResources().getString(R.string.reminder_success), Toast.LENGTH_SHORT).show();
            } else {
                // On denial the switch is turned back off with the listener muted, and the stored
                // flag is cleared.
                skipNextCheck = true;
                switch_reminder.setChecked(false);
                PreferenceUtil.put("switch", false);
            }
        }
    }

    @Override
    public void finishCreateView(Bundle state) {
        rl_setting_more.setVisibility(View.GONE);
        if (PreferenceUtil.getBoolean("isPro", false)) {
            csl_setting_pro.setVisibility(View.GONE);
        } else {
            if (!CommonUtil.isShowAd()) {
                csl_setting_pro.setVisibility(View.GONE);
            } else {
                csl_setting_pro.setVisibility(View.VISIBLE);
            }
        }
        switch_reminder.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Log.e("1907" + skipNextCheck, "isChecked: " + isChecked);
                if (skipNextCheck) {
                    skipNextCheck = false;
                    return;
                }

                if (isChecked) {
                    // With both permissions already granted, reminders are built at once and the
                    // flag is stored.
                    boolean lack = lacksPermissions(requireActivity(), permissions);
                    if (!lack) {
                        openReminder();
                        PreferenceUtil.put("switch", isChecked);
                        Toast.makeText(requireActivity(), getResources().getString(R.string.reminder_success), Toast.LENGTH_SHORT).show();

                    } else {
                        // Only the read permission is checked here. If it is held while write is
                        // missing, the branch further down still opens reminders and stores the
                        // flag.
                        int i = ContextCompat.checkSelfPermission(requireActivity(), permissions[0]);
                        if (i != PackageManager.PERMISSION_GRANTED) {
                            // The explanation dialog appears only on the first pass. The flag is
                            // cleared before it opens, so later attempts go straight to the
                            // toast-and-revert branch.
                            if (PreferenceUtil.getBoolean("isFirstCalendar", true)) {
                                PreferenceUtil.put("isFirstCalendar", false);
                                NotifyUtil.setCalendarPermission(requireContext(), new DialogClickInterface() {
                                    @Override
                                    public void onKnow() {
                                        // Permissions are checked again after the dialog, since
                                        // they may have been granted in the meantime. Otherwise
                                        // the system is asked, and the answer arrives in
                                        // onRequestPermissionsResult.
                                        if (!lacksPermissions(requireContext(), permissions)) {
                                            openReminder();
                                            PreferenceUtil.put("switch", true);
                                            Toast.makeText(requireContext(), getResources().getString(R.string.reminder_success), Toast.LENGTH_SHORT).show();
                                        } else {
                                            ActivityCompat.requestPermissions(requireActivity(), permissions, 1478);
                                        }
                                    }

                                    @Override
                                    public void onRefused() {
                                        skipNextCheck = true;
                                        switch_reminder.setChecked(false);
                                        PreferenceUtil.put("switch", false);
                                    }
                                });
                            } else {
                                Toast.makeText(requireContext(), "需要开启日历权限", Toast.LENGTH_SHORT).show();
                                // The revert is posted to the current thread's Looper, so it runs
                                // after this change callback returns rather than inside it.
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        skipNextCheck = true;
                                        switch_reminder.setChecked(false);
                                        PreferenceUtil.put("switch", false);
                                    }
                                });
                            }
                        } else {
                            openReminder();
                            PreferenceUtil.put("switch", isChecked);
                        }
                    }
                } else {
                    // Without calendar permission, switching off deletes no events but still
                    // stores false.
                    boolean lack = lacksPermissions(requireActivity(), permissions);
                    if (!lack) {
                        // Event deletion runs off the main thread, with the activity taken here,
                        // while the fragment is still attached.
                        final Context context = requireActivity();
                        CalendarReminderUtils.WORKER.execute(new Runnable() {
                            @Override
                            public void run() {
                                CalendarReminderUtils.deleteCalendarEvent(context, context.getString(R.string.app_name));
                            }
                        });
                    }
                    PreferenceUtil.put("switch", isChecked);
                }
            }
        });
    }

    public void setProGone() {
        // Can be called from outside at any time. The checks keep it from touching a view that is
        // unbound or not yet created.
        if (isAdded() && csl_setting_pro != null) {
            csl_setting_pro.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The red dot is hidden once the stored PrivacyPolicy value equals the one read from
        // BFYConfig's parameters.
        String privacyPolicy = PreferenceUtil.getString("PrivacyPolicy", "");
        if (privacyPolicy.equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""))) {
            red_point.setVisibility(View.GONE);
        }
        // With permissions held, events are rebuilt on resume while the stored switch is on.
        boolean lack = lacksPermissions(requireActivity(), permissions);
        if (!lack) {
            if (PreferenceUtil.getBoolean("switch", false)) {
                openReminder();
            }
            // Both branches leave the switch showing the stored flag; only the branch with
            // permissions also rebuilds events.
            switch_reminder.setChecked(PreferenceUtil.getBoolean("switch", false));
        } else {
            switch_reminder.setChecked(PreferenceUtil.getBoolean("switch", false));
        }

        if (PreferenceUtil.getBoolean("isPro", false)) {
            csl_setting_pro.setVisibility(View.GONE);
        } else {
            if (CommonUtil.isShowAd()) {
                csl_setting_pro.setVisibility(View.VISIBLE);
            } else {
                csl_setting_pro.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Deletes this app's events on the shared calendar worker, then schedules reminders for each day from
     * lastDate to lastDate + cycleLength. cycleLength must be nonzero, or the modulo below throws.
     */
    private void openReminder() {
        String lastDate = PreferenceUtil.getString("lastDate", null);
        int cycleLength = PreferenceUtil.getInt("cycleLength", 0); //周期
        int nowPeriodLength = PreferenceUtil.getInt("nowPeriodLength", 0); //现在经期长度
        final Context context = requireActivity();
        CalendarReminderUtils.WORKER.execute(new Runnable() {
            @Override
            public void run() {
                CalendarReminderUtils.deleteCalendarEvent(context, context.getString(R.string.app_name));
            }
        });

        List<String> DateBetweenList = CommonUtil.getDays(lastDate, CommonUtil.getDateAfter(lastDate, cycleLength));
        for (int i = 0; i < DateBetweenList.size(); i++) {
            // gapCount counts days from lastDate, so after the +1 lastDate itself is day 1. With
            // cycle 28, day 28 gives countDay 0 and day 29 gives 1 again.
            int gapCount = CommonUtil.getGapCount(lastDate, DateBetweenList.get(i));

            //当前天数
            gapCount = gapCount + 1;

            //当前周期内的第几天
            int countDay = gapCount % cycleLength;

            //经期结束后到下次经期的天数
            int day = cycleLength - nowPeriodLength;

            // Reminders come only when more than 9 days follow the period. Over 19 days uses a
            // fixed ten-day window, and 10 to 19 days uses a window of day - 9 days right after
            // the period.
            int ovulationStart;
            if (day > 19) {
                //确定排卵期开始循环
                ovulationStart = nowPeriodLength + day - 19;
                if (countDay > ovulationStart) {
                    //确保排卵日期
                    if (countDay <= ovulationStart + 10) {
                        // n equals countDay - ovulationStart, from 1 to 10 inside the window.
                        // Reminders fire when n is 5, 6 or 7. For example, cycle 28 and period 5
                        // give day 23 and ovulationStart 9, so reminders fall on countDay 14, 15
                        // and 16.
                        int n = countDay - nowPeriodLength - (day - 19);
                        // Cases 0 and 1 cover n 6 and 7, and the default branch adds n 5, so three
                        // days in each window get reminders.
                        switch (n - 6) {
                            case 0:
                                addReminder(DateBetweenList.get(i));
                                break;
                            case 1:
                                addReminder(DateBetweenList.get(i));
                                break;
                            default:
                                if (n == 6) {
                                    addReminder(DateBetweenList.get(i));
                                } else if (n == 5) {
                                    addReminder(DateBetweenList.get(i));
                                }
                                break;
                        }
                    }
                }
            } else if (day > 9 && day <= 19) {

                //确定排卵期开始循环
                ovulationStart = nowPeriodLength;
                if (countDay > ovulationStart) {
                    //当前周期还剩下几天排卵
                    if (countDay <= ovulationStart + day - 9) {
                        calculatePregnancyNow(cycleLength, nowPeriodLength, countDay - nowPeriodLength, DateBetweenList.get(i));
                    }
                }
            }
        }
    }

    /**
     * now equals day - 9, which the caller limits to 1 through 10, and n runs from 1 to now. For
     * now 6 to 10, reminders fall on n from now - 5 to now - 3; for 10 that is n 5, 6 and 7,
     * matching the longer-cycle branch. For now 1 and 2 every day gets one, and for 3 to 5 only n
     * 1 and 2. Example: cycle 20 and period 5 give now 6, so reminders go on countDay 6, 7 and 8.
     */
    private void calculatePregnancyNow(int cycleLength, int nowPeriodLength, int n, String date) {
        int now = cycleLength - nowPeriodLength - 9;
        switch (now) {
            case 1:
                addReminder(date);
                break;
            case 2:
                if (n == 1) {
                    addReminder(date);
                } else {
                    addReminder(date);
                }
                break;
            case 3:
                if (n == 1) {
                    addReminder(date);
                } else if (n == 2) {
                    addReminder(date);
                }
                break;
            case 4:
                if (n == 1) {
                    addReminder(date);
                } else if (n == 2) {
                    addReminder(date);
                }
                break;
            case 5:
                if (n == 1) {
                    addReminder(date);
                } else if (n == 2) {
                    addReminder(date);
                }
                break;
            case 6:
                if (n == 1) {
                    addReminder(date);
                } else if (n == 2) {
                    addReminder(date);
                } else if (n == 3) {
                    addReminder(date);
                }
                break;
            case 7:
                if (n == 2) {
                    addReminder(date);
                } else if (n == 3) {
                    addReminder(date);
                } else if (n == 4) {
                    addReminder(date);
                }
                break;
            case 8:
                if (n == 3) {
                    addReminder(date);
                } else if (n == 4) {
                    addReminder(date);
                } else if (n == 5) {
                    addReminder(date);
                }
                break;
            case 9:
                if (n == 4) {
                    addReminder(date);
                } else if (n == 5) {
                    addReminder(date);
                } else if (n == 6) {
                    addReminder(date);
                }
                break;
            case 10:
                if (n == 5) {
                    addReminder(date);
                } else if (n == 6) {
                    addReminder(date);
                } else if (n == 7) {
                    addReminder(date);
                }
                break;
        }
    }

    /**
     * Each reminder is written on the shared calendar worker, after the work started before it. The
     * activity is taken while the fragment is attached, so the write still runs after the user
     * leaves.
     */
    private void addReminder(String date) {
        final Context context = requireActivity();
        CalendarReminderUtils.WORKER.execute(new Runnable() {
            @Override
            public void run() {
                Random random = new Random();
                // nextInt(6) gives 0 to 5, so n is -1 to 4. -1 is folded into 0, so index 0 comes
                // up for two of the six draws, and both reminder arrays need at least five
                // entries.
                int n = random.nextInt(6) - 1;
                if (n == -1) {
                    n = n + 1;
                }
                Log.e("1907", "n: " + n);
                // The text is chosen by the code from CommonUtil.localeLanguage(). Any language
                // other than zh gets the English list.
                if ("zh".equals(CommonUtil.localeLanguage())) {
                    CommonUtil.notifyMonth(context, date, AppConstant.reminderZh[n]);
                } else {
                    CommonUtil.notifyMonth(context, date, AppConstant.reminderEn[n]);
                }

            }
        });

    }

    /**
     * Returns true as soon as any listed permission is missing; an empty array counts as nothing
     * lacking.
     */
    public static boolean lacksPermissions(Context mContexts, String[] permissions) {
        for (String permission : permissions) {
            if (lacksPermission(mContexts, permission)) {
                return true;
            }
        }
        return false;
    }

    private static boolean lacksPermission(Context mContexts, String permission) {
        // checkSelfPermission returns either GRANTED or DENIED, so this is true exactly when the
        // permission is not granted.
        return ContextCompat.checkSelfPermission(mContexts, permission) == PackageManager.PERMISSION_DENIED;
    }

    private void setMoreApp(ArrayList<String> picList) {
        // Setup is skipped when the fragment is detached, since banner_more belongs to its bound
        // view.
        if (!isAdded()) return;
        MoreAppViewHolder holder = new MoreAppViewHolder();
        banner_more.setPages(picList, holder)
                .setBannerStyle(0)
                .start();
    }

    @OnClick({R.id.csl_setting_pro, R.id.rl_setting_more, R.id.rl_setting_feedback, R.id.rl_setting_invited, R.id.rl_setting_score, R.id.rl_setting_share, R.id.rl_setting_my_status, R.id.rl_setting_pwd, R.id.iv_more_app_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.csl_setting_pro:
                // Every row except score and the close button shares this one-second guard through
                // currentTime.
                if (System.currentTimeMillis() - currentTime < 1000) return;
                currentTime = System.currentTimeMillis();
                ((HomeActivity) requireActivity()).showProDialog(3);
                break;
            case R.id.rl_setting_more:
                if (System.currentTimeMillis() - currentTime < 1000) return;
                currentTime = System.currentTimeMillis();
                // The URL helper needs a host that extends BFYBaseActivity.
                BFYMethod.openUrl((BFYBaseActivity) requireActivity(), UrlType.UrlTypeMoreApp);
                break;
            case R.id.rl_setting_feedback:
                if (System.currentTimeMillis() - currentTime < 1000) return;
                currentTime = System.currentTimeMillis();
                BFYMethod.openUrl((BFYBaseActivity) requireActivity(), UrlType.UrlTypeFeedBack);
                break;
            case R.id.rl_setting_invited:
                if (System.currentTimeMillis() - currentTime < 1000) return;
                currentTime = System.currentTimeMillis();
                startActivity(new Intent(requireActivity(), AboutActivity.class));
                break;
            case R.id.rl_setting_score:
                BFYMethod.score(requireActivity());
                break;
            case R.id.rl_setting_share:
                if (System.currentTimeMillis() - currentTime < 1000) return;
                currentTime = System.currentTimeMillis();
                BFYMethod.share(requireActivity());
                break;
            case R.id.rl_setting_my_status:
                if (System.currentTimeMillis() - currentTime < 1000) return;
                currentTime = System.currentTimeMillis();
                //跳入我的状态
                startActivityForResult(new Intent(requireActivity(), MyStatusActivity.class), 0);
                break;
            case R.id.rl_setting_pwd:
                if (System.currentTimeMillis() - currentTime < 1000) return;
                currentTime = System.currentTimeMillis();
                //跳入密码保护
                startActivity(new Intent(requireActivity(), PwdProtectActivity.class));
                break;
            case R.id.iv_more_app_close:
                //关闭推广弹窗
                PreferenceUtil.put("isBannerClose", true);
                rl_setting_more.setVisibility(View.GONE);
                break;
        }
    }
}

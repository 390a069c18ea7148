/*
 * Hosts three tab fragments (home, general, settings) in one container and swaps them when a tab
 * is tapped. It also handles the paid upgrade, a startup full-screen video ad, an update flag and
 * a double-back-press exit. Tab taps go through onViewClicked to toggleFragment and toggleState.
 * These share lastSelectedPosition, which indexes the list built by getFragments. Purchase,
 * restore and the startup order check all end in showGoPro, which stores the pro flag and updates
 * the home and settings fragments.
 */
package com.melnelin.qcf.mjhz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyipaylib.PayListener;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.application.App;
import com.melnelin.qcf.mjhz.base.BaseActivity;
import com.melnelin.qcf.mjhz.fragment.GirdFragment;
import com.melnelin.qcf.mjhz.fragment.HomeFragment;
import com.melnelin.qcf.mjhz.fragment.SettingFragment;
import com.melnelin.qcf.mjhz.util.CommonUtil;
import com.melnelin.qcf.mjhz.util.PreferenceUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class HomeActivity extends BaseActivity {

    /**
     * These constants are indices into the list from getFragments, so home=0, general=1 and
     * settings=2 must stay in that list's order.
     */
    private static final int HOMEFRAGMENT = 0;//首页
    private static final int GENERALFRAGMENT = 1;//通用页
    private static final int SETTINGFRAGMENT = 2;//设置页

    @BindView(R.id.rbt_main_home)
    RadioButton rbt_main_home;

    @BindView(R.id.rbt_main_general)
    RadioButton rbt_main_general;

    @BindView(R.id.rbt_main_setting)
    RadioButton rbt_main_setting;

    @BindView(R.id.viewTag)
    View viewTag;

    @BindView(R.id.iv_new_update)
    ImageView iv_new_update;

    private FragmentManager fm;
    private ArrayList<Fragment> fragments;

    private final HomeFragment homeFragment = new HomeFragment();
    private final GirdFragment girdFragment = new GirdFragment();
    private final SettingFragment settingFragment = new SettingFragment();

    /**
     * Index of the fragment now shown; toggleFragment hides this one before showing the next, and
     * the pro dialog checks it to see whether the home tab is open.
     */
    private int lastSelectedPosition = HOMEFRAGMENT;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; it is 0 until the
     * first press.
     */
    private long mExitTime;//退出时间

    @Override
    protected int getLayout() {
        return R.layout.activity_home;
    }

    @Override
    protected void initAnylayerShow() {
        super.initAnylayerShow();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        CrashReport.initCrashReport(App.getInstance(), "YOUR_BUGLY_APP_ID", false);

        // Both values are parsed as integers. For example, a remote value of 12 against an
        // installed 11 marks an update as pending and shows iv_new_update. A non-numeric value
        // throws NumberFormatException here.
        if (Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode())) {
            // App.isOldUpdate is read again in onResume to hide viewTag.
            App.isOldUpdate = true;
            iv_new_update.setVisibility(View.VISIBLE);
        } else {
            App.isOldUpdate = false;
        }

        getSwipeBackLayout().setEnableGesture(false);

        // Checks for an existing order using the goods code and name at the remote "money" price,
        // which defaults to "39"; success leads into showGoPro.
        PayUtil.checkOrderForHome(App.getInstance(), this,
                "YOUR_PAY_APP_ID",
                "YOUR_PAY_SECRET",
                CommonUtil.getGoodsCode(),
                CommonUtil.getGoodsName(),
                BFYConfig.getOtherParamsForKey("money", "39"),
                true, new PayListener.GetPayResult() {
                    @Override
                    public void onSuccess() {
                        showGoPro();
                    }
                });

        // Runs before any tab tap can arrive, since toggleFragment relies on fm and fragments
        // being set here.
        initFragment();

        showPocketAd();
    }

    @OnClick({R.id.rl_main_home, R.id.rl_main_general, R.id.rl_main_setting})
    public void onViewClicked(View view) {
        // Taps arrive from the surrounding rl_main_* layouts, not from the radio buttons, so
        // toggleState keeps the buttons in step by hand.
        switch (view.getId()) {
            case R.id.rl_main_home:
                toggleFragment(HOMEFRAGMENT);
                toggleState(true, false, false);
                lastSelectedPosition = HOMEFRAGMENT;
                break;

            case R.id.rl_main_general:
                toggleFragment(GENERALFRAGMENT);
                toggleState(false, true, false);
                lastSelectedPosition = GENERALFRAGMENT;
                break;

            case R.id.rl_main_setting:
                toggleFragment(SETTINGFRAGMENT);
                toggleState(false, false, true);
                lastSelectedPosition = SETTINGFRAGMENT;
                break;
            default:
                break;
        }
    }

    private void initFragment() {
        fragments = getFragments();
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace is used only for the first fragment, at lastSelectedPosition, which is still
        // HOMEFRAGMENT here. Later switches hide and add instead, so fragments that are already
        // added keep their state.
        transaction.replace(R.id.tb, fragments.get(lastSelectedPosition));
        transaction.commit();
        // Checks the home radio button to match the fragment just placed.
        toggleState(true, false, false);
    }

    /**
     * Builds a new list on each call, but from the same three final instances, so the list order
     * alone defines the tab indices.
     */
    public ArrayList<Fragment> getFragments() {
        final ArrayList<Fragment> list = new ArrayList<>();
        list.add(homeFragment);
        list.add(girdFragment);
        list.add(settingFragment);
        return list;
    }

    /**
     * At every call here exactly one argument is true, so one radio button stays checked.
     */
    private void toggleState(boolean home, boolean general, boolean setting) {
        rbt_main_home.setChecked(home);
        rbt_main_general.setChecked(general);
        rbt_main_setting.setChecked(setting);
    }

    /**
     * 用show()、hide()两个方法来切换fragment
     */
    private void toggleFragment(int position) {

        // Example: the first switch from home (0) to settings (2) hides home and adds settings to
        // R.id.tb, because settings is not added yet. Switching back then hides settings and shows
        // the existing home fragment.
        FragmentTransaction transaction = fm.beginTransaction();

        Fragment targetFragment = fragments.get(position);
        if (targetFragment.isAdded()) {
            transaction.hide(fragments.get(lastSelectedPosition)).show(targetFragment);
        } else {
            transaction.hide(fragments.get(lastSelectedPosition)).add(R.id.tb, targetFragment);
        }

        // commitAllowingStateLoss lets the switch go through even after the activity's state was
        // saved, but the change can then be lost if that state is restored.
        transaction.commitAllowingStateLoss();

        lastSelectedPosition = position;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // viewTag is hidden only when the remote PrivacyPolicy value equals the locally stored
        // one; if neither is set, both default to "" and it stays hidden.
        viewTag.setVisibility(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "").equals(PreferenceUtil.getString("PrivacyPolicy", ""))
                ? View.GONE : View.VISIBLE);

        // A pending update hides viewTag whatever the privacy comparison gave.
        if (App.isOldUpdate) {
            viewTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (settingFragment != null) {
            // Each fragment receives only its own request code: 1478 goes to settingFragment, 9999
            // to homeFragment and 1234 to girdFragment.
            if (requestCode == 1478) {
                settingFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }

        if (homeFragment != null) {
            if (requestCode == 9999) {
                homeFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }

        if (girdFragment != null) {
            if (requestCode == 1234) {
                girdFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (homeFragment != null) {
            // Every activity result is passed to the home fragment, whatever its request code.
            homeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showPocketAd() {
        // Skipped for VIP users. The callbacks are empty, so the ad's outcome changes no state
        // here.
        if (!CommonUtil.isVip()) {
            BFYAdMethod.showFullScreenVideoAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""),
                    new FullScreenVideoAdCallback() {
                        @Override
                        public void onRewardSuccessShow() {
                        }

                        @Override
                        public void OnClose() {
                        }

                        @Override
                        public void error(boolean isTimeOut, String message, int code) {
                        }
                    });
        }
    }

    /**
     * Set by showProDialog to record where the purchase started; showGoPro reads it when its
     * dialog is dismissed.
     */
    private int clickBuyWay;

    public void showProDialog(int way) {
        clickBuyWay = way;
        // Calls the base-class overload with 1. Its open-now button leads to buy and its restore
        // button to restoreSkin; any other id does nothing.
        showProDialog(view -> {
            switch (view.getId()) {
                case R.id.tv_open_now:
                    buy();
                    break;
                case R.id.tv_pro_restore:
                    restoreSkin();
                    break;
            }
        }, 1);
    }

    /**
     * 购买cvip权限
     */
    private void buy() {
        // The price comes from the remote "money" key, default "39", the same value the startup
        // order check uses.
        PayUtil.pay(this, BFYConfig.getOtherParamsForKey("money", "39"), new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                showGoPro();
            }
        });
    }

    /**
     * cvip购买回复
     */
    private void restoreSkin() {
        // A restored purchase ends in showGoPro, exactly like a new one.
        PayUtil.restorePay(this, new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                showGoPro();
            }
        });
    }

    private void showGoPro() {
        // Closes the purchase dialog if it is still showing, before the success dialog appears.
        if (mAnyLayer != null && mAnyLayer.isShow()) {
            mAnyLayer.dismiss();
        }
        // Stores the pro flag before the fragments are updated, so their checks read the new
        // state.
        PreferenceUtil.put("isPro", true);
        homeFragment.pushPro();
        settingFragment.setProGone();
        AnyLayer.with(this)
                .contentView(R.layout.dialog_vip_pro)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.update_bg))
                .cancelableOnTouchOutside(false)
                .onClickToDismiss(R.id.ivDismiss, (layer, v) -> {
                    // Dismissing the dialog opens the home share dialog only when the home tab is
                    // showing and the purchase started with way 1.
                    if (lastSelectedPosition == HOMEFRAGMENT && clickBuyWay == 1) {
                        homeFragment.showShareDialog();
                    }
                }).bindData(layer -> {
        }).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a first press stores its time and shows the toast, and a second press under
            // 2000 ms later calls finish. A press after more than 2000 ms counts as a new first
            // press.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                //弹出提示
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

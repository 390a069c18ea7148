/*
 * Routes each launch to the right screen. If a password is stored, it opens the password check
 * screen; if a last date is stored, it opens the home screen. Otherwise it shows the welcome
 * layout, whose get-started button opens the last-period screen. Every route finishes this
 * activity, and a flag ignores extra taps until the activity resumes.
 */
package com.melnelin.qcf.mjhz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnelin.qcf.mjhz.activity.HomeActivity;
import com.melnelin.qcf.mjhz.activity.LastPeriodActivity;
import com.melnelin.qcf.mjhz.activity.PwdProtectActivity;
import com.melnelin.qcf.mjhz.base.BaseActivity;
import com.melnelin.qcf.mjhz.util.PreferenceUtil;

public class MainActivity extends BaseActivity {

    @BindView(R.id.btn_get_started)
    Button btn_get_started;
    private boolean buttonClick = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A kept password is asked first; after onboarding (lastDate saved) the welcome is skipped.
        if (!PreferenceUtil.getString(PwdProtectActivity.PASSWORD, "").isEmpty()) {
            startActivity(new Intent(this, PwdProtectActivity.class).putExtra(PwdProtectActivity.CHECK, true));
            // finish() followed by return stops the rest of initView, including the status bar
            // setup, from running on an activity that is already closing.
            finish();
            return;
        }
        if (!PreferenceUtil.getString("lastDate", "").isEmpty()) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
            return;
        }
        initTitle();

        // Turns off the swipe-back gesture on this entry screen.
        getSwipeBackLayout().setEnableGesture(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on every resume, so a tap is accepted again when the activity comes back to the
        // front.
        buttonClick = false;
    }

    private void initTitle() {
        mImmersionBar
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0)
                .init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @OnClick({R.id.btn_get_started})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_started:
                // Taps after the first are ignored, so only one LastPeriodActivity is started
                // while finish() is pending.
                if(buttonClick){
                    return;
                }
                buttonClick = true;
                startActivity(new Intent(MainActivity.this, LastPeriodActivity.class));
                finish();
                break;
            default:
                break;
        }
    }
}

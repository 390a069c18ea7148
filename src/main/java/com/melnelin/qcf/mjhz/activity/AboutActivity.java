/*
 * Shows the version line of the about screen and handles two clicks: the back arrow closes the
 * screen, and the privacy row stores the configured PrivacyPolicy value under the same preference
 * key before opening the policy page through the SDK. Its views and click routing come from
 * AboutActivity_ViewBinding, which BaseActivity binds before initView runs.
 */
package com.melnelin.qcf.mjhz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;
import com.melnelin.qcf.mjhz.BuildConfig;
import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.base.BaseActivity;
import com.melnelin.qcf.mjhz.util.PreferenceUtil;

/**
 * App name and version, and the privacy policy row. Opening the policy records the configured
 * PrivacyPolicy value, which hides the "new" markers of the settings tab.
 */
public class AboutActivity extends BaseActivity {

    /**
     * Filled once in initView with the version name.
     */
    @BindView(R.id.tv_about_version)
    TextView tv_about_version;

    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true, 0).init();
        // about_version is a format string whose one argument is the build's version name.
        tv_about_version.setText(getString(R.string.about_version, BuildConfig.VERSION_NAME));
    }

    @OnClick({R.id.iv_about_back, R.id.rl_about_privacy})
    public void onViewClicked(View view) {
        // The two ids match the @OnClick list, so the default branch is not reached through these
        // bindings.
        switch (view.getId()) {
            case R.id.iv_about_back:
                finish();
                break;
            case R.id.rl_about_privacy:
                // An empty string is stored when the config has no PrivacyPolicy key.
                PreferenceUtil.put("PrivacyPolicy", BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""));
                BFYMethod.openUrl(this, Enum.UrlType.UrlTypePrivacyPolicy);
                break;
            default:
                break;
        }
    }
}

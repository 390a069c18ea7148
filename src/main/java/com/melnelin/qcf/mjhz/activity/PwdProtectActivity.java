package com.melnelin.qcf.mjhz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.base.PwdBaseActivity;
import com.melnelin.qcf.mjhz.util.CommonUtil;
import com.melnelin.qcf.mjhz.util.PreferenceUtil;

/**
 * Password protection. From the settings: a 4-digit password typed twice turns it on, the off
 * button clears it. With CHECK (the start, when a password is kept): only the right password goes
 * on to HomeActivity.
 */
public class PwdProtectActivity extends PwdBaseActivity {
    /** Preference key of the password; empty when protection is off. */
    public static final String PASSWORD = "password";
    /** Intent extra: ask for the password before letting the user in. */
    public static final String CHECK = "check";

    @BindView(R.id.iv_pwd_back)
    ImageView iv_pwd_back;
    @BindView(R.id.tv_pwd_title)
    TextView tv_pwd_title;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.btn_pwd_off)
    Button btn_pwd_off;

    private boolean check;
    /** The first typing while setting a password, null before it. */
    private String first;

    @Override
    protected int getLayout() {
        return R.layout.activity_pwd_protect;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        check = getIntent().getBooleanExtra(CHECK, false);
        tv_pwd_title.setText(check ? R.string.pwd_enter : R.string.pwd_set);
        iv_pwd_back.setVisibility(check ? View.GONE : View.VISIBLE);
        btn_pwd_off.setVisibility(check || PreferenceUtil.getString(PASSWORD, "").isEmpty() ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.iv_pwd_back, R.id.btn_pwd_ok, R.id.btn_pwd_off})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pwd_back:
                finish();
                break;
            case R.id.btn_pwd_off:
                PreferenceUtil.put(PASSWORD, "");
                CommonUtil.showToast(this, getString(R.string.pwd_off_done));
                finish();
                break;
            case R.id.btn_pwd_ok:
                confirm(et_pwd.getText().toString());
                break;
            default:
                break;
        }
    }

    private void confirm(String pwd) {
        et_pwd.setText("");
        if (!pwd.matches("\\d{4}")) {
            CommonUtil.showToast(this, getString(R.string.pwd_four_digits));
        } else if (check) {
            if (pwd.equals(PreferenceUtil.getString(PASSWORD, ""))) {
                startActivity(new Intent(this, HomeActivity.class));
                finish();
            } else {
                CommonUtil.showToast(this, getString(R.string.pwd_wrong));
            }
        } else if (first == null) {
            first = pwd;
            tv_pwd_title.setText(R.string.pwd_again);
        } else if (first.equals(pwd)) {
            PreferenceUtil.put(PASSWORD, pwd);
            CommonUtil.showToast(this, getString(R.string.pwd_on_done));
            finish();
        } else {
            // Start over: both typings are asked again.
            first = null;
            tv_pwd_title.setText(R.string.pwd_set);
            CommonUtil.showToast(this, getString(R.string.pwd_mismatch));
        }
    }
}

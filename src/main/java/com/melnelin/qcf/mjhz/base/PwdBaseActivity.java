/*
 * Base activity that sets up immersive bars and wraps its context with the stored "language"
 * preference. It also sets up the layout, the ButterKnife binding and an optional presenter before
 * calling initView, and saves each created activity's class name under "className" in preferences.
 * On destroy, the presenter is detached, the binding released and the immersion bar destroyed;
 * finish also hides the soft keyboard.
 */
package com.melnelin.qcf.mjhz.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.util.LanguageUtil;
import com.melnelin.qcf.mjhz.util.PreferenceUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public abstract class PwdBaseActivity<PRESENTER extends BasePresenter> extends RxAppCompatActivity {
    protected Activity activity;
    private Unbinder bind;
    protected PRESENTER mPresenter;
    private InputMethodManager imm;
    protected ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The immersion bar is set up before setContentView, and the presenter is created before
        // initView, so subclasses find both ready.
        initImmersionBar();
        this.activity = this;
        if (null == mPresenter) {
            mPresenter = createPresenter();
        }
        setContentView(getLayout());
        // ButterKnife needs the content view in place, so binding must follow setContentView.
        bind = ButterKnife.bind(this);
        PreferenceUtil.put("className", this.getClass().getSimpleName());
        initView(savedInstanceState);
    }

    @Override
    public Resources getResources() {
        // Sets fontScale to 1.0 on the configuration these resources report before returning them.
        Resources resources = super.getResources();
        android.content.res.Configuration config = resources.getConfiguration();
        config.fontScale = 1.0f;
        resources.updateConfiguration(null, null);
        return resources;
    }

    private void initFitsSystemWindows() {
        // Marks the first child of the content frame to fit system windows, if the layout has one.
        ViewGroup mContentView = this.findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            mChildView.setFitsSystemWindows(true);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is attached before onCreate, so the language read from preferences is
        // in place before any resource lookup.
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase, PreferenceUtil.getString("language", "")));
    }

    private void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.navigationBarColor(R.color.white);  //底部的物理键背景颜色
        mImmersionBar.init();   //必须调用方可沉浸式
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mPresenter) {
            mPresenter.detachView();
        }
        if (null != bind) {
            bind.unbind();
        }

        imm = null;
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }

    @Override
    public void finish() {
        super.finish();
        hideSoftKeyBoard();
    }


    /**
     * Fetches the input method manager lazily and hides the keyboard only when some view has
     * focus; onDestroy clears the cached manager.
     */
    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if ((localView != null) && (imm != null)) {
            imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    protected abstract void initView(Bundle state);

    protected abstract int getLayout();

    protected PRESENTER createPresenter() {
        return null;
    }

    /**
     * 切换账号，子类按需重写
     */
    protected void switchAccount() {
    }

    protected void updatepushInfos(String userInfos) {
    }
}

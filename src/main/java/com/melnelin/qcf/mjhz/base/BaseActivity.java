/*
 * Shared setup for screens. onCreate sets up the immersion bar and an optional presenter, inflates
 * getLayout(), binds views with ButterKnife and only then calls initView, so subclasses can use
 * bound fields there. Swipe-back is created in onCreate and attached in onPostCreate. EventBus
 * events reach the listener given to createEventBus. onDestroy unregisters, detaches the
 * presenter, unbinds and frees the bar.
 */
package com.melnelin.qcf.mjhz.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.gyf.barlibrary.ImmersionBar;
import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.util.LanguageUtil;
import com.melnelin.qcf.mjhz.util.MessageEvent;
import com.melnelin.qcf.mjhz.util.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import per.goweii.anylayer.AnyLayer;

/**
 * Base of the app's screens: the lifecycle of PwdBaseActivity (immersion bar, layout, ButterKnife,
 * initView, saved language) on the SDK's activity type, with swipe-back, EventBus forwarding, the
 * touch helpers of BaseFragment and the pro offer layer.
 */
public abstract class BaseActivity<PRESENTER extends BasePresenter> extends BFYBaseActivity {
    /**
     * The same object as this, kept for use inside lambdas and listeners.
     */
    protected Activity activity;
    private Unbinder bind;
    protected PRESENTER mPresenter;
    protected ImmersionBar mImmersionBar;
    protected AnyLayer mAnyLayer;
    private SwipeBackLayout swipeBackLayout;
    private OnEventBusListener onEventBusListener;
    /**
     * Static, so the 500 ms window is shared by all screens.
     */
    private static long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true);
        // Set up before setContentView, so every screen starts with a white navigation bar.
        mImmersionBar.navigationBarColor(R.color.white);
        mImmersionBar.init();
        this.activity = this;
        // createPresenter returns null unless a subclass overrides it; the destroy path checks for
        // null.
        if (null == mPresenter) {
            mPresenter = createPresenter();
        }
        // It is only attached in onPostCreate, after the content view exists.
        swipeBackLayout = new SwipeBackLayout(this);
        setContentView(getLayout());
        // Must follow setContentView so the views exist; initView then sees bound fields.
        bind = ButterKnife.bind(this);
        initView(savedInstanceState);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackLayout.attachToActivity();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The saved language is applied before the activity's resources are created; an empty
        // string is passed when none is saved.
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase, PreferenceUtil.getString("language", "")));
    }

    protected abstract void initView(Bundle state);

    protected abstract int getLayout();

    protected PRESENTER createPresenter() {
        return null;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void addScaleTouch(View view) {
        BaseFragment.addScaleTouch(view);
    }

    public void addScaleTouch2(View view) {
        BaseFragment.addScaleTouch2(view);
    }

    protected void setStatusHeight(View view) {
        BaseFragment.setStatusHeight(this, view);
    }

    public void addClick(int[] ids, View.OnClickListener listener) {
        for (int id : ids) {
            // A missing id makes findViewById return null, and this call throws.
            findViewById(id).setOnClickListener(listener);
        }
    }

    /**
     * True for a click within 500 ms of the previous one, which is then ignored.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Clicks at 1000 and 1300 ms differ by 300 ms, so the second is fast. The time is updated
        // even for a fast click, so taps every 400 ms stay fast.
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    /**
     * Shows the pro offer with the configured price; each of its buttons goes to the listener, and
     * free use also closes the offer.
     */
    protected void showProDialog(View.OnClickListener listener, int type) {
        mAnyLayer = AnyLayer.with(this)
                .contentView(R.layout.dialog_pro)
                .cancelableOnTouchOutside(true)
                .bindData(layer -> ((TextView) layer.getView(R.id.tv_pro_price))
                        .setText(getString(R.string.pro_price, BFYConfig.getOtherParamsForKey("money", "39"))))
                .onClick(R.id.tv_open_now, (layer, v) -> listener.onClick(v))
                .onClick(R.id.tv_pro_restore, (layer, v) -> listener.onClick(v))
                .onClickToDismiss(R.id.tv_free_use, (layer, v) -> listener.onClick(v));
        mAnyLayer.show();
        // Runs after show(), so overrides can reach the offer's views through mAnyLayer.
        initAnylayerShow();
    }

    /**
     * Called once the pro offer is on screen.
     */
    protected void initAnylayerShow() {
    }

    public interface OnEventBusListener {
        void onMessageEvent(MessageEvent event);
    }

    public void createEventBus(OnEventBusListener onEventBusListener) {
        // Registers once; a later call with another listener is ignored, and the first listener
        // stays.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            this.onEventBusListener = onEventBusListener;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only reached after createEventBus has stored a listener, since registration happens
        // there.
        onEventBusListener.onMessageEvent(event);
    }

    public void postEventBus(int message, Object obj) {
        EventBus.getDefault().post(new MessageEvent(message, obj));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (null != mPresenter) {
            mPresenter.detachView();
        }
        if (null != bind) {
            // bind is unbound here exactly once; the ViewBinding classes throw on a second call.
            bind.unbind();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}

/*
 * Base for fragments that inflate a layout from getLayoutId, bind its views with ButterKnife,
 * create a presenter once and then hand off to finishCreateView. When the view is torn down, the
 * binding is released and the presenter is detached. The EventBus registration made by
 * createEventBus lasts until onDestroy, and each MessageEvent received on the main thread goes to
 * the stored listener. Static helpers add press-scale animations to views, and setStatusHeight
 * sizes a top bar to the notch height, caching it in preferences under "screenTopH".
 */
package com.melnelin.qcf.mjhz.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SizeUtils;
import com.melnelin.qcf.mjhz.util.MessageEvent;
import com.melnelin.qcf.mjhz.util.PreferenceUtil;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.trello.rxlifecycle.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<PRESENTER extends BasePresenter> extends RxFragment {
    private Unbinder bind;
    protected PRESENTER mPresenter;
    /**
     * Listener stored by the first successful createEventBus call; onMessageEvent forwards every
     * received event to it.
     */
    private BaseActivity.OnEventBusListener onEventBusListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected abstract int getLayoutId();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens before finishCreateView so subclasses can use their bound views there.
        bind = ButterKnife.bind(this, view);
        // The presenter is created only when absent; onDestroyView detaches it but keeps the
        // field, so a recreated view reuses the same instance.
        if (null == mPresenter) {
            mPresenter = createPresenter();
        }
        finishCreateView(savedInstanceState);
    }

    public abstract void finishCreateView(Bundle state);

    /**
     * Returns null by default, leaving mPresenter null for fragments without a presenter; the null
     * check in onDestroyView covers that case.
     */
    protected PRESENTER createPresenter() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != bind) {
            bind.unbind();
        }
        if (null != mPresenter) {
            mPresenter.detachView();
        }
    }

    /**
     * Shrinks the view to 90% in 50 ms on press and restores it on release or cancel. Returning
     * false leaves the event to the view's own click handling.
     */
    public static void addScaleTouch(final View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(50).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        view.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Shrinks the view to 95% on press. It restores the view on release, and also 500 ms after the
     * press through a posted Handler task, even if no release arrives. Returning false keeps the
     * view's own click handling.
     */
    public static void addScaleTouch2(final View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(50).start();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (view != null)
                                    view.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                            }
                        }, 500);
                        break;
                    case MotionEvent.ACTION_UP:
                        view.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                        break;
                }
                return false;
            }
        });
    }


    /**
     * 设置状态栏高度,这里的view 是顶部代膜状态栏layout。
     *
     * @param view 状态栏layout
     */
    protected void setStatusHeight(final View view) {
        setStatusHeight(requireActivity(), view);
    }

    /**
     * Applies a cached top height when one above zero is stored. Otherwise it lets the activity
     * draw into the notch and asks for notch info; the callback applies and stores the bottom of
     * the first notch rectangle, or 10 dp without a notch. Example: a notch rect with bottom 80
     * sets the view height to 80 px and saves 80, so later calls skip the notch query.
     */
    static void setStatusHeight(final Activity activity, final View view) {
        if (PreferenceUtil.getInt("screenTopH", 0) > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = PreferenceUtil.getInt("screenTopH", 0);
            view.setLayoutParams(params);
            return;
        }

        NotchScreenManager.getInstance().setDisplayInNotch(activity);
        // 获取刘海屏信息
        NotchScreenManager.getInstance().getNotchInfo(activity, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                ViewGroup.LayoutParams params = view.getLayoutParams();

                if (notchScreenInfo.hasNotch && notchScreenInfo.notchRects.size() > 0) {
                    params.height = notchScreenInfo.notchRects.get(0).bottom;
                    PreferenceUtil.put("screenTopH", params.height);
                } else {
                    PreferenceUtil.put("screenTopH", SizeUtils.dp2px(10));
                    params.height = SizeUtils.dp2px(10);
                }

                view.setLayoutParams(params);
            }
        });
    }


    /**
     * EventBus相关
     */

    protected interface OnEventBusListener {
        void onMessageEvent(MessageEvent event);
    }

    /**
     * Registers only when not yet registered, and stores the listener only then, so a second call
     * while registered keeps the first listener.
     */
    public void createEventBus(BaseActivity.OnEventBusListener onEventBusListener) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            this.onEventBusListener = onEventBusListener;
        }
    }

    /**
     * 接收事件并转给注册的监听
     *
     * @param event 自定义事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        onEventBusListener.onMessageEvent(event);
    }

    /**
     * 发出动作
     *
     * @param message 告诉接受端这是什么动作
     * @param obj     发出的值
     */
    public void postEventBus(int message, Object obj) {
        // Posts to the default bus, so every registered MessageEvent subscriber receives it, this
        // fragment included when registered.
        EventBus.getDefault().post(new MessageEvent(message, obj));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check lets fragments that never called createEventBus finish without unregistering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}

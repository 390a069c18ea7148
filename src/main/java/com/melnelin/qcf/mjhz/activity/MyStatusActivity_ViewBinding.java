/*
 * Binds MyStatusActivity's back and close-ad images, three status text views and the native-ad
 * containers, and sends clicks from five views to its single onViewClicked. Three of those click
 * views (rl_last, rl_cycle, rl_period) have no field on the activity, so only this binding keeps
 * them, for unbind. unbind nulls the seven activity fields, detaches all five listeners and throws
 * on a second call.
 */
package com.melnelin.qcf.mjhz.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelin.qcf.mjhz.R;

public class MyStatusActivity_ViewBinding implements Unbinder {
    private MyStatusActivity target;

    /**
     * The five view fields exist only so unbind can remove the listeners; the activity holds no
     * reference to the three row views.
     */
    private View view7f080256;

    private View view7f0802e7;

    private View view7f080405;

    private View view7f080401;

    private View view7f080403;

    public MyStatusActivity_ViewBinding(MyStatusActivity target) {
        // Decor-view lookup searches every id in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public MyStatusActivity_ViewBinding(final MyStatusActivity target, View source) {
        this.target = target;

        View view;
        // If iv_status_back is missing, binding fails with an error naming both the field and the
        // method.
        view = Utils.findRequiredView(source, R.id.iv_status_back, "field 'iv_status_back' and method 'onViewClicked'");
        target.iv_status_back = Utils.castView(view, R.id.iv_status_back, "field 'iv_status_back'", ImageView.class);
        view7f080256 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_my_status_last = Utils.findRequiredViewAsType(source, R.id.tv_my_status_last, "field 'tv_my_status_last'", TextView.class);
        target.tv_my_status_cycle = Utils.findRequiredViewAsType(source, R.id.tv_my_status_cycle, "field 'tv_my_status_cycle'", TextView.class);
        target.tv_my_status_period = Utils.findRequiredViewAsType(source, R.id.tv_my_status_period, "field 'tv_my_status_period'", TextView.class);
        // The field named container is bound to R.id.native_container, so the field name and the
        // id differ.
        target.container = Utils.findRequiredViewAsType(source, R.id.native_container, "field 'container'", FrameLayout.class);
        target.cl_native = Utils.findRequiredViewAsType(source, R.id.cl_native, "field 'cl_native'", ConstraintLayout.class);
        // The close-ad image shares onViewClicked with the back image and the rows, so that method
        // must tell the views apart by id.
        view = Utils.findRequiredView(source, R.id.iv_close_ad, "field 'iv_close_ad' and method 'onViewClicked'");
        target.iv_close_ad = Utils.castView(view, R.id.iv_close_ad, "field 'iv_close_ad'", ImageView.class);
        view7f0802e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The rows are looked up as plain views with no cast, because only their clicks are used.
        view = Utils.findRequiredView(source, R.id.rl_last, "method 'onViewClicked'");
        view7f080405 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_cycle, "method 'onViewClicked'");
        view7f080401 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_period, "method 'onViewClicked'");
        view7f080403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyStatusActivity target = this.target;
        // target is cleared before anything else, so a repeat call throws at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_status_back = null;
        target.tv_my_status_last = null;
        target.tv_my_status_cycle = null;
        target.tv_my_status_period = null;
        target.container = null;
        target.cl_native = null;
        target.iv_close_ad = null;

        // Each listener is removed because it captures target, so the views stop referencing the
        // activity after unbind.
        view7f080256.setOnClickListener(null);
        view7f080256 = null;
        view7f0802e7.setOnClickListener(null);
        view7f0802e7 = null;
        view7f080405.setOnClickListener(null);
        view7f080405 = null;
        view7f080401.setOnClickListener(null);
        view7f080401 = null;
        view7f080403.setOnClickListener(null);
        view7f080403 = null;
    }
}

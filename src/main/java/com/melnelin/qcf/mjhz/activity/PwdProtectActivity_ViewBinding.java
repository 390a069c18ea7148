/*
 * Does by hand what ButterKnife does for PwdProtectActivity. The constructor looks up the back
 * arrow, title, password field, ok and off buttons in the given root. It stores the four fields
 * the activity declares and routes the three clicks through debouncing listeners to onViewClicked.
 * unbind() nulls those fields and removes the listeners.
 */
package com.melnelin.qcf.mjhz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelin.qcf.mjhz.R;

/**
 * Connects PwdProtectActivity's title, password field and buttons; back, ok and off all go to
 * onViewClicked. unbind() may run only once.
 */
public class PwdProtectActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind(), which makes a second unbind() throw.
     */
    private PwdProtectActivity target;

    private View viewBack;

    private View viewOk;

    private View viewOff;

    public PwdProtectActivity_ViewBinding(PwdProtectActivity target) {
        // The decor view is the root, so every bound id must exist somewhere in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public PwdProtectActivity_ViewBinding(final PwdProtectActivity target, View source) {
        this.target = target;

        View view;
        // The back arrow is both a field and a click target: it is found once, cast for the field,
        // and kept in viewBack for unbind().
        view = Utils.findRequiredView(source, R.id.iv_pwd_back, "field 'iv_pwd_back' and method 'onViewClicked'");
        target.iv_pwd_back = Utils.castView(view, R.id.iv_pwd_back, "field 'iv_pwd_back'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_pwd_title = Utils.findRequiredViewAsType(source, R.id.tv_pwd_title, "field 'tv_pwd_title'", TextView.class);
        target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
        // The ok button has no field in the activity; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.btn_pwd_ok, "method 'onViewClicked'");
        viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // initView may hide btn_pwd_off, but it must still exist in the layout or this lookup
        // throws.
        view = Utils.findRequiredView(source, R.id.btn_pwd_off, "field 'btn_pwd_off' and method 'onViewClicked'");
        target.btn_pwd_off = Utils.castView(view, R.id.btn_pwd_off, "field 'btn_pwd_off'", Button.class);
        viewOff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PwdProtectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the four declared fields are cleared; the ok button never had one.
        target.iv_pwd_back = null;
        target.tv_pwd_title = null;
        target.et_pwd = null;
        target.btn_pwd_off = null;

        // Removing the listeners drops the anonymous classes that capture target.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
        viewOff.setOnClickListener(null);
        viewOff = null;
    }
}

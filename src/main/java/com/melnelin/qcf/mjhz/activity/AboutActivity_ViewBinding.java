/*
 * Does by hand what ButterKnife does for AboutActivity. The constructor looks up the version
 * TextView and the two clickable views in the given root, and routes both clicks through
 * debouncing listeners to onViewClicked. unbind() clears the field and the listeners. The
 * one-argument constructor uses the window's decor view as the root.
 */
package com.melnelin.qcf.mjhz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelin.qcf.mjhz.R;

/**
 * Connects AboutActivity's version text and its back and privacy clicks. unbind() may run only once.
 */
public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind(), which is how a second unbind() is detected.
     */
    private AboutActivity target;

    private View viewBack;

    private View viewPrivacy;

    public AboutActivity_ViewBinding(AboutActivity target) {
        // The whole window is searched, so the ids may sit anywhere in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        target.tv_about_version = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tv_about_version'", TextView.class);
        // The back arrow has no field; viewBack holds it only so unbind() can drop its listener.
        view = Utils.findRequiredView(source, R.id.iv_about_back, "method 'onViewClicked'");
        viewBack = view;
        // The listener is an anonymous class that captures target, so it must be removed in
        // unbind() to release the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about_privacy, "method 'onViewClicked'");
        viewPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_about_version = null;

        // Listeners are cleared after the field, once target has already been nulled.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewPrivacy.setOnClickListener(null);
        viewPrivacy = null;
    }
}

/*
 * Looks up the cycle-length screen's picker, two text views and back image, and assigns them to
 * the activity's fields. It also routes clicks on the back image and the continue button to the
 * activity's single onViewClicked handler. The constructor does all the binding and unbind
 * reverses it. unbind may run only once, because a second call finds target null and throws.
 */
package com.melnelin.qcf.mjhz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.widget.BitmapScrollPicker;

public class CycleLengthActivity_ViewBinding implements Unbinder {
    private CycleLengthActivity target;

    /**
     * Kept so unbind can detach the back image's click listener; the view fields themselves are
     * nulled on the activity.
     */
    private View view7f08025e;

    private View view7f0803a3;

    public CycleLengthActivity_ViewBinding(CycleLengthActivity target) {
        // The one-argument form binds against the window's decor view, so every id is searched in
        // the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    public CycleLengthActivity_ViewBinding(final CycleLengthActivity target, View source) {
        this.target = target;

        View view;
        target.mPickerHorizontal = Utils.findRequiredViewAsType(source, R.id.picker_03_horizontal, "field 'mPickerHorizontal'", BitmapScrollPicker.class);
        target.tv_cycle_length_day = Utils.findRequiredViewAsType(source, R.id.tv_cycle_length_day, "field 'tv_cycle_length_day'", TextView.class);
        // If the id is missing, findRequiredView fails with an error naming both this field and
        // the method, so a layout without it cannot bind silently.
        view = Utils.findRequiredView(source, R.id.iv_skill_back, "field 'iv_skill_back' and method 'onViewClicked'");
        target.iv_skill_back = Utils.castView(view, R.id.iv_skill_back, "field 'iv_skill_back'", ImageView.class);
        view7f08025e = view;
        // DebouncingOnClickListener drops taps that come in quick succession, so a fast double tap
        // on back reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_period_date = Utils.findRequiredViewAsType(source, R.id.tv_period_date, "field 'tv_period_date'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onViewClicked'");
        view7f0803a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CycleLengthActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the exception above.
        this.target = null;

        target.mPickerHorizontal = null;
        target.tv_cycle_length_day = null;
        target.iv_skill_back = null;
        target.tv_period_date = null;

        view7f08025e.setOnClickListener(null);
        view7f08025e = null;
        view7f0803a3.setOnClickListener(null);
        view7f0803a3 = null;
    }
}

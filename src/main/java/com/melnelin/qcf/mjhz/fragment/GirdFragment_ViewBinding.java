/*
 * Links GirdFragment's tv_start to the view with id tv_start when constructed and clears it on
 * unbind. Unbinding works once; a second call finds target null and throws IllegalStateException.
 */
package com.melnelin.qcf.mjhz.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.qcf.mjhz.R;

public class GirdFragment_ViewBinding implements Unbinder {
  private GirdFragment target;

  public GirdFragment_ViewBinding(GirdFragment target, View source) {
    this.target = target;

    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
  }

  @Override
  public void unbind() {
    GirdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so a later unbind hits the check above.
    this.target = null;

    target.tv_start = null;
  }
}

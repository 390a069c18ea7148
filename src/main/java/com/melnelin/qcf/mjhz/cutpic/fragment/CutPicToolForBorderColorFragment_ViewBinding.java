/*
 * Looks up the RecyclerView with id rv_color in the given view and stores it in the fragment's
 * rv_color field; unbind sets that field back to null.
 */
package com.melnelin.qcf.mjhz.cutpic.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.qcf.mjhz.R;

public class CutPicToolForBorderColorFragment_ViewBinding implements Unbinder {
  private CutPicToolForBorderColorFragment target;

  public CutPicToolForBorderColorFragment_ViewBinding(CutPicToolForBorderColorFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView.
    target.rv_color = Utils.findRequiredViewAsType(source, R.id.rv_color, "field 'rv_color'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CutPicToolForBorderColorFragment target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_color = null;
  }
}

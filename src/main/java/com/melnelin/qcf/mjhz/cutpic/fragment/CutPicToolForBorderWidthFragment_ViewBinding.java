/*
 * Binds the fragment's seekbar and tv_num fields to the RangeSeekBar and TextView with matching
 * ids in the given view. unbind sets both back to null, so the fragment no longer holds these
 * views afterward.
 */
package com.melnelin.qcf.mjhz.cutpic.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.cutpic.range.RangeSeekBar;

public class CutPicToolForBorderWidthFragment_ViewBinding implements Unbinder {
  private CutPicToolForBorderWidthFragment target;

  public CutPicToolForBorderWidthFragment_ViewBinding(CutPicToolForBorderWidthFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type.
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", RangeSeekBar.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  public void unbind() {
    CutPicToolForBorderWidthFragment target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekbar = null;
    target.tv_num = null;
  }
}

/*
 * Fills the fragment's rl_filter, seekbar, tv_num and ll_seekbar fields from the views with
 * matching ids in the given root. Each lookup checks that the view is present and has the right
 * type. unbind sets all four back to null. The fragment's finishCreateView and both updateUI
 * methods read these fields, so they rely on this binding having run.
 */
package com.melnelin.qcf.mjhz.cutpic.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.cutpic.range.RangeSeekBar;

public class TemPuzzleToolForFilterFragment_ViewBinding implements Unbinder {
  private TemPuzzleToolForFilterFragment target;

  public TemPuzzleToolForFilterFragment_ViewBinding(TemPuzzleToolForFilterFragment target,
      View source) {
    this.target = target;

    target.rl_filter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rl_filter'", RecyclerView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", RangeSeekBar.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.ll_seekbar = Utils.findRequiredViewAsType(source, R.id.ll_seekbar, "field 'll_seekbar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TemPuzzleToolForFilterFragment target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_filter = null;
    target.seekbar = null;
    target.tv_num = null;
    target.ll_seekbar = null;
  }
}

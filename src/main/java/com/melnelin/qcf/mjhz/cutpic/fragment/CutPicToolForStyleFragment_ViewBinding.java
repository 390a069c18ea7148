/*
 * Finds the RecyclerView with id rl_style in the given view and stores it in the fragment's
 * rl_style field; unbind clears that field again.
 */
package com.melnelin.qcf.mjhz.cutpic.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.qcf.mjhz.R;

public class CutPicToolForStyleFragment_ViewBinding implements Unbinder {
  private CutPicToolForStyleFragment target;

  public CutPicToolForStyleFragment_ViewBinding(CutPicToolForStyleFragment target, View source) {
    this.target = target;

    target.rl_style = Utils.findRequiredViewAsType(source, R.id.rl_style, "field 'rl_style'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CutPicToolForStyleFragment target = this.target;
    // This makes unbind work only once, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_style = null;
  }
}

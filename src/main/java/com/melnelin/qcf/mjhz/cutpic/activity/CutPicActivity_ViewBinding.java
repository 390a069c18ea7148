/*
 * Binds the crop screen's views to fields of a CutPicActivity and later clears them. The
 * one-argument constructor searches the activity's decor view. The two-argument one looks up each
 * id in the given source view and casts it to the field's type. unbind nulls its own target
 * reference before the fields, so a second call throws.
 */
package com.melnelin.qcf.mjhz.cutpic.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.cutpic.view.CropFrameView;
import com.melnelin.qcf.mjhz.cutpic.view.CutPicToolView;
import com.yalantis.ucrop.view.UCropView;

public class CutPicActivity_ViewBinding implements Unbinder {
  private CutPicActivity target;

  public CutPicActivity_ViewBinding(CutPicActivity target) {
    // The decor view spans the whole window, so every id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public CutPicActivity_ViewBinding(CutPicActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.cl_bottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'cl_bottom'", ConstraintLayout.class);
    target.mUCropView = Utils.findRequiredViewAsType(source, R.id.ucrop, "field 'mUCropView'", UCropView.class);
    target.cropFrameView = Utils.findRequiredViewAsType(source, R.id.view_crop_frame, "field 'cropFrameView'", CropFrameView.class);
    target.tool_view = Utils.findRequiredViewAsType(source, R.id.tool_view, "field 'tool_view'", CutPicToolView.class);
    target.iv_make = Utils.findRequiredViewAsType(source, R.id.iv_make, "field 'iv_make'", ImageView.class);
  }

  @Override
  public void unbind() {
    CutPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_bottom = null;
    target.mUCropView = null;
    target.cropFrameView = null;
    target.tool_view = null;
    target.iv_make = null;
  }
}

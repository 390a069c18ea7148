/*
 * Shows a centered confirmation dialog over an activity, backed by a blurred snapshot of a given
 * view, and finishes the activity when the user confirms. AnyLayer builds the layer from the
 * dialog_del layout. bindData fills in the background and texts once the layer's views exist. The
 * two click handlers then choose between only dismissing and dismissing plus finishing the
 * activity.
 */
package com.melnelin.qcf.mjhz.cutpic.util;

import android.animation.Animator;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.base.BaseActivity;

import jp.wasabeef.glide.transformations.BlurTransformation;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class CutPicDialogUtil {

    /**
     * Tapping outside closes the dialog, but the back key does not. Both the alpha fade-in and
     * fade-out run for one second.
     */
    public static void set_back(BaseActivity activity, View v) {
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_del)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(1000L)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }
                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .bindData(layer -> {
                    ImageView bottom_Image = (ImageView) layer.getView(R.id.iv_bottom);
                    ((RequestBuilder) Glide.with(activity).load(ImageUtils.view2Bitmap(v)).transform(new BlurTransformation(25,3))).into(bottom_Image);

                    TextView tv_title = (TextView) layer.getView(R.id.tv_title);
                    TextView tv_cancle = (TextView) layer.getView(R.id.tv_cancle);
                    TextView tv_sure = (TextView) layer.getView(R.id.tv_sure);

                    tv_title.setText(R.string.is_back);
                    tv_title.setTextSize(18);
                    tv_cancle.setText(R.string.dialog_cancle);
                    tv_sure.setText(R.string.continueto);

                })
                .onClickToDismiss(R.id.tv_cancle)
                .onClickToDismiss(R.id.tv_sure, (layer, v1) -> {
                    // Clicks are turned off before finish, so a repeated tap during the one-second
                    // fade-out does not reach this handler again.
                    layer.getView(R.id.tv_sure).setClickable(false);
                    activity.finish();
                })
                .show();
    }

}

/*
 * Shows a completion screen laid out from activity_cut_pic_done. initView hides the status bar,
 * passes the preview image to setStatusHeight and the home text to addScaleTouch. Tapping the home
 * text finishes the activity.
 */
package com.melnelin.qcf.mjhz.cutpic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.base.BaseActivity;

public class CutPicDoneActivity extends BaseActivity {

    @BindView(R.id.tv_home)
    TextView tv_home;

    @BindView(R.id.iv_screen)
    ImageView iv_screen;

    @Override
    protected int getLayout() {
        return R.layout.activity_cut_pic_done;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.hideStatusBar(getWindow());
        setStatusHeight(iv_screen);
        addScaleTouch(tv_home);
    }

    @OnClick({R.id.tv_home})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_home) {
            finish();
        }
    }
}

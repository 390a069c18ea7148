package com.norrotia.imagepicker.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.smarx.notchlib.NotchScreenManager;

/**
 * Base of the picker screens: draws into the notch area (PickerNestedScrollView takes the notch
 * off its list), sets the layout and then calls initView.
 */
public abstract class BasePickerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        setContentView(getLayoutResId());
        initView();
    }

    protected abstract int getLayoutResId();

    protected abstract void initView();
}

/*
 * Second onboarding step. It takes the date passed by LastPeriodActivity, fills a horizontal
 * bitmap picker with one drawn badge per cycle length, and keeps a label in step with the
 * selection. Position and length are tied by length = MIN_CYCLE + position, so the picker's order
 * must follow the drawing loop. On continue, the date, the length and the period length are
 * stored, and HomeActivity replaces the whole task.
 */
package com.melnelin.qcf.mjhz.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.base.BaseActivity;
import com.melnelin.qcf.mjhz.util.PreferenceUtil;
import com.melnelin.qcf.mjhz.widget.BitmapScrollPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Onboarding, second step: the cycle length (21 to 45 days, 28 first) on a bitmap picker. Continue
 * saves lastDate, cycleLength and, when never set, nowPeriodLength 5, then opens HomeActivity in a
 * fresh task so the onboarding screens are gone.
 */
public class CycleLengthActivity extends BaseActivity {
    /** Intent extra: the picked first day of the last period, yyyy-MM-dd. */
    public static final String LAST_DATE = "lastDate";
    /**
     * MyStatusActivity also uses these bounds for its cycle wheel, so changing them changes both
     * screens.
     */
    public static final int MIN_CYCLE = 21;
    public static final int MAX_CYCLE = 45;

    @BindView(R.id.picker_03_horizontal)
    BitmapScrollPicker mPickerHorizontal;
    @BindView(R.id.tv_cycle_length_day)
    TextView tv_cycle_length_day;
    @BindView(R.id.iv_skill_back)
    ImageView iv_skill_back;
    @BindView(R.id.tv_period_date)
    TextView tv_period_date;

    private String lastDate;

    @Override
    protected int getLayout() {
        return R.layout.activity_cycle_length;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true, 0).init();
        // Null when the activity is started without the LAST_DATE extra.
        lastDate = getIntent().getStringExtra(LAST_DATE);
        tv_period_date.setText(lastDate);
        List<Bitmap> bitmaps = new ArrayList<>();
        // From 21 through 45 inclusive this gives 25 badges; index i shows day MIN_CYCLE + i.
        for (int day = MIN_CYCLE; day <= MAX_CYCLE; day++) {
            bitmaps.add(dayBitmap(day));
        }
        mPickerHorizontal.setData(bitmaps);
        // 28 - 21 = 7, so the eighth badge (28 days) starts selected.
        mPickerHorizontal.setSelectedItemPosition(28 - MIN_CYCLE);
        // The listener is set after the initial position, so the label is filled by the explicit
        // call below.
        mPickerHorizontal.setOnItemSelectedListener((picker, data, position) -> showCycle());
        showCycle();
    }

    /** A round badge with the number of days on it. */
    private Bitmap dayBitmap(int day) {
        // A 56 dp square in pixels; at density 3.0 it is 168 px.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(this, R.color.onboarding_pink));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(ContextCompat.getColor(this, R.color.white));
        paint.setTextSize(size * 0.45f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Ascent is negative, so subtracting half of (descent + ascent) moves the baseline down to
        // centre the digits. With ascent -60 and descent 15, the baseline is 22.5 px below the
        // middle.
        canvas.drawText(String.valueOf(day), size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        return bitmap;
    }

    private int cycleLength() {
        // Position 7 gives 21 + 7 = 28 days.
        return MIN_CYCLE + mPickerHorizontal.getCurrentItemPosition();
    }

    private void showCycle() {
        tv_cycle_length_day.setText(getString(R.string.onboarding_days, cycleLength()));
    }

    @OnClick({R.id.iv_skill_back, R.id.btn_continue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_skill_back:
                finish();
                break;
            case R.id.btn_continue:
                PreferenceUtil.put("lastDate", lastDate);
                PreferenceUtil.put("cycleLength", cycleLength());
                // Writes back the existing value, or 5 when none is stored, so the key exists
                // without overwriting an earlier choice.
                PreferenceUtil.put("nowPeriodLength", PreferenceUtil.getInt("nowPeriodLength", 5));
                // CLEAR_TASK removes LastPeriodActivity and this screen from the back stack, so
                // back from HomeActivity does not return to onboarding.
                startActivity(new Intent(this, HomeActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                break;
            default:
                break;
        }
    }
}

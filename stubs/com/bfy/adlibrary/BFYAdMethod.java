// Stand-in for the Bafenyi ad SDK's BFYAdMethod (the maker's own SDK, not served). No real ad is
// fetched: a video reports shown, (reward,) closed to its callback on the main thread; a banner or
// native ad puts a plain labelled view into its container.
package com.bfy.adlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallback;

public class BFYAdMethod {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showFullScreenVideoAd(Activity activity, String adServer, String adJson, FullScreenVideoAdCallback callback) {
        MAIN.post(() -> {
            callback.onRewardSuccessShow();
            callback.OnClose();
        });
    }

    public static void showRewardVideoAd(Activity activity, String adServer, String adJson, RewardVideoAdCallback callback) {
        MAIN.post(() -> {
            callback.onRewardSuccessShow();
            callback.onRewardVideoAdReward();
            callback.OnClose();
        });
    }

    public static void showBannerAd(Activity activity, String adServer, String adJson, FrameLayout container) {
        showPlaceholder(container, "AD · banner");
    }

    public static void showNativeAd(Activity activity, String adServer, String adJson, FrameLayout container) {
        showPlaceholder(container, "AD · native");
    }

    private static void showPlaceholder(FrameLayout container, String label) {
        TextView ad = new TextView(container.getContext());
        ad.setText(label);
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.DKGRAY);
        ad.setBackgroundColor(Color.LTGRAY);
        container.removeAllViews();
        container.addView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}

// Stand-in for the Bafenyi ad SDK's reward video callback (the maker's own SDK, not served).
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallback {
    void onRewardSuccessShow();

    void onRewardVideoAdReward();

    void OnClose();

    void error(boolean isTimeOut, String message, int code);
}

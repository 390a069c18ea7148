// Stand-in for the Bafenyi ad SDK's full-screen video callback (the maker's own SDK, not served).
package com.bfy.adlibrary.impl;

public interface FullScreenVideoAdCallback {
    void onRewardSuccessShow();

    void OnClose();

    void error(boolean isTimeOut, String message, int code);
}

// Stand-in for Bugly's CrashReport: the served SDK reports crashes to its servers and ends the JVM
// from its exception handler, so here crashes are left to the platform's own handler.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}

// Stand-in for the Bafenyi pay SDK's PayUtil (the maker's own SDK, not served). There is no store
// here: every purchase, restore and order check answers unpaid, tells the user so where the user
// asked, and never calls onSuccess. Only test code, in this package, may set paid.
package com.bafenyi.zh.bafenyipaylib;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

public class PayUtil {
    static boolean paid;

    public static void checkOrderForHome(Application application, Activity activity, String appId, String secret,
                                         String goodsCode, String goodsName, String money, boolean isHome,
                                         PayListener.GetPayResult result) {
        if (paid) {
            result.onSuccess();
        }
    }

    public static void pay(Activity activity, String money, PayListener.GetPayResult result) {
        answer(activity, result);
    }

    public static void restorePay(Activity activity, PayListener.GetPayResult result) {
        answer(activity, result);
    }

    private static void answer(Activity activity, PayListener.GetPayResult result) {
        if (paid) {
            result.onSuccess();
        } else {
            Toast.makeText(activity, "Payment is not available", Toast.LENGTH_SHORT).show();
        }
    }
}

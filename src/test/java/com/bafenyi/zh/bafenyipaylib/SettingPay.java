package com.bafenyi.zh.bafenyipaylib;

/** Test switch for the billing stand-in (settings and home tests). */
public class SettingPay {
    public static void setPaid(boolean paid) {
        PayUtil.paid = paid;
    }
}

package com.melnelin.qcf.mjhz.util;

/**
 * Texts of the fertile-day calendar reminders; the settings pick one of the first five at random.
 */
public class AppConstant {
    public static final String[] reminderZh = {
            "今天是排卵期，受孕几率较高哦",
            "排卵日到了，记得好好照顾自己",
            "今天是易孕期，备孕的你要抓住机会",
            "排卵期提醒：保持好心情，规律作息",
            "今天受孕几率高，注意休息和饮食"};
    public static final String[] reminderEn = {
            "Today is in your fertile window",
            "Ovulation day: a good day to try",
            "High chance of pregnancy today",
            "Fertile window reminder: rest well and keep calm",
            "Your peak fertile days are here"};
}

package com.melnelin.qcf.mjhz.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Applies a saved language to a context; an empty language keeps the system's.
 */
public class LanguageUtil {
    public static Context attachBaseContext(Context context, String language) {
        if (language == null || language.isEmpty()) {
            return context;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return context.createConfigurationContext(configuration);
    }
}

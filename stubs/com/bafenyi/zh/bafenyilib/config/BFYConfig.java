// Stand-in for the Bafenyi SDK's BFYConfig (the maker's own SDK, not served): the remote parameters
// come from files/bfy_config.properties in the app's own folder when it is there; otherwise every
// getter answers its default, the update and app versions being the app's version code.
package com.bafenyi.zh.bafenyilib.config;

import android.app.Application;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BFYConfig {
    public static final String FILE_NAME = "bfy_config.properties";

    private static Properties params() {
        Properties properties = new Properties();
        File file = new File(Utils.getApp().getFilesDir(), FILE_NAME);
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException ignored) {
            }
        }
        return properties;
    }

    public static String getOtherParamsForKey(String key, String defaultValue) {
        return params().getProperty(key, defaultValue);
    }

    public static String getAppVersionCode() {
        Application app = Utils.getApp();
        try {
            return String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    public static String getUpdateVersion() {
        return getOtherParamsForKey("updateVersion", getAppVersionCode());
    }

    public static String getAdServer() {
        return getOtherParamsForKey("adServer", "");
    }
}

/*
 * Stores the application context in a static field at startup so code without its own context can
 * use it, and reads the installed package's version name through it.
 */
package com.selbevia.server;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

public class MyApplication extends Application {

    public static Context staContext;

    @Override
    public void onCreate() {
        super.onCreate();
        staContext = getApplicationContext();

    }

    public static String getLocalVerName() throws PackageManager.NameNotFoundException {
        return staContext.getPackageManager().getPackageInfo(
                staContext.getPackageName(), 0).versionName;
    }

}

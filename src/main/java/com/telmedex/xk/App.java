/*
 * Keeps a static reference to the running application and installs a CrashHandler as the default
 * uncaught exception handler, handing it the previous default.
 */
package com.telmedex.xk;

import android.app.Application;

import com.CrashHandler;

public class App extends Application {
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CrashHandler crashHandler = new CrashHandler();
        crashHandler.app = instance;
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }
}

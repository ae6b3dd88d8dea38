package com;

import android.app.Application;
import android.content.Intent;

import com.telmedex.xk.activity.ErrorActivity;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Opens ErrorActivity with the stack trace of an uncaught exception, then ends the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public Application app;
    // The handler that was the default before this one; it gets the exception when the error
    // screen can't be opened.
    public Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            StringWriter trace = new StringWriter();
            throwable.printStackTrace(new PrintWriter(trace));
            Intent intent = new Intent(app, ErrorActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("err", trace.toString());
            app.startActivity(intent);
        } catch (Exception e) {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable);
            }
            return;
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}

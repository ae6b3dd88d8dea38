package com;

import android.widget.Toast;

import com.telmedex.xk.App;

public enum ToastHelper {
    INSTANCE;

    /**
     * Shows the message on the application, short when isShort is true, long otherwise.
     */
    public void show(String message, boolean isShort) {
        Toast.makeText(App.instance, message, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }
}

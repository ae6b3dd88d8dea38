/*
 * Parses the bundled JSON configuration into an InfoBean with Gson, hands it to loginActivity as
 * the "data" extra, and finishes so that back does not return to this screen.
 */
package com.telmedex.xk.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.telmedex.xk.R;
import com.telmedex.xk.bean.InfoBean;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * 启动页: reads the configuration (res/raw/config.json) and opens the login screen with it.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The raw resource is read as UTF-8 whatever the platform's default charset is.
        InfoBean infoBean = new Gson().fromJson(new InputStreamReader(
                getResources().openRawResource(R.raw.config), StandardCharsets.UTF_8), InfoBean.class);
        Intent intent = new Intent(this, loginActivity.class);
        intent.putExtra("data", infoBean);
        startActivity(intent);
        finish();
    }
}

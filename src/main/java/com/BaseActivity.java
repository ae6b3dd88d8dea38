package com;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sets the layout named by the subclass's @ActivityLayout, then calls initView and initData.
 */
public abstract class BaseActivity extends AppCompatActivity {
    // Set before initView, which may already read it.
    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getClass().getAnnotation(ActivityLayout.class).layoutId());
        mContext = this;
        initView();
        initData(savedInstanceState);
    }

    public abstract void initView();

    public abstract void initData(Bundle savedInstanceState);
}

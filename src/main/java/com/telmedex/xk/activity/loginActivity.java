/*
 * Login screen that shows one of two login fragments in a shared frame and switches between them
 * with an image button. Closing the screen takes two back presses within two seconds. A static
 * flag and a static Handler hold the back-press state: the first press sets the flag and schedules
 * a message that clears it 2000 ms later. The fragment in view is tracked by currentIndex and
 * type, which the button keeps in step.
 */
package com.telmedex.xk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.BaseActivity;
import com.ActivityLayout;
import com.ToastHelper;
import com.StatusBarHelper;
import com.DefaultLoginFragment;
import com.AlternateLoginFragment;
import com.telmedex.xk.R;
import com.telmedex.xk.bean.InfoBean;

/**
 * 登录activity
 */
@ActivityLayout(layoutId = R.layout.activity_login)
public class loginActivity extends BaseActivity {

    /**
     * Static, so the pending-exit state is shared by every instance of this activity.
     */
    public static boolean runing = false;
    public LinearLayout loginLayout;
    public boolean type = true;
    public ImageView switchButton;
    public InfoBean infoBean;

    // 防止连续点击退出
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            runing = false;
        }
    };

    // 防止连续退出点击退出
    @Override
    public void onBackPressed() {
        if (!runing) {
            runing = true;
            ToastHelper.INSTANCE.show("再按一次返回键退出程序", true);
            // handleMessage ignores the message code and always clears runing.
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
        }
    }

    @Override
    public void initView() {
        loginLayout = findViewById(R.id.ac_login_layout);
        WebView mwebView = findViewById(R.id.login_Webview);
        switchButton = findViewById(R.id.login_switch);
        if (StatusBarHelper.isDarkMode(mContext)) {
            loginLayout.setBackgroundResource(R.drawable.shape_main_top_dark);
        }

        // Index 0 is added first and currentIndex starts at 0, and the button passes only 0 or 1,
        // so both indexes stay inside this array.
        fragments = new Fragment[]{
                new DefaultLoginFragment(),
                new AlternateLoginFragment()
        };
        // 默认显示第一个碎片
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.login_Frame, fragments[0]);
        fragmentTransaction.commit();

        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type) {
                    switchButton.setImageResource(R.mipmap.icon_web);
                    // type false means the index-1 fragment is shown; true means index 0.
                    type = false;
                    switchFragment(loginActivity.this, 1);
                } else {
                    switchButton.setImageResource(R.mipmap.icon_qrsig);
                    type = true;
                    switchFragment(loginActivity.this, 0);
                }
            }
        });

    }

    /**
     * Defaults to 0, matching the fragment added in initView.
     */
    public int currentIndex;
    public Fragment[] fragments;

    //切换碎片
    public static void switchFragment(loginActivity login, int index) {
        // 判断待切换对象与当前页面是否不同
        if (login.currentIndex != index) {
            // 获得管理器
            FragmentManager fragmentManager = login.getSupportFragmentManager();
            // 开启事务
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // 隐藏与显示
            transaction.hide(login.fragments[login.currentIndex]);
            // Each fragment is added only on its first show and is afterwards just hidden and
            // shown, so both keep their state across switches.
            if (!login.fragments[index].isAdded()) {
                transaction.add(R.id.login_Frame, login.fragments[index]);
                transaction.show(login.fragments[index]);
            } else {
                transaction.show(login.fragments[index]);
            }
            // 提交事务
            transaction.commit();
            // Updated after the commit, so a repeat call with the same index then does nothing.
            login.currentIndex = index;
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // mContext is assigned here too. infoBean below is null when no "data" extra was passed.
        mContext = this;
        if (getSupportActionBar()!=null){
            getSupportActionBar().hide();
        }
        // 获取传递的数据
        infoBean = (InfoBean) getIntent().getSerializableExtra("data");



    }
}

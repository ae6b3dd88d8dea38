/*
 * Hosts four tab fragments in one frame and swaps between them with hide and show as the radio
 * group changes, so each fragment keeps its state once added. initView builds the fragment array,
 * adds the first fragment and wires the tabs. initData styles the status bar and reads an InfoBean
 * from the intent's "data" extra, which decides whether to hide the tab bar or show the more tab.
 * Back must be pressed twice within two seconds to finish the activity.
 */
package com.telmedex.xk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ActivityLayout;
import com.AppFragment;
import com.BaseActivity;
import com.HomeFragment;
import com.MineFragment;
import com.MoreFragment;
import com.StatusBarHelper;
import com.ToastHelper;
import com.telmedex.xk.R;
import com.telmedex.xk.bean.InfoBean;

@ActivityLayout(layoutId = R.layout.activity_main)
public class MainActivity extends BaseActivity {

    /**
     * Static, so every MainActivity instance shares this state; the first back press sets it and
     * exitHandler clears it.
     */
    public static boolean exitPending;
    public static Handler exitHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            exitPending = false;
        }
    };

    public FrameLayout contentFrame;
    public Fragment[] fragments;
    public int currentIndex;
    public RadioGroup tabGroup;

    public RadioButton moreTab;

    public InfoBean infoBean;

    @Override
    public void onBackPressed() {
        if (!exitPending) {
            exitPending = true;
            ToastHelper.INSTANCE.show("再按一次返回键退出程序", true);
            // The message clears the flag 2000 ms after the first press, so a second press after
            // that starts the cycle again.
            exitHandler.sendEmptyMessageDelayed(0,2000);
        } else {
            finish();
        }
    }

    @Override
    public void initView() {
        tabGroup = findViewById(R.id.main_RadioGroup);
        contentFrame = findViewById(R.id.main_Frame);
        fragments = new Fragment[]{
                new HomeFragment(),
                new AppFragment(),
                new MineFragment(),
                new MoreFragment()
        };
        //贴第一个Fragment
        FragmentManager host = getSupportFragmentManager();
        FragmentTransaction transaction = host.beginTransaction();
        // Only fragment 0 is added up front, which matches currentIndex starting at 0.
        transaction.add(R.id.main_Frame,fragments[0]);
        transaction.commit();

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.main_tab_home:
                        switchFragment(MainActivity.this,0);
                        break;
                    case R.id.main_tab_app:
                        switchFragment(MainActivity.this,1);
                        break;
                    case R.id.main_tab_mine:
                        switchFragment(MainActivity.this,2);
                        break;
                    case R.id.main_tab_more:
                        switchFragment(MainActivity.this,3);
                        break;
                        default:break;
                }
            }
        });

    }

    /**
     * Does nothing if i is already current. Otherwise it hides the current fragment and shows
     * fragment i, adding it on first use. For example, going from 0 to 2 adds and shows 2, and a
     * later return to 0 just hides 2 and shows 0. i must be 0 to 3.
     */
    public static void switchFragment(MainActivity instance, int i) {
        //判断是否需要切换
        if (instance.currentIndex != i) {
            FragmentManager host = instance.getSupportFragmentManager();
            FragmentTransaction trx = host.beginTransaction();
            trx.hide(instance.fragments[instance.currentIndex]);
            if (!instance.fragments[i].isAdded()) {
                trx.add(R.id.main_Frame, instance.fragments[i]);
                trx.show(instance.fragments[i]);
            } else {
                trx.show(instance.fragments[i]);
            }
            trx.commit();
            instance.currentIndex = i;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //状态栏色
        if (StatusBarHelper.isDarkMode(mContext)){//白天黑夜模式
            contentFrame.setBackgroundResource(R.drawable.shape_main_top_dark);
            StatusBarHelper.setStatusBarColor(this,R.color.blue_dark);
        }else{
            StatusBarHelper.setStatusBarColor(this,R.color.blue_light);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }


        //解析传递过来的数据
        infoBean = (InfoBean) getIntent().getSerializableExtra("data");
        //判断底部tab部分显示状态
        if (infoBean.getCopyright_Switch() == 0 || infoBean.getCopyright_open() == 0) {
            tabGroup.setVisibility(View.GONE);
        }
        //更多链接不为空时显示更多
        if (!infoBean.getMore_Url().equals("")) {
            moreTab = findViewById(R.id.main_tab_more);
            moreTab.setVisibility(View.VISIBLE);
        }

    }
}

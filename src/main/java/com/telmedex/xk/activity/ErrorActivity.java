/*
 * Shows a crash report screen. It reads the error text passed in the "err" extra and puts it after
 * a block of device, CPU and app facts. Those facts come from Build, the display metrics, system
 * files and the package manager, and the result goes into a TextView. Each probe has its own try
 * block with a fallback value (false, 1, null or an empty string), so one failed probe does not
 * stop the report. The options menu can copy or share only the raw error text, or restart the app
 * through SplashActivity. initData writes into errorText, so initView must have run first.
 */
package com.telmedex.xk.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.ActivityLayout;
import com.BaseActivity;
import com.CpuCoreFileFilter;
import com.CpuNameMatcher;
import com.ToastHelper;
import com.telmedex.xk.App;
import com.telmedex.xk.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

@ActivityLayout(layoutId = R.layout.activity_err)
public class ErrorActivity extends BaseActivity {
    public TextView errorText;
    /**
     * Raw error text from the launching intent; the copy and share actions use only this, not the
     * device details shown on screen.
     */
    public String errorInfo;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ac_err_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.ac_arr_menu_copy:
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Lable", errorInfo);
                clipboardManager.setPrimaryClip(clipData);
                ToastHelper.INSTANCE.show("复制日志成功!", true);
                break;
            case R.id.ac_arr_menu_share:
                shareText(errorInfo);
                break;
            case R.id.ac_arr_menu_restart:
                Intent intent = new Intent(App.instance, SplashActivity.class);
                // Schedules SplashActivity to start one second from now and then kills this
                // process. The system holds the alarm, so it still fires after the process is gone
                // and relaunches the app.
                PendingIntent restartIntent = PendingIntent.getActivity(
                        App.instance, 0, intent,
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                //退出程序
                AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000,
                        restartIntent); // 1秒钟后重启应用
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initView() {
        errorText = findViewById(R.id.activity_error);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StringBuilder showInfo = new StringBuilder();
        CpuNameMatcher cpuNameMatcher = new CpuNameMatcher();
        // Used only by the emulator check further down.
        TelephonyManager phoneMgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

        //获取错误信息
        errorInfo = getIntent().getStringExtra("err");
        showInfo.append("您可能遇到了错误，请截图联系作者\n\n设备信息:\n")
                .append("手机品牌：" + Build.BRAND + "\n")
                .append("手机机型：" + Build.MODEL + "\n")
                .append("系统版本：" + Build.VERSION.RELEASE + "\n")
                .append("系统API：" + Build.VERSION.SDK_INT + "\n");
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int densityDpi = dm.densityDpi;
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        // Example: a 1080x2340 screen at 440 dpi appends {'resolution': { 'height':2340 ,
        // 'width':1080 ,'dpi':440}}.
        showInfo.append("手机分辨率："+ "{'resolution': { 'height':"+height+" , 'width':"+width+" ,'dpi':" + densityDpi + "}}"+"\n");
        // 是否ROOT
        boolean result = false;
        try {
            // Root is reported when an su binary exists in either of these two system paths;
            // otherwise the value stays false.
            File f1 = new File("/system/bin/su");
            File f2 = new File("/system/xbin/su");
            if (f1.exists() || f2.exists()) {
                result = true;
            }
            Log.d("EC.isROOT", "result = " + result);
        } catch (Exception e) {
            Log.e("isRoot", e.getMessage());
        }
        showInfo.append("是否ROOT："+result+"\n");
        // CPU架构
        StringBuilder abis = new StringBuilder();
        // Each ABI is followed by a comma, so arm64-v8a and armeabi-v7a print as
        // arm64-v8a,armeabi-v7a, with a trailing comma.
        for (String abi : Build.SUPPORTED_ABIS) {
            abis.append(abi);
            abis.append(',');
        }
        showInfo.append("CPU架构："+abis.toString()+"\n");
        // CPU个数
        int count = 1;
        try {
            File dir = new File("/sys/devices/system/cpu/");
            // Counts the entries under the cpu directory that the core filter accepts. If
            // listFiles returns null, the length access throws, the catch logs it, and the count
            // stays 1.
            File[] files = dir.listFiles(new CpuCoreFileFilter(cpuNameMatcher));
            count = files.length;
        } catch (Exception e) {
            Log.e("EquipmentInfoCollection", e.getMessage());
        }
        showInfo.append("CPU个数："+count+"\n");
        // CPU型号
        String model = null;
        FileReader fileReader = null;
        try {
            // Reads only the first line of /proc/cpuinfo and splits it once at a colon followed by
            // whitespace. The part after the colon becomes the model, so "Processor : AArch64 rev
            // 4" gives "AArch64 rev 4". On a read error the model stays null and prints as null.
            fileReader = new FileReader("/proc/cpuinfo");
            //将读出的数据放入缓冲区
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            //返回数据
            String data = bufferedReader.readLine();
            //格式化数据
            String[] array=data.split(":\\s+",2);
            model=array[1];
        } catch (FileNotFoundException e) {
            Log.e("EquipmentInfoCollection", e.getMessage());
        } catch (IOException e) {
            Log.e("EquipmentInfoCollection", e.getMessage());
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException e) {
                    Log.e("EquipmentInfoCollection", e.getMessage());
                }
            }
        }
        showInfo.append("CPU型号："+model+"\n");
        // CPU最大频率
        String maxFreq = null;
        try {
            // Reads cpu0's maximum frequency by running cat on its cpufreq file and collecting the
            // output in 24-byte reads. If the process cannot start, maxFreq stays null and is
            // shown as an empty string.
            String[] cmd = new String[]{"/system/bin/cat",
                    "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
            Process p = new ProcessBuilder(cmd).start();
            InputStream inputStream = p.getInputStream();
            byte[] buffer = new byte[24];
            String value = "";
            while (inputStream.read(buffer) != -1) {
                value += new String(buffer);
            }
            inputStream.close();
            maxFreq = value;
        } catch (IOException e) {
            Log.e("EquipmentInfoCollection", e.getMessage());
        }
        // trim strips surrounding whitespace such as the newline that cat prints after the value.
        maxFreq = maxFreq == null? "" :maxFreq.trim();
        showInfo.append("CPU最大频率："+maxFreq+"\n");
        // CPU最小频率
        String minFreq = null;
        try {
            // Reads cpu0's minimum frequency the same way; here a failure prints a stack trace
            // instead of being logged.
            String[] cmd = new String[]{"/system/bin/cat",
                    "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"};
            Process p = new ProcessBuilder(cmd).start();
            InputStream inputStream = p.getInputStream();
            byte[] buffer = new byte[24];
            String value = "";
            while (inputStream.read(buffer) != -1) {
                value += new String(buffer);
            }
            inputStream.close();
            minFreq = value;
        } catch (IOException e) {
            e.printStackTrace();
        }
        minFreq = minFreq == null? "" :minFreq.trim();
        showInfo.append("CPU最小频率："+minFreq+"\n");
        // 是否模拟器
        boolean isEmulator = false;
        try {
            // getDeviceId can throw a SecurityException when phone-state permission is missing;
            // the catch logs a warning and leaves the flag false.
            String imei = phoneMgr.getDeviceId();
            if ((imei != null && imei.equals("000000000000000")) || Build.MODEL.equals("sdk") || Build.MODEL.equals("google_sdk")) {
                isEmulator = true;
            }
        } catch (Exception e) {
            Log.w("PhoneHelper", "009:" + e.toString());
        }
        showInfo.append("是否是模拟器："+isEmulator+"\n");
        String appVersion = "";
        String versionName = "";
        try {
            // Both this value and versionName below read the same versionName field. Here a null
            // versionName prints as null, while the next block keeps the empty string.
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        showInfo.append("APP版本："+appVersion+"\n");
        // APP版本名称，为空时保持空字符串
        try {
            String name = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
            if (name != null && name.length() > 0) {
                versionName = name;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        showInfo.append("APP版本名称："+versionName+"\n");

        // The raw error goes last; if the extra was missing it is null and prints as null.
        showInfo.append("\n错误信息:\n").append(errorInfo);
        System.out.println(errorInfo);
        errorText.setText(showInfo);
    }

    /**
     * Opens the system chooser to send the given text as plain text.
     */
    private void shareText(String errorInfo) {
        Intent it = new Intent(Intent.ACTION_SEND);
        it.setType("text/plain");
        it.putExtra(Intent.EXTRA_TEXT, errorInfo);
        startActivity(Intent.createChooser(it, "分享日志"));
    }
}

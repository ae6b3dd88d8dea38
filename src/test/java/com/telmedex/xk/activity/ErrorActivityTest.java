/*
 * Covers the crash path: the installed default handler opening ErrorActivity and killing the
 * process, the hand-off to the previous handler when the error screen can't open, the device
 * report ErrorActivity shows, and its copy, share and restart menu items. It also checks the CPU
 * core name filter. Process kills are only recorded by ShadowProcess, so the test JVM keeps
 * running.
 */
package com.telmedex.xk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

import com.CpuCoreFileFilter;
import com.CpuNameMatcher;
import com.CrashHandler;
import com.telmedex.xk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ErrorActivityTest {
    /**
     * The first line of a stack trace for IllegalStateException("boom") is exactly this text, so a
     * full trace can be matched by prefix.
     */
    private static final String ERROR = "java.lang.IllegalStateException: boom";

    /**
     * Opens ErrorActivity as CrashHandler does, but with this bare message as "err", so the
     * report's ending can be matched exactly.
     */
    private static ErrorActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErrorActivity.class);
        return Robolectric.buildActivity(ErrorActivity.class, intent.putExtra("err", ERROR)).setup().get();
    }

    @Test
    public void uncaughtExceptionOpensTheErrorScreen() {
        // Calls whatever default handler the app installed at startup; the test expects it to be a
        // CrashHandler.
        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), next.getComponent().getClassName());
        // startsWith because the extra holds the whole stack trace, not just the message.
        assertTrue(next.getStringExtra("err").startsWith(ERROR));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void crashGoesToThePreviousHandlerWhenTheErrorScreenCannotOpen() {
        final Throwable[] handed = new Throwable[1];
        CrashHandler handler = new CrashHandler();
        // An Application whose startActivity throws makes CrashHandler take its catch branch.
        handler.app = new Application() {
            @Override
            public void startActivity(Intent intent) {
                throw new ActivityNotFoundException();
            }
        };
        handler.defaultHandler = (thread, throwable) -> handed[0] = throwable;
        Throwable crash = new IllegalStateException("boom");

        handler.uncaughtException(Thread.currentThread(), crash);

        assertSame(crash, handed[0]);
        // The catch branch returns before killProcess, so no kill may be recorded.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void reportShowsTheDeviceAndTheError() {
        // Each device fact is a labelled line ended by a newline, and the error text comes last.
        String report = open().errorText.getText().toString();
        assertTrue(report.contains("手机机型：" + Build.MODEL + "\n"));
        assertTrue(report.contains("系统版本：" + Build.VERSION.RELEASE + "\n"));
        assertTrue(report.contains("系统API：" + Build.VERSION.SDK_INT + "\n"));
        assertTrue(report.endsWith("错误信息:\n" + ERROR));
    }

    @Test
    public void menuCopiesSharesAndRestarts() {
        ErrorActivity error = open();

        // The three items act on one activity in turn: copy sets the clipboard and a toast, share
        // starts a chooser wrapping a text intent, restart schedules an alarm.
        shadowOf(error).clickMenuItem(R.id.ac_arr_menu_copy);
        ClipboardManager clipboard = (ClipboardManager) error.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ERROR, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制日志成功!", ShadowToast.getTextOfLatestToast());

        shadowOf(error).clickMenuItem(R.id.ac_arr_menu_share);
        Intent chooser = shadowOf(error).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(ERROR, share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(error).clickMenuItem(R.id.ac_arr_menu_restart);
        AlarmManager alarms = (AlarmManager) error.getSystemService(Context.ALARM_SERVICE);
        // The restart alarm's PendingIntent must target SplashActivity, and the process is killed
        // after scheduling it.
        Intent restart = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void cpuFilterAcceptsOnlyNumberedCores() {
        CpuCoreFileFilter filter = new CpuCoreFileFilter(new CpuNameMatcher());
        // Only the name is matched, so these files need not exist.
        for (String core : new String[]{"cpu0", "cpu12"}) {
            assertTrue(core, filter.accept(new File("/sys/devices/system/cpu", core)));
        }
        // "cpu" fails because at least one digit is needed; "cpu1a" fails because the whole name
        // must match.
        for (String other : new String[]{"cpu", "cpufreq", "cpuidle", "cpu1a", "online"}) {
            assertFalse(other, filter.accept(new File("/sys/devices/system/cpu", other)));
        }
    }
}

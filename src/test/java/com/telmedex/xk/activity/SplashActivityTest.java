/*
 * Checks that the launcher intent targets SplashActivity, and that the splash forwards the bundled
 * configuration to loginActivity and finishes. The values checked come from res/raw/config.json,
 * so editing that file can break this test.
 */
package com.telmedex.xk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.telmedex.xk.bean.InfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherOpensLoginWithTheConfiguration() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        // setup runs onCreate, where the splash starts loginActivity at once, so the started
        // intent is there without a looper step.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(loginActivity.class.getName(), next.getComponent().getClassName());
        InfoBean config = (InfoBean) next.getSerializableExtra("data");
        assertEquals(1, config.getCopyright_Switch());
        assertEquals(1, config.getCopyright_open());
        // Only the scheme of the more URL is checked, so the address itself may change.
        assertTrue(config.getMore_Url().startsWith("https://"));
        assertTrue(splash.isFinishing());
    }
}

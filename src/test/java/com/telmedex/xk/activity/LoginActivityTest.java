/*
 * Drives loginActivity with a small hand-made configuration: the switch between the two sign-in
 * fragments and its icon, the hand-off to MainActivity, the double back press to exit, and the
 * night background. setUp builds a fresh activity for each test.
 */
package com.telmedex.xk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telmedex.xk.R;
import com.telmedex.xk.bean.InfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private loginActivity login;

    @Before
    public void setUp() {
        // runing is static, so it is cleared before each build; a value left by an earlier test
        // would otherwise carry into this one.
        loginActivity.runing = false;
        InfoBean config = new InfoBean();
        config.setMore_Url("https://more.example/");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), loginActivity.class);
        login = Robolectric.buildActivity(loginActivity.class, intent.putExtra("data", config)).setup().get();
    }

    @Test
    public void switchFlipsFragmentAndIconBothWays() {
        ImageView switchButton = login.findViewById(R.id.login_switch);
        assertShowing(0, R.mipmap.icon_qrsig);
        switchButton.performClick();
        assertShowing(1, R.mipmap.icon_web);
        switchButton.performClick();
        assertShowing(0, R.mipmap.icon_qrsig);
    }

    private void assertShowing(int index, int icon) {
        // Fragment transactions are posted to the main looper, so it is drained before visibility
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.fragments[index].isVisible());
        assertFalse(login.fragments[1 - index].isVisible());
        ImageView switchButton = login.findViewById(R.id.login_switch);
        // The icon is compared by the resource it was created from; index 0 goes with icon_qrsig
        // and index 1 with icon_web.
        assertEquals(icon, shadowOf(switchButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void signInOpensTheMainScreenWithTheConfiguration() {
        // The first fragment's root view is its sign-in button, so clicking it performs the
        // sign-in.
        login.fragments[0].getView().performClick();

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://more.example/", ((InfoBean) next.getSerializableExtra("data")).getMore_Url());
        assertTrue(login.isFinishing());
    }

    @Test
    public void secondBackPressWithinTwoSecondsFinishes() {
        // No clock is advanced between the two presses, so the second one falls inside the
        // two-second window.
        login.onBackPressed();
        assertEquals("再按一次返回键退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    @Test
    @Config(qualifiers = "night")
    public void nightModeDarkensTheBackground() {
        LinearLayout layout = login.findViewById(R.id.ac_login_layout);
        assertEquals(R.drawable.shape_main_top_dark, shadowOf(layout.getBackground()).getCreatedFromResId());
    }
}

package com.telmedex.xk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import com.telmedex.xk.R;
import com.telmedex.xk.bean.InfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String MORE_URL = "https://more.example/";

    @Before
    public void setUp() {
        MainActivity.exitPending = false;
    }

    /**
     * These three values are the only configuration fields the tests here set; an empty moreUrl is
     * the case with no more URL.
     */
    private static MainActivity start(int copyrightSwitch, int copyrightOpen, String moreUrl) {
        InfoBean config = new InfoBean();
        config.setCopyright_Switch(copyrightSwitch);
        config.setCopyright_open(copyrightOpen);
        config.setMore_Url(moreUrl);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, intent.putExtra("data", config)).setup().get();
    }

    @Test
    public void eachTabShowsItsFragmentAndHidesThePreviousOne() {
        MainActivity main = start(1, 1, MORE_URL);
        RadioGroup tabs = main.findViewById(R.id.main_RadioGroup);
        int[] tabIds = {R.id.main_tab_home, R.id.main_tab_app, R.id.main_tab_mine, R.id.main_tab_more};
        // Starting from home (0), which shows first, the order 0→1→3→2→0 visits every tab, so each
        // step also proves the tab before it was hidden.
        int[] order = {1, 3, 2, 0};
        int previous = 0;
        for (int index : order) {
            tabs.check(tabIds[index]);
            // Drains the posted fragment transaction before isAdded and isHidden are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(main.fragments[index].isAdded());
            assertFalse(main.fragments[index].isHidden());
            assertTrue(main.fragments[previous].isHidden());
            previous = index;
        }
    }

    @Test
    public void tabBarIsGoneWhenEitherCopyrightFlagIsOff() {
        // The bar shows only when both flags are 1; either one at 0 hides it as GONE.
        assertEquals(View.VISIBLE, start(1, 1, "").findViewById(R.id.main_RadioGroup).getVisibility());
        assertEquals(View.GONE, start(0, 1, "").findViewById(R.id.main_RadioGroup).getVisibility());
        assertEquals(View.GONE, start(1, 0, "").findViewById(R.id.main_RadioGroup).getVisibility());
    }

    @Test
    public void moreTabShowsOnlyForAMoreUrlAndOpensIt() {
        assertEquals(View.GONE, start(1, 1, "").findViewById(R.id.main_tab_more).getVisibility());
        MainActivity main = start(1, 1, MORE_URL);
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_tab_more).getVisibility());

        ((RadioGroup) main.findViewById(R.id.main_RadioGroup)).check(R.id.main_tab_more);
        shadowOf(Looper.getMainLooper()).idle();
        // The More tab's root view opens the URL when clicked.
        main.fragments[3].getView().performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MORE_URL, next.getStringExtra("url"));
    }

    @Test
    public void onlyASecondBackPressWithinTwoSecondsFinishes() {
        MainActivity main = start(1, 1, "");
        main.onBackPressed();
        assertEquals("再按一次返回键退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Advancing the clock two seconds expires the first press, so the next press counts as a
        // new first press and only the third one finishes.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void statusBarIsLightByDay() {
        MainActivity main = start(1, 1, "");
        // By day the status bar takes blue_light; under the night qualifier it takes blue_dark and
        // contentFrame gets the dark top shape.
        assertEquals(main.getColor(R.color.blue_light), main.getWindow().getStatusBarColor());
    }

    @Test
    @Config(qualifiers = "night")
    public void nightModeDarkensTheStatusBarAndContent() {
        MainActivity main = start(1, 1, "");
        assertEquals(main.getColor(R.color.blue_dark), main.getWindow().getStatusBarColor());
        assertEquals(R.drawable.shape_main_top_dark,
                shadowOf(main.contentFrame.getBackground()).getCreatedFromResId());
    }
}

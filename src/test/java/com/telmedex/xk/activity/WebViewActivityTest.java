/*
 * Exercises WebViewActivity on Robolectric's shadow WebView: the page loads inside its layout, the
 * options menu reloads, moves through history, goes full screen and returns, and the page's file
 * chooser hands back the chosen files. setUp fills a PopupMenu's Menu through onCreateOptionsMenu,
 * and choose picks items from it by title.
 */
package com.telmedex.xk.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.PopupMenu;

import com.telmedex.xk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private static final String URL = "https://page.example/";
    private static final Uri FIRST = Uri.parse("content://files/1");
    private static final Uri SECOND = Uri.parse("content://files/2");
    private WebViewActivity web;
    private Menu menu;
    /**
     * Holds what the page's file callback last received; the one-element array lets the lambdas
     * write to it.
     */
    private final Object[] received = new Object[1];

    @Before
    public void setUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        web = Robolectric.buildActivity(WebViewActivity.class, intent.putExtra("url", URL)).setup().get();
        menu = new PopupMenu(web, web.webView).getMenu();
        web.onCreateOptionsMenu(menu);
    }

    /**
     * Every item with a matching title is selected; a title matching none does nothing here, so a
     * renamed item shows up only as a failed assertion afterwards.
     */
    private void choose(String title) {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().equals(title)) {
                web.onOptionsItemSelected(menu.getItem(i));
            }
        }
    }

    @Test
    public void pageLoadsInTheLayoutAndTheMenuActsOnIt() {
        View parent = web.webView;
        // Climbs from the WebView through its parents until one has the layout's id; reaching null
        // means the web view is not inside ac_webview_layout.
        while (parent != null && parent.getId() != R.id.ac_webview_layout) {
            parent = (View) parent.getParent();
        }
        assertTrue(parent != null);
        assertEquals(URL, shadowOf(web.webView).getLastLoadedUrl());

        // Two history entries give back and forward something to move through; each item is chosen
        // once, so each counter must read 1.
        shadowOf(web.webView).pushEntryToHistory(URL);
        shadowOf(web.webView).pushEntryToHistory(URL + "next");
        choose("刷新一下");
        choose("上一页");
        choose("下一页");
        assertEquals(1, shadowOf(web.webView).getReloadInvocations());
        assertEquals(1, shadowOf(web.webView).getGoBackInvocations());
        assertEquals(1, shadowOf(web.webView).getGoForwardInvocations());
    }

    @Test
    public void fullScreenAndBackToTheMainScreen() {
        choose("全屏查看");
        // The flags field holds other bits too, so only FLAG_FULLSCREEN is tested with a mask.
        assertTrue((web.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        choose("返回主页");
        assertTrue(web.isFinishing());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        // A second activity, themed without an action bar, checks that full screen also works with
        // no top bar to hide; the theme is set before setup creates the window.
        ActivityController<WebViewActivity> noTopBar = Robolectric.buildActivity(WebViewActivity.class, intent.putExtra("url", URL));
        noTopBar.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        web = noTopBar.setup().get();
        choose("全屏查看");
        assertTrue((web.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    private void showChooser(WebChromeClient chrome) {
        ValueCallback<Uri[]> callback = value -> received[0] = value;
        chrome.onShowFileChooser(web.webView, callback, null);
        // The chooser must be started for result with request code 15, the same code the tests
        // then pass to onActivityResult.
        ShadowActivity.IntentForResult chooser = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(15, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
    }

    @Test
    public void chosenFilesReachThePage() throws Exception {
        WebChromeClient chrome = shadowOf(web.webView).getWebChromeClient();

        showChooser(chrome);
        web.onActivityResult(15, Activity.RESULT_OK, new Intent().setData(FIRST));
        assertArrayEquals(new Uri[]{FIRST}, (Uri[]) received[0]);

        showChooser(chrome);
        ClipData files = new ClipData("files", new String[]{"*/*"}, new ClipData.Item(FIRST));
        files.addItem(new ClipData.Item(SECOND));
        Intent data = new Intent();
        data.setClipData(files);
        // Several chosen files arrive as ClipData items and must reach the page in their order.
        web.onActivityResult(15, Activity.RESULT_OK, data);
        assertArrayEquals(new Uri[]{FIRST, SECOND}, (Uri[]) received[0]);

        showChooser(chrome);
        web.onActivityResult(15, Activity.RESULT_CANCELED, null);
        // A canceled result answers the callback with null.
        assertNull(received[0]);

        ValueCallback<Uri> single = value -> received[0] = value;
        // openFileChooser is not in the public WebChromeClient API, so it is called by reflection
        // on the activity's client; this single-file form's callback takes one Uri rather than an
        // array.
        chrome.getClass().getMethod("openFileChooser", ValueCallback.class, String.class, String.class)
                .invoke(chrome, single, "*/*", "");
        assertEquals(15, shadowOf(web).getNextStartedActivityForResult().requestCode);
        web.onActivityResult(15, Activity.RESULT_OK, new Intent().setData(SECOND));
        assertEquals(SECOND, received[0]);
    }
}

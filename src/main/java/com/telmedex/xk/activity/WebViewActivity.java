/*
 * Shows a web page in an AgentWeb-built WebView and lets that page upload files through the system
 * chooser. The page address comes from the launching Intent's "url" extra. When the page asks for
 * a file, its callback is stored in one of two fields and chooseFile starts a chooser under
 * request code 15. onActivityResult then hands the picked URIs to whichever callback is waiting
 * and clears it. An options menu drives reload, history moves, fullscreen and closing on the same
 * WebView.
 */
package com.telmedex.xk.activity;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.BaseActivity;
import com.ActivityLayout;
import com.telmedex.xk.R;

@ActivityLayout(layoutId = R.layout.activity_web)
public class WebViewActivity extends BaseActivity {
    public LinearLayout webViewLayout;
    public WebView webView;
    /**
     * Set by the older single-file hook and holds one pending request until onActivityResult
     * answers it.
     */
    public ValueCallback<Uri> singleUploadCallback;
    /**
     * Set by onShowFileChooser; it takes precedence over singleUploadCallback when a result
     * arrives.
     */
    public ValueCallback<Uri[]> multiUploadCallback;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The code 15 must match the request code in chooseFile and the check in
        // onSelectFileResult; results with other codes pass through untouched.
        if (requestCode == 15) {
            if (singleUploadCallback == null && multiUploadCallback == null) {
                return;
            }

            // A cancelled pick or a result without data gives null, which tells the page nothing
            // was chosen.
            Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
            if (multiUploadCallback != null) {
                onSelectFileResult(requestCode, resultCode, data, multiUploadCallback); // 回调
                // Each callback is nulled after its one answer, so a later result cannot reach a
                // request that was already answered.
                multiUploadCallback = null;
            } else if (singleUploadCallback != null) {
                singleUploadCallback.onReceiveValue(result); // 回调
                singleUploadCallback = null;
            }
        }
    }

    private void chooseFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, "选择文件"), 15);
    }

    private void onSelectFileResult(int requestCode, int resultCode, Intent data, ValueCallback<Uri[]> filePathCallback) {
        if (requestCode != 15 || filePathCallback == null) {
            return;
        }
        // Stays null if the result has neither clip items nor a data string, and the page then
        // receives null.
        Uri[] results = null;
        if (resultCode != RESULT_OK || data == null) {
            filePathCallback.onReceiveValue(null); // 回调
            return;
        }
        String dataString = data.getDataString();
        ClipData clipData = data.getClipData();
        // Several picks arrive as ClipData, and each item's URI fills the array in order; three
        // picked files give a three-element array.
        if (clipData != null) {
            results = new Uri[clipData.getItemCount()];
            for (int i = 0; i < clipData.getItemCount(); i++) {
                ClipData.Item item = clipData.getItemAt(i);
                results[i] = item.getUri();
            }
        }
        // A data string, when present, replaces the clip list with a one-element array, so a
        // result carrying both yields only that single URI.
        if (dataString != null) {
            results = new Uri[]{Uri.parse(dataString)};
        }
        filePathCallback.onReceiveValue(results); // 回调
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("刷新一下");
        menu.add("上一页");
        menu.add("下一页");
        menu.add("全屏查看");
        menu.add("返回主页");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items are matched by their string form against the titles added in onCreateOptionsMenu,
        // so a title changed in one place must change in the other.
        String message = item.toString();
        switch (message) {
            case "刷新一下":
                webView.reload();
                break;
            case "上一页":
                webView.goBack();
                break;
            case "下一页":
                webView.goForward();
                break;
            case "全屏查看":
                // Nothing in this activity clears the flag, so fullscreen lasts until the activity
                // closes.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (getSupportActionBar()!=null){
                    getSupportActionBar().hide();
                }
                break;
            case "返回主页":
                WebViewActivity.this.finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void initView() {
        webView = findViewById(R.id.ac_webview);
        // initData places the AgentWeb view inside this layout, so the layout must be found before
        // initData runs.
        webViewLayout = findViewById(R.id.ac_webview_layout);


    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("url");

        // AgentWeb fills webViewLayout. url comes straight from the "url" extra and is null if the
        // caller left it out.
        webView = AgentWeb.with(WebViewActivity.this)//传入Activity or Fragment
                .setAgentWebParent(webViewLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams  第一个参数和第二个参数应该对应。 第一个参数为 AgentWeb 放入的父控件
                .useDefaultIndicator()// 使用默认进度条
                .createAgentWeb()
                .ready()
                .go(url).getWebCreator().getWebView();
        // 网页选择文件: keeps the page's callback and opens a chooser, answered in onActivityResult.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                multiUploadCallback = callback;
                chooseFile();
                // Returning true tells the WebView that the result will be delivered through the
                // stored callback.
                return true;
            }

            // The form that older WebViews call for a single file.
            public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
                singleUploadCallback = callback;
                chooseFile();
            }
        });
        if (getSupportActionBar()!=null){
            getSupportActionBar().hide();
        }

    }
}

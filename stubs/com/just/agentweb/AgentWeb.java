package com.just.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Stand-in for the AgentWeb library, which no registry here serves. It has only the members that
 * this app calls: it puts a WebView into the given parent, shows a progress bar over it while a
 * page loads, and loads the URL.
 */
public class AgentWeb {
    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    /**
     * Returns this same object, whereas the library's getWebCreator returns a separate creator
     * object; getWebView is reached the same way.
     */
    public AgentWeb getWebCreator() {
        return this;
    }

    public WebView getWebView() {
        return webView;
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean indicator;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder useDefaultIndicator() {
            indicator = true;
            return this;
        }

        public AgentWeb createAgentWeb() {
            FrameLayout frame = new FrameLayout(activity);
            WebView webView = new WebView(activity);
            webView.getSettings().setJavaScriptEnabled(true);
            frame.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            final ProgressBar progress = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            // The bar here is indeterminate and only toggled at page start and finish, rather than
            // following load progress as the library's indicator does.
            progress.setIndeterminate(true);
            progress.setVisibility(ProgressBar.GONE);
            if (indicator) {
                frame.addView(progress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            }
            // The indicator follows the WebViewClient, so a page's own WebChromeClient can be set.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    progress.setVisibility(ProgressBar.VISIBLE);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    progress.setVisibility(ProgressBar.GONE);
                }
            });
            parent.addView(frame, layoutParams);
            return new AgentWeb(webView);
        }
    }
}

/*
 * Shows the page at the given URL under the given title, with JavaScript enabled and all cookies
 * cleared before loading. A loading indicator runs until the WebViewClient reports the page
 * finished. A load error replaces the web view with a connection-lost placeholder. The inner web
 * view takes back-key presses and uses them to step back through its own history.
 */
package im.getsocial.sdk.core.UI.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.components.EmptyView;
import im.getsocial.sdk.core.strings.Localisation;

@SuppressLint("ViewConstructor")
public class FloatingWebView extends ContentView {
    private SafeWebView webView;
    private EmptyView emptyView;

    @SuppressLint("SetJavaScriptEnabled")
    public FloatingWebView(Context context, String title, String url) {
        super(context);
        setTitle(title);
        // The sync manager is created before the cookie manager is used, then every stored cookie
        // is removed, so the page loads without cookies from earlier pages.
        CookieSyncManager.createInstance(getContext());
        CookieManager.getInstance().removeAllCookie();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        layoutParams.weight = 1;

        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(layoutParams);
        addStaticView(frameLayout);

        emptyView = new EmptyView(context);
        // Hidden until a load error; its image and texts are filled in now so it is ready to show.
        emptyView.setVisibility(GONE);
        frameLayout.addView(emptyView);

        emptyView.setEmptyImage(GetSocial.getConfiguration().getBitmap("no-network-placeholder.bg-image"));
        emptyView.setEmptyTitle(Localisation.getLanguageStrings().ConnectionLostTitle);
        emptyView.setEmptyText(Localisation.getLanguageStrings().ConnectionLostMessage);

        webView = new SafeWebView(getContext());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        webView.requestFocus(View.FOCUS_DOWN | View.FOCUS_UP);
        frameLayout.addView(webView);
        webView.loadUrl(url);

        setLoading(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On error the placeholder replaces the web view; the loading indicator is cleared
                // only in onPageFinished.
                emptyView.setVisibility(VISIBLE);
                webView.setVisibility(GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                setLoading(false);
            }
        });
    }

    /**
     * WebView whose back key walks back through the page history instead of leaving the view.
     */
    class SafeWebView extends WebView {
        public SafeWebView(Context context) {
            super(context);
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                if(canGoBack()) {
                    goBack();
                }
                // Returns true even with no history left, so a back press that reaches this view
                // is consumed rather than passed on.
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
    }
}

/* Part of the second billing channel's client library, which no registry here serves: written from its screens' calls. */
package webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import webclient.SdkWebViewClient;
import widget.PayInfoLoadListener;

/** The library's web view: runs its pages' scripts, which the screens call, with the library's client. */
public class BaseWebView extends WebView {

    private SdkWebViewClient viewClient;

    public BaseWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        getSettings().setJavaScriptEnabled(true);
    }

    public BaseWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        getSettings().setJavaScriptEnabled(true);
    }

    public void setViewClient(SdkWebViewClient client) {
        viewClient = client;
        setWebViewClient(client);
    }

    public void setWebViewLoadListener(PayInfoLoadListener listener) {
        viewClient.loadListener = listener;
    }
}

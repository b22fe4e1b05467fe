/* Part of the second billing channel's client library, which no registry here serves: written from its screens' calls. */
package webclient;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import widget.PayInfoLoadListener;

/** Keeps the library's pages in its web view and tells the load listener when a page has loaded. */
public class SdkWebViewClient extends WebViewClient {

    public PayInfoLoadListener loadListener;

    public SdkWebViewClient(Context context) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (loadListener != null) {
            loadListener.onPageFinished(view, url);
        }
    }
}

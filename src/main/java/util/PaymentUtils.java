/* Part of the second billing channel's client library, which no registry here serves: written from its screens' calls. */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.billingclient.ColorIds;
import com.xiaomi.billingclient.LayoutIds;
import com.xiaomi.billingclient.StringIds;
import com.xiaomi.billingclient.ViewIds;

/** What the billing screens share: their resources, the payment app's intent and the result to the caller. */
public final class PaymentUtils {

    /**
     * The extra of a billing screen's intent that holds the caller's ResultReceiver: it gets the screen's
     * result code, with the purchase, if any, under "purchase".
     */
    public static final String RESULT_RECEIVER = "resultReceiver";

    /** Looks the library's resources up by name in the app that holds them, before the screen is laid out. */
    public static void prepareActivity(Activity activity) {
        Resources res = activity.getResources();
        String pkg = activity.getPackageName();
        LayoutIds.webPage = res.getIdentifier("iap_web_page", "layout", pkg);
        ViewIds.rootLayout = res.getIdentifier("iap_root_layout", "id", pkg);
        ViewIds.titleBar = res.getIdentifier("iap_title_bar", "id", pkg);
        ViewIds.backButton = res.getIdentifier("iap_back_button", "id", pkg);
        ViewIds.webView = res.getIdentifier("iap_web_view", "id", pkg);
        ColorIds.webBackground = res.getIdentifier("iap_web_background", "color", pkg);
        StringIds.exitDialogTitle = res.getIdentifier("iap_exit_dialog_title", "string", pkg);
        StringIds.exitDialogConfirm = res.getIdentifier("iap_exit_dialog_confirm", "string", pkg);
        StringIds.exitDialogCancel = res.getIdentifier("iap_exit_dialog_cancel", "string", pkg);
    }

    public static Intent buildIntent(String action, String category) {
        return new Intent(action).addCategory(category);
    }

    public static boolean canResolve(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean isInvalid(String purchase) {
        return TextUtils.isEmpty(purchase);
    }

    public static void sendResult(Activity activity, int code) {
        sendResult(activity, code, null);
    }

    public static void sendResult(Activity activity, int code, String purchase) {
        Log.d("PaymentUtils", "sendResult code = " + code);
        ResultReceiver receiver = activity.getIntent().getParcelableExtra(RESULT_RECEIVER);
        if (receiver != null) {
            Bundle data = new Bundle();
            data.putString("purchase", purchase);
            receiver.send(code, data);
        }
    }
}

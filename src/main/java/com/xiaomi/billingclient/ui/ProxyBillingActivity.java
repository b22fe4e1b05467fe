/*
 * Relays a billing request to an external payment activity and turns its reply into a result
 * through PaymentUtils.sendResult. onCreate builds the launch intent from the caller's extras,
 * starts it for request 100, and reports steps 20 to 23 along the way. onActivityResult maps the
 * reply and finishes. If the activity is destroyed before any reply arrives, onDestroy sends code
 * 9.
 */
package com.xiaomi.billingclient.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import cashier.CashierLauncher;

import util.PaymentUtils;
import util.ReportCodes;

public class ProxyBillingActivity extends Activity {

	public final String TAG = getClass().getSimpleName();
	public boolean normalExit;

	public final void reportStep(int type) {
		CashierLauncher.Holder.INSTANCE.report("cashier_process", ReportCodes.of(type));
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated instance finishes at once instead of launching the payment screen a second
		// time.
		if (savedInstanceState != null) {
			finish();
		} else {
			Log.d(TAG, "onCreate");
			reportStep(20);
			PaymentUtils.prepareActivity(this);
			Intent intent = getIntent();
			if (intent != null) {
				try {
					reportStep(21);
					Intent launchIntent = PaymentUtils.buildIntent("com.xiaomi.global.payment.PAYMENT",
							"com.xiaomi.global.payment.PAYMENT_DISCOVER");
					if (!PaymentUtils.canResolve(this, launchIntent)) {
						// Falls back to the generic payment action when nothing resolves the first
						// intent.
						launchIntent.setAction("android.intent.action.PAYMENT");
					}
					launchIntent.putExtra("flag", "developer");
					launchIntent.putExtra("packageName", intent.getStringExtra("packageName"));
					launchIntent.putExtra("payInfo", intent.getStringExtra("payInfo"));
					launchIntent.putExtra("sdkVersionCode", 113);
					launchIntent.putExtra("skuType", intent.getStringExtra("skuType"));
					// These extras are copied last, so any caller extra with the same key replaces
					// the value set above.
					launchIntent.putExtras(intent.getExtras());
					startActivityForResult(launchIntent, 100);
					reportStep(22);
				} catch (Exception e) {
					Log.d(TAG, "start launch fail = " + e.getMessage());
					reportStep(23);
					finish();
				}
			}
		}
	}

	@Override
	public final void onResume() {
		// Keep the window unfocusable while switching to immersive mode so the system bars stay hidden
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		super.onResume();
		getWindow().getDecorView().setSystemUiVisibility(5894);
		// Focus is restored only after the system UI visibility has been applied.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 100 && resultCode == 200 && data != null) {
			String flag = data.getStringExtra("backFlag");
			Log.d(TAG, "flag = " + flag);
			if (TextUtils.equals(flag, "cancel")) {
				PaymentUtils.sendResult(this, 1);
			} else if (TextUtils.equals(flag, "payment")) {
				String result = data.getStringExtra("purchase");
				if (PaymentUtils.isInvalid(result)) {
					PaymentUtils.sendResult(this, 9);
				} else {
					PaymentUtils.sendResult(this, 0, result);
				}
			}
		}
		// This is set for every reply, including ones that send nothing, such as another backFlag
		// or a non-200 code. That way onDestroy does not add code 9.
		normalExit = true;
		finish();
	}

	@Override
	public final void onDestroy() {
		Log.d(TAG, "onDestroy.mNormalExit == " + normalExit);
		if (!normalExit) {
			PaymentUtils.sendResult(this, 9);
		}
		super.onDestroy();
	}
}

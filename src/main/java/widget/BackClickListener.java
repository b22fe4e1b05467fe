/* Part of the second billing channel's client library, which no registry here serves: written from its screens' calls. */
package widget;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

/** The title bar's back button: goes back as the back key does on the screen. */
public class BackClickListener implements View.OnClickListener {

    private final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}

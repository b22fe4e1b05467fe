/* Part of the second billing channel's client library, which no registry here serves: written from its screens' calls. */
package listener;

import android.app.Activity;

import widget.BackClickListener;

/** The floating web page's back button: goes back as the back key does on the screen. */
public class BackButtonListener extends BackClickListener {

    public BackButtonListener(Activity activity) {
        super(activity);
    }
}

/* Part of the second billing channel's client library, which no registry here serves: written from its screens' calls. */
package widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** A question with a confirm and a cancel button, as its builder sets them out. */
public class ConfirmDialog extends AlertDialog {

    public ConfirmDialogBuilder builder;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        setTitle(builder.title);
        setCancelable(builder.cancelable);
        setButton(BUTTON_POSITIVE, builder.positiveText, builder.positiveListener);
        setButton(BUTTON_NEGATIVE, builder.negativeText, builder.negativeListener);
        super.show();
    }

    public static class ConfirmDialogBuilder {
        public String title;
        public boolean cancelable;
        public String positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public String negativeText;
        public DialogInterface.OnClickListener negativeListener;
    }
}

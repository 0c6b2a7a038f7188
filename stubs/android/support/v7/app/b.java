package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Adapter, not library code: the shrunk name of the support library's AlertDialog, whose builder
 * {@link a} hands on to AlertDialog.Builder.
 */
public class b {

    public static class a extends AlertDialog.Builder {

        public a(Context context) {
            super(context);
        }

        /** The prompt text. */
        public a b(CharSequence message) {
            setMessage(message);
            return this;
        }

        /** The content view. */
        public a b(View view) {
            setView(view);
            return this;
        }

        /** The positive button. */
        public a a(CharSequence text, DialogInterface.OnClickListener listener) {
            setPositiveButton(text, listener);
            return this;
        }

        /** The negative button. */
        public a b(CharSequence text, DialogInterface.OnClickListener listener) {
            setNegativeButton(text, listener);
            return this;
        }

        /** Creates the dialog; the caller shows it. */
        public AlertDialog b() {
            return create();
        }
    }
}

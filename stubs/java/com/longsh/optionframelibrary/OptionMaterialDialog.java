// Stand-in for OptionMaterialDialog: an android.app.AlertDialog whose buttons call the given
// View.OnClickListener and do not dismiss by themselves.
package com.longsh.optionframelibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

public class OptionMaterialDialog {
    private final Context context;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private View.OnClickListener positive;
    private View.OnClickListener negative;
    private boolean cancelOutside = true;
    private DialogInterface.OnDismissListener dismissListener;
    private AlertDialog dialog;

    public OptionMaterialDialog(Context context) {
        this.context = context;
    }

    public OptionMaterialDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public OptionMaterialDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public OptionMaterialDialog setPositiveButton(String text, View.OnClickListener listener) {
        positiveText = text;
        positive = listener;
        return this;
    }

    public OptionMaterialDialog setNegativeButton(String text, View.OnClickListener listener) {
        negativeText = text;
        negative = listener;
        return this;
    }

    public OptionMaterialDialog setCanceledOnTouchOutside(boolean cancel) {
        cancelOutside = cancel;
        return this;
    }

    public OptionMaterialDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    public void show() {
        AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
        if (positiveText != null) {
            b.setPositiveButton(positiveText, null);
        }
        if (negativeText != null) {
            b.setNegativeButton(negativeText, null);
        }
        dialog = b.create();
        dialog.setCanceledOnTouchOutside(cancelOutside);
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
        bind(AlertDialog.BUTTON_POSITIVE, positive);
        bind(AlertDialog.BUTTON_NEGATIVE, negative);
    }

    private void bind(int which, View.OnClickListener listener) {
        Button button = dialog.getButton(which);
        if (button != null && listener != null) {
            button.setOnClickListener(listener);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

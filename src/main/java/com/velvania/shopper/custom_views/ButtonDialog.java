/*
 * Wraps an AlertDialog that has a title, a message and a single positive button. The setters store
 * their values. Title, message and cancelable are also pushed to a dialog that already exists,
 * while the button text is used only when the dialog is built. show() builds the dialog on its
 * first call and reuses it afterwards.
 */
package com.velvania.shopper.custom_views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A dialog with a title, a message and one button; the button calls the listener (which decides
 * whether to dismiss), and without a listener it just closes the dialog.
 */
public class ButtonDialog {

    public interface ButtonClickListener {
        void onButtonClick();
    }

    private final Context context;
    /**
     * Null until the first show(); every later call shows this same instance.
     */
    private AlertDialog dialog;
    private String title;
    private String message;
    private String buttonText;
    private boolean cancelable = true;
    private ButtonClickListener listener;

    public ButtonDialog(Context context) {
        this.context = context;
    }

    /**
     * The listener field is read at click time, so a listener set after show() still takes effect.
     */
    public void setOnButtonClickListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
        if (dialog != null) {
            dialog.setTitle(title);
        }
    }

    public void setMessage(String message) {
        this.message = message;
        if (dialog != null) {
            dialog.setMessage(message);
        }
    }

    /**
     * Only the first show() reads this, so setting it after the dialog is built has no effect.
     */
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public void show() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setPositiveButton(buttonText != null ? buttonText : "Tamam", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // With a listener only the listener runs; without one, dismiss() is
                            // called.
                            if (listener != null) {
                                listener.onButtonClick();
                            } else {
                                dismiss();
                            }
                        }
                    })
                    .create();
        }
        dialog.show();
    }

    public void dismiss() {
        // Does nothing before the first show() or while the dialog is not showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

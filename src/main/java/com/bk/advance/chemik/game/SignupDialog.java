/*
 * Untitled dialog with a sign-up button and a cancel button. Each button forwards the click, with
 * this dialog, to the listener set through setOnSignupDialogButtonClickedListener. Neither button
 * dismisses the dialog itself, so the listener decides when to close it.
 */
package com.bk.advance.chemik.game;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.bk.advance.chemik.R;

public class SignupDialog extends Dialog {
    private View buttonCancel;
    private View googleButton;
    private OnSignupDialogButtonClickedListener listener;

    public SignupDialog(Context context) {
        super(context);
        // requestWindowFeature must be called before setContentView, or Android throws an
        // exception.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.signup_popup);
        buttonCancel = findViewById(R.id.game_signup_cancel_button);
        googleButton = findViewById(R.id.game_signup_google_button);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener has been set, clicks do nothing and the dialog stays open.
                if (listener != null) {
                    listener.onCancelButtonClicked(SignupDialog.this);
                }
            }
        });
        googleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSignupButtonClicked(SignupDialog.this);
                }
            }
        });
    }

    public void setOnSignupDialogButtonClickedListener(OnSignupDialogButtonClickedListener listener) {
        this.listener = listener;
    }

    public interface OnSignupDialogButtonClickedListener {
        void onSignupButtonClicked(Dialog dialog);

        void onCancelButtonClicked(Dialog dialog);
    }

}

/*
 * Password-recovery dialog with one input and a send button. The input's hint reads mobile or
 * email, depending on login_type in the saved config. Send passes the typed text and the dialog to
 * the listener, which decides when to dismiss it.
 */
package com.valreria.register.Act;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import ir.gol.samin.R;

import com.hamirt.wp.helper.PrefsHelper;
import com.valreria.register.model.AccountInfo;

class ForgotPasswordDialog extends Dialog implements View.OnClickListener {

    interface ForgotPasswordListener {
        void onSubmit(String u, ForgotPasswordDialog f);
    }

    ForgotPasswordDialog(Login activity, ForgotPasswordListener listener) {
        super(activity);
        this.listener = listener;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        input = new EditText(activity);
        input.setHint(new AccountInfo(PrefsHelper.getConfig(activity)).getLoginLabel(activity));
        layout.addView(input);
        submit = new Button(activity);
        submit.setText(R.string.send);
        submit.setOnClickListener(this);
        layout.addView(submit);
        setContentView(layout);
    }

    final ForgotPasswordListener listener;
    final EditText input;
    final Button submit;

    @Override
    public void onClick(View v) {
        listener.onSubmit(input.getText().toString(), this);
    }
}

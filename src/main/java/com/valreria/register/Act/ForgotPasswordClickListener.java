/*
 * Opens a ForgotPasswordDialog on the Login screen for each click, paired with a
 * ForgotPasswordStepListener that sends the recovery request.
 */
package com.valreria.register.Act;

import android.view.View;

class ForgotPasswordClickListener implements View.OnClickListener {

    ForgotPasswordClickListener(Login activity) {
        this.activity = activity;
    }

    final Login activity;

    @Override
    public void onClick(View v) {
        new ForgotPasswordDialog(activity, new ForgotPasswordStepListener(this)).show();
    }
}

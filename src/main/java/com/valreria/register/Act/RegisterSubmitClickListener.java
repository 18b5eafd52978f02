/*
 * Validates the register form with SubmitHelper and runs RegisterSubmitListener only when no field
 * fails.
 */
package com.valreria.register.Act;

import android.view.View;

import com.valreria.register.SubmitHelper;

class RegisterSubmitClickListener implements View.OnClickListener {

    RegisterSubmitClickListener(Act_CoustomRegister activity) {
        this.activity = activity;
    }

    final Act_CoustomRegister activity;

    @Override
    public void onClick(View v) {
        SubmitHelper.check(activity, activity.fields, activity.formData, activity.accountInfo, new RegisterSubmitListener(this));
    }
}

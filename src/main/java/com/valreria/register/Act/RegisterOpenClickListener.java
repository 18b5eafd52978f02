/*
 * Opens Act_CoustomRegister from Login with request code 4 and a slide-left animation. Because it
 * uses startActivityForResult, the registration screen's result is delivered back to Login.
 */
package com.valreria.register.Act;

import android.content.Intent;
import android.view.View;

import ir.gol.samin.R;

class RegisterOpenClickListener implements View.OnClickListener {

    RegisterOpenClickListener(Login activity) {
        this.activity = activity;
    }

    final Login activity;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Act_CoustomRegister.class);
        activity.startActivityForResult(intent, 4);
        // overridePendingTransition must follow the start call to apply to this transition.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}

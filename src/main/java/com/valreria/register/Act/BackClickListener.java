/*
 * Click handler that calls Login's back action, which finishes the activity by default.
 */
package com.valreria.register.Act;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    BackClickListener(Login activity) {
        this.activity = activity;
    }

    final Login activity;

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}

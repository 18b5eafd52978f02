package com.valreria.register.Act;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {

    BackClickListener2(Login activity) {
        this.activity = activity;
    }

    final Login activity;

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}

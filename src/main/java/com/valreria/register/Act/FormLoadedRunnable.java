/*
 * Makes the register screen's submit button visible, reaching the activity through the callback's
 * register field.
 */
package com.valreria.register.Act;

import android.view.View;

import ir.gol.samin.R;

class FormLoadedRunnable implements Runnable {

    FormLoadedRunnable(FormLoadCallback callback) {
        this.callback = callback;
    }

    final FormLoadCallback callback;

    @Override
    public void run() {
        callback.register.findViewById(R.id.submit).setVisibility(View.VISIBLE);
    }
}

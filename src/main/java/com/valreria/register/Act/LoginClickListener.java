/*
 * Login button handler. It rejects an empty username, then an empty password, each with its own
 * toast. Otherwise it POSTs user_login and user_pass to the login URL and leaves the reply to
 * LoginResponseCallback.
 */
package com.valreria.register.Act;

import android.view.View;
import android.widget.Toast;

import ir.gol.samin.R;

import com.hamirt.wp.api.request.ApiRequest;
import com.valreria.register.request.RequestBuilder;

class LoginClickListener implements View.OnClickListener {

    LoginClickListener(Login activity) {
        this.activity = activity;
    }

    final Login activity;

    @Override
    public void onClick(View view) {
        // Only exactly empty text is rejected, so whitespace is passed on to the server.
        if (activity.mailInput.getText().toString().equals("")) {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.alarm_register_customer_username), Toast.LENGTH_SHORT).show();
            return;
        }
        if (activity.passwordInput.getText().toString().equals("")) {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.alarm_register_customer_password), Toast.LENGTH_SHORT).show();
            return;
        }
        ApiRequest request = new ApiRequest(activity, RequestBuilder.loginUrl(), "POST");
        request.setParams(RequestBuilder.loginParams(activity.mailInput.getText().toString(),
                activity.passwordInput.getText().toString()));

        // ApiRequest dismisses this dialog on the main thread before the callback runs.
        request.setShowProgress(true);

        request.listener = new LoginResponseCallback(this);

        request.execute();
    }
}

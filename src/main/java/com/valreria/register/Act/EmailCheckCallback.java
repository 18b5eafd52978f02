/*
 * Handles the plain-text reply to the email-route password recovery request started by
 * ForgotPasswordStepListener. A reply of "-1" says the login value is not registered, "1" says the
 * recovery was sent and closes the dialog, and anything else is a server error. The wording of the
 * success toast depends on the configured login type read from preferences. The loading dialog is
 * dismissed on both success and error.
 */
package com.valreria.register.Act;

import android.widget.Toast;

import ir.gol.samin.R;

import com.hamirt.wp.custome.LoadingDialog;
import com.hamirt.wp.helper.PrefsHelper;
import com.valreria.register.request.ServerRequest;
import com.valreria.register.model.AccountInfo;

class EmailCheckCallback implements ServerRequest.ServerRequestListener {
    final ForgotPasswordStepListener owner;

    EmailCheckCallback(ForgotPasswordStepListener owner, ForgotPasswordDialog d) {
        this.owner = owner;
        this.d = d;
    }
    final ForgotPasswordDialog d;

    @Override
    public void onSuccess(String result, int code, LoadingDialog ld) {
        ld.dismiss();
        // AccountInfo is rebuilt from the stored config to supply the login label and the login
        // type. It is built outside the try below.
        AccountInfo acc = new AccountInfo(PrefsHelper.getConfig(owner.host.activity.getBaseContext()));
        try {
            // The reply is trimmed before comparing, so a value such as "1\n" still matches "1".
            if (result.trim().equals("-1")) {
                Toast.makeText(owner.host.activity,
                        String.format("%s %s", acc.getLoginLabel(owner.host.activity), "ثبت نمی باشد."),
                        Toast.LENGTH_SHORT).show();
            } else if (result.trim().equals("1")) {
                // Login type 1 reports that the password was sent by SMS; any other type tells the
                // user to check their email.
                if (acc.getLoginType() == 1) {
                    Toast.makeText(owner.host.activity,
                            "رمز عبور پیامک شد.",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(owner.host.activity,
                            "ایمیل خود را بررسی کنید.",
                            Toast.LENGTH_SHORT).show();
                }
                // Only the "1" case closes the dialog, so after "-1" or an error the user can
                // correct the value and submit again.
                d.dismiss();
            } else {
                Toast.makeText(owner.host.activity,
                        owner.host.activity.getResources().getString(R.string.server_error),
                        Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(owner.host.activity,
                    owner.host.activity.getResources().getString(R.string.server_error),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Left empty: replies delivered here are ignored.
     */
    @Override
    public void onResult(String result, int code) {

    }

    @Override
    public void onError(Exception error, int code, LoadingDialog ld) {
        ld.dismiss();
        Toast.makeText(owner.host.activity,
                owner.host.activity.getResources().getString(R.string.ErrorConnection),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * onFailure has no loading dialog to dismiss and shows the same connection error as onError.
     */
    @Override
    public void onFailure(Exception error, int code) {
        Toast.makeText(owner.host.activity,
                owner.host.activity.getResources().getString(R.string.ErrorConnection),
                Toast.LENGTH_SHORT).show();
    }
}

/*
 * Handles replies to the SMS password recovery request. onSuccess expects JSON with a result
 * object holding status and msg: a false status shows the server msg, and a true one reports the
 * SMS and closes the dialog. onResult handles a plain-text reply instead, where "-1" is an invalid
 * mobile number, "1" is success and anything else is a server error. onError and onFailure both
 * show the connection error.
 */
package com.valreria.register.Act;

import android.widget.Toast;

import ir.gol.samin.R;

import com.hamirt.wp.custome.LoadingDialog;
import com.valreria.register.request.ServerRequest;

import org.json.JSONObject;

class PasswordResetCallback implements ServerRequest.ServerRequestListener {
    final ForgotPasswordStepListener owner;

    PasswordResetCallback(ForgotPasswordStepListener owner, ForgotPasswordDialog d) {
        this.owner = owner;
        this.d = d;
    }

    final ForgotPasswordDialog d;

    @Override
    public void onSuccess(String result, int code, LoadingDialog ld) {
        ld.dismiss();
        try {
            JSONObject jsonData = new JSONObject(result);
            JSONObject jsonObject = jsonData.getJSONObject("result");
            Boolean status = jsonObject.getBoolean("status");

            // On a false status the dialog stays open, so the user can change the number and
            // submit again.
            if (!status)
                Toast.makeText(owner.host.activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            else {
                Toast.makeText(owner.host.activity,
                        "رمز عبور پیامک شد.",
                        Toast.LENGTH_SHORT).show();
                d.dismiss();
            }
        } catch (Exception e) {
            // A reply without result, status or msg throws and ends with the server_error toast.
            e.printStackTrace();
            Toast.makeText(owner.host.activity,
                    owner.host.activity.getResources().getString(R.string.server_error),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Exception error, int code, LoadingDialog ld) {
        ld.dismiss();
        Toast.makeText(owner.host.activity,
                owner.host.activity.getResources().getString(R.string.ErrorConnection),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResult(String result, int code) {
        // Unlike onSuccess, this path receives no loading dialog to dismiss, and the reply is
        // compared after trimming.
        try {
            if (result.trim().equals("-1"))
                Toast.makeText(owner.host.activity,
                        "شماره همراه صحیح نمی باشد",
                        Toast.LENGTH_SHORT).show();
            else if (result.trim().equals("1")) {
                Toast.makeText(owner.host.activity,
                        "رمز عبور پیامک شد.",
                        Toast.LENGTH_SHORT).show();
                // Only the "1" reply closes the dialog.
                d.dismiss();
            } else
                Toast.makeText(owner.host.activity,
                        owner.host.activity.getResources().getString(R.string.server_error),
                        Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            Toast.makeText(owner.host.activity,
                    owner.host.activity.getResources().getString(R.string.server_error),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Exception error, int code) {
        Toast.makeText(owner.host.activity,
                owner.host.activity.getResources().getString(R.string.ErrorConnection),
                Toast.LENGTH_SHORT).show();
    }
}

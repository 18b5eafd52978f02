/*
 * Handles the server reply to a registration request sent by RegisterSubmitListener, and on
 * success logs the new user in on the device. A 200 reply is parsed as JSON whose "result" object
 * holds a boolean status and a msg. A true status stores login data in preferences, starts
 * CredentialService with the submitted username and password, returns result code 3 to the caller
 * and closes the screen. The activity's context, form data and resources are all reached through
 * host.activity.
 */
package com.valreria.register.Act;

import android.content.Intent;
import android.widget.Toast;

import ir.gol.samin.R;

import com.hamirt.wp.api.request.ApiRequest;
import com.hamirt.wp.custome.CredentialService;
import com.hamirt.wp.helper.PrefsHelper;

import org.json.JSONObject;

import java.net.HttpURLConnection;

class AutoLoginResponseCallback implements ApiRequest.ApiResponseListener {

    AutoLoginResponseCallback(RegisterSubmitClickListener host) {
        this.host = host;
    }


    final RegisterSubmitClickListener host;

    @Override
    public void onSuccess(Object result, String body, int success_code) {
        // Only HTTP 200 is parsed; any other success code is shown as the number followed by the
        // internet_error text, e.g. "500 ..." for a code of 500.
        if (success_code == HttpURLConnection.HTTP_OK) {
            try {
                JSONObject jsonData = new JSONObject(body);
                JSONObject jsonObject = jsonData.getJSONObject("result");
                Boolean status = jsonObject.getBoolean("status");
                // The credentials come from formData, not from the reply, so formData must still
                // hold user_login and user_pass. If a lookup throws, the catch shows the
                // parse-error toast, but pref_infologin and pref_islogin have already been written
                // by then.
                if (status) {
                    PrefsHelper.put(host.activity.context, "pref_infologin", jsonObject.toString());
                    PrefsHelper.put(host.activity.context, "pref_islogin", true);
                    PrefsHelper.put(host.activity.context, "pref_passlogin", host.activity.formData.toJson().getString("user_pass"));
                    PrefsHelper.put(host.activity.context, "pref_userlogin", host.activity.formData.toJson().getString("user_login"));
                    host.activity.startService(new Intent(host.activity, CredentialService.class)
                            .putExtra("user", host.activity.formData.toJson().getString("user_login"))
                            .putExtra("pass", host.activity.formData.toJson().getString("user_pass")));
                    // setResult comes before onBackPressed so the calling activity receives code 3
                    // when this one finishes.
                    host.activity.setResult(3, host.activity.getIntent());
                    host.activity.onBackPressed();
                }

                // The server's msg is shown whether status is true or false, so the server's text
                // explains a refused registration.
                Toast.makeText(host.activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();

            } catch (Exception ex) {
                Toast.makeText(host.activity, host.activity.getResources().getString(R.string.error_parsjson), Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }
        } else {
            Toast.makeText(host.activity.context, String.format("%s %s", success_code, host.activity.getResources().getString(R.string.internet_error)), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onError(Object result, Exception error, int error_code) {

        // Code 1000 gets the ErrorConnection string; any other code is shown as its number
        // followed by internet_error.
        if (error_code == 1000) {
            Toast.makeText(host.activity, host.activity.getResources().getString(R.string.ErrorConnection), Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(host.activity.context, String.format("%s %s", error_code, host.activity.getResources().getString(R.string.internet_error)), Toast.LENGTH_SHORT).show();
    }

}

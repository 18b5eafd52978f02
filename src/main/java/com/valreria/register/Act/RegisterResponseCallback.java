/*
 * Handles a registration reply for the activity reached through a RegisterSubmitListener and logs
 * the new user in on success. A 200 reply is parsed as JSON with a result object holding status
 * and msg. A true status saves login data and the form's credentials to preferences, starts
 * CredentialService, returns result code 3 and closes the screen. The server msg is shown for
 * either status. Only code 200 is examined, so any other success code shows nothing.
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

class RegisterResponseCallback implements ApiRequest.ApiResponseListener {

    RegisterResponseCallback(RegisterSubmitListener submit) {
        this.submit = submit;
    }

    final RegisterSubmitListener submit;

    @Override
    public void onSuccess(Object result, String body, int success_code) {
        if (success_code == HttpURLConnection.HTTP_OK) {
            try {
                JSONObject jsonData = new JSONObject(body);
                JSONObject jsonObject = jsonData.getJSONObject("result");
                Boolean status = jsonObject.getBoolean("status");
                if (status) {
                    // pref_infologin stores only the result object, not the whole body.
                    PrefsHelper.put(submit.host.activity.context, "pref_infologin", jsonObject.toString());
                    PrefsHelper.put(submit.host.activity.context, "pref_islogin", true);
                    // The username and password come from formData, which must contain user_login
                    // and user_pass. If a lookup throws, the parse-error toast appears although
                    // the earlier preferences were already saved.
                    PrefsHelper.put(submit.host.activity.context, "pref_passlogin", submit.host.activity.formData.toJson().getString("user_pass"));
                    PrefsHelper.put(submit.host.activity.context, "pref_userlogin", submit.host.activity.formData.toJson().getString("user_login"));
                    submit.host.activity.startService(new Intent(submit.host.activity, CredentialService.class)
                            .putExtra("user", submit.host.activity.formData.toJson().getString("user_login"))
                            .putExtra("pass", submit.host.activity.formData.toJson().getString("user_pass")));
                    // setResult comes before onBackPressed so the caller receives code 3.
                    submit.host.activity.setResult(3, submit.host.activity.getIntent());
                    submit.host.activity.onBackPressed();
                }

                Toast.makeText(submit.host.activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();

            } catch (Exception ex) {
                Toast.makeText(submit.host.activity, submit.host.activity.getResources().getString(R.string.error_parsjson), Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Object result, Exception error, int error_code) {

        // Code 1000 gets ErrorConnection; any other code is shown as its number plus
        // internet_error.
        if (error_code == 1000) {
            Toast.makeText(submit.host.activity, submit.host.activity.getResources().getString(R.string.ErrorConnection), Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(submit.host.activity.context, String.format("%s %s", error_code, submit.host.activity.getResources().getString(R.string.internet_error)), Toast.LENGTH_SHORT).show();
    }
}

/*
 * Handles the reply to a login request from LoginClickListener. A 200 reply is parsed as JSON, and
 * its integer error field picks the outcome: 1 is success, -2 and -3 get their own user and
 * password messages, and any other value gets a generic server error. On success the body and the
 * typed credentials are saved, the web view loads a web-login url built from them,
 * CredentialService starts and the screen closes with result code 3.
 */
package com.valreria.register.Act;

import android.content.Intent;
import android.widget.Toast;

import ir.gol.samin.R;

import com.hamirt.wp.api.UrlBuilder;
import com.hamirt.wp.api.request.ApiRequest;
import com.hamirt.wp.custome.CredentialService;
import com.hamirt.wp.helper.PrefsHelper;

import org.json.JSONObject;

import java.net.HttpURLConnection;

class LoginResponseCallback implements ApiRequest.ApiResponseListener {

    LoginResponseCallback(LoginClickListener handler) {
        this.handler = handler;
    }

    final LoginClickListener handler;

    @Override
    public void onSuccess(Object result, String body, int success_code) {

        if (success_code == HttpURLConnection.HTTP_OK) {
            try {
                JSONObject json = new JSONObject(body);
                // Here error 1 means success. The whole body is stored as pref_infologin, not a
                // nested result object as in the registration callbacks.
                if (json.getInt("error") == 1) {
                    PrefsHelper.put(handler.activity.context, "pref_infologin", body);
                    PrefsHelper.put(handler.activity.context, "pref_islogin", true);
                    // The credentials are read from the input fields when the reply arrives, so
                    // they are whatever the fields hold at that moment.
                    PrefsHelper.put(handler.activity.context, "pref_passlogin", handler.activity.passwordInput.getText().toString());
                    PrefsHelper.put(handler.activity.context, "pref_userlogin", handler.activity.mailInput.getText().toString());

                    // The web view loads the url that UrlBuilder.webLoginUrl builds from the same
                    // username and password.
                    handler.activity.webView.loadUrl(
                            UrlBuilder.webLoginUrl(handler.activity.mailInput.getText().toString(),
                                    handler.activity.passwordInput.getText().toString()));

                    Toast.makeText(handler.activity, handler.activity.getResources().getString(R.string.alarm_async_LoginCustomer_valid_user), Toast.LENGTH_SHORT).show();
                    handler.activity.startService(new Intent(handler.activity, CredentialService.class).putExtra("user", handler.activity.mailInput.getText().toString()).putExtra("pass", handler.activity.passwordInput.getText().toString()));

                    // setResult comes before onBackPressed so the caller receives code 3.
                    handler.activity.setResult(3, handler.activity.getIntent());
                    handler.activity.onBackPressed();

                } else {
                    // getInt is called again for each check; for example, error -3 fails the -2
                    // test and shows the invalid-password text.
                    if (json.getInt("error") == -2)
                        Toast.makeText(handler.activity, handler.activity.getResources().getString(R.string.alarm_async_LoginCustomer_ivalid_user), Toast.LENGTH_SHORT).show();
                    else if (json.getInt("error") == -3)
                        Toast.makeText(handler.activity, handler.activity.getResources().getString(R.string.alarm_async_LoginCustomer_invalid_pass), Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(handler.activity, handler.activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }


            } catch (Exception ex) {
                // A reply that is not JSON, or has no integer error field, throws and ends here
                // with the parse-error toast.
                Toast.makeText(handler.activity,
                        handler.activity.getResources().getString(R.string.error_parsjson),
                        Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }
        } else {
            // A non-200 code is shown as the number plus internet_error, e.g. "404 ..." for a code
            // of 404.
            Toast.makeText(handler.activity, String.format("%s %s", success_code, handler.activity.getResources().getString(R.string.internet_error)), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Object result, Exception error, int error_code) {

        if (error_code == 1000) {
            Toast.makeText(handler.activity, handler.activity.getResources().getString(R.string.ErrorConnection), Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(handler.activity.context, String.format("%s %s", error_code, handler.activity.getResources().getString(R.string.internet_error)), Toast.LENGTH_SHORT).show();
    }
}

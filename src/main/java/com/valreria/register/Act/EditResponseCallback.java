/*
 * Handles the profile-edit reply for the screen held by EditSubmitClickListener. Error code 1000
 * means no status was read and shows the connection message; any other non-200 code shows the code
 * with an internet error. A 200 body's "result" object decides through its boolean status whether
 * it is saved and the screen closes.
 */
package com.valreria.register.Act;

import android.widget.Toast;

import ir.gol.samin.R;

import com.hamirt.wp.api.request.ApiRequest;
import com.hamirt.wp.helper.PrefsHelper;

import org.json.JSONObject;

import java.net.HttpURLConnection;

class EditResponseCallback implements ApiRequest.ApiResponseListener {

    EditResponseCallback(EditSubmitClickListener submit) {
        this.submit = submit;
    }

    final EditSubmitClickListener submit;

    @Override
    public void onSuccess(Object result, String body, int success_code) {
        Act_CoustomEdit edit = submit.edit;
        if (success_code != HttpURLConnection.HTTP_OK) {
            Toast.makeText(edit, String.format("%s %s", success_code, edit.getString(R.string.internet_error)), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(body).getJSONObject("result");
            if (jsonObject.getBoolean("status")) {
                PrefsHelper.put(edit.context, "pref_infologin", jsonObject.toString());
                // setResult runs before onBackPressed so that result code 3 is in place when the
                // activity finishes.
                edit.setResult(3, edit.getIntent());
                edit.onBackPressed();
            }
            // This line is also reached after a successful save, so the server's msg appears even
            // as the screen closes.
            Toast.makeText(edit, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(edit, edit.getString(R.string.error_parsjson), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Object result, Exception error, int error_code) {
        Act_CoustomEdit edit = submit.edit;
        Toast.makeText(edit, error_code == 1000 ? edit.getString(R.string.ErrorConnection)
                : String.format("%s %s", error_code, edit.getString(R.string.internet_error)), Toast.LENGTH_SHORT).show();
    }
}

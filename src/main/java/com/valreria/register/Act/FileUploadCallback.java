/*
 * Handles the reply to a file upload for one form field of Act_CoustomRegister. When the JSON
 * reply has a true status, the field's formData entry is replaced with the returned url and the
 * given view is made visible. The server msg is then shown whatever the status. Parse failures and
 * transport errors end in toasts and leave formData unchanged.
 */
package com.valreria.register.Act;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import ir.gol.samin.R;

import com.hamirt.wp.api.request.ApiRequest;
import com.valreria.register.model.FormField;

import org.json.JSONException;
import org.json.JSONObject;

class FileUploadCallback implements ApiRequest.ApiResponseListener {

    FileUploadCallback(Act_CoustomRegister register, FormField item, View view) {
        this.register = register;
        this.item = item;
        this.view = view;
    }

    final Act_CoustomRegister register;
    final FormField item;
    final View view;

    @Override
    public void onSuccess(Object result, String body, int success_code) {
        Log.i("place", "result<>" + body);
        try {
            JSONObject j = new JSONObject(body);
            if (j.getBoolean("status")) {
                // The old entry is removed first, then the url is stored under the field name, so
                // the field's value becomes the uploaded url.
                register.formData.remove(item.getName());
                register.formData.put(item.getName(), j.getString("url"));
                view.setVisibility(View.VISIBLE);
            }
            Toast.makeText(register.context, j.getString("msg"), Toast.LENGTH_SHORT).show();
        } catch (JSONException ex) {
            ex.printStackTrace();
            Toast.makeText(register.context, register.getResources().getString(R.string.error_parsjson), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Object result, Exception error, int error_code) {

        // Code 1000 gets ErrorConnection; any other code is shown as its number plus
        // internet_error.
        if (error_code == 1000) {
            Toast.makeText(register, register.getResources().getString(R.string.ErrorConnection), Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(register.context, String.format("%s %s", error_code, register.getResources().getString(R.string.internet_error)), Toast.LENGTH_SHORT).show();
    }
}

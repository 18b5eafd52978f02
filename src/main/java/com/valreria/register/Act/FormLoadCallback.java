/*
 * Builds the registration form of Act_CoustomRegister from the server's form definition. onResult
 * parses the register_form array into FormField objects and an AccountInfo, then walks the fields
 * in order, either prefilling formData or adding a matching input view. After the walk it posts a
 * FormLoadedRunnable with a 100 ms delay. onFailure reports the missing plugin, while onError and
 * onSuccess do nothing.
 */
package com.valreria.register.Act;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import ir.gol.samin.R;

import com.hamirt.wp.custome.LoadingDialog;
import com.valreria.register.request.ServerRequest;
import com.valreria.register.model.AccountInfo;
import com.valreria.register.model.FormField;

import org.json.JSONException;
import org.json.JSONObject;

class FormLoadCallback implements ServerRequest.ServerRequestListener {

    FormLoadCallback(Act_CoustomRegister register) {
        this.register = register;
    }

    final Act_CoustomRegister register;

    @Override
    public void onResult(String result, int code) {
        // The loading view is hidden before parsing, so it is gone even when parsing fails.
        register.loadingView.setVisibility(View.GONE);
        try {
            JSONObject jsonData = new JSONObject(result);
            // The whole reply is also handed to AccountInfo, so one JSON body carries both the
            // form fields and the account settings.
            register.fields = FormField.parseList(jsonData.getJSONArray("register_form"));
            register.accountInfo = new AccountInfo(result);
        } catch (JSONException ex) {
            ex.printStackTrace();
            Toast.makeText(register.context, register.getResources().getString(R.string.internet_error) + "\n" + register.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
        }
        for (FormField item : register.fields) {
            // Each field has its own try, so a field that throws is skipped and the remaining
            // fields are still built.
            try {
                // Names are matched before types. billing_country and billing_state get a formData
                // value without a view when they have a default. A blank billing_country falls
                // back to "IR", while a blank billing_state gets a list field.
                if (item.getName().trim().equals("billing_country")) {
                    if (!item.getDefaultValue().trim().equals("")) {
                        register.formData.put(item.getName(), item.getDefaultValue());
                    } else {
                        register.formData.put(item.getName(), "IR");
                    }
                } else if (item.getName().trim().equals("billing_state")) {
                    if (!item.getDefaultValue().trim().equals("")) {
                        register.formData.put(item.getName(), item.getDefaultValue());
                    } else {
                        register.addListField(item);
                    }
                } else if (item.getName().trim().equals("user_email")) {
                    if (item.getShowInRegister().trim().equals("1")) {
                        register.addTextField(item);
                    } else register.formData.put(item.getName(), "-1");
                } else if (item.getType().equals("text")) {
                    register.addTextField(item);
                } else if (item.getType().equals("paragraph")) {
                    register.addParagraphField(item);
                } else if (item.getType().equals("radio_button")) {
                    register.addListField(item);
                } else if (item.getType().equals("list")) {
                    register.addListField(item);
                } else if (item.getType().equals("map")) {
                    register.addMapField(item);
                } else if (item.getType().equals("file")) {
                    register.addFileField(item);
                }
            } catch (Exception ex) {
            }
        }

        // Handler() binds to the calling thread's looper, so the runnable runs on that thread 100
        // ms after the walk ends.
        new Handler().postDelayed(new FormLoadedRunnable(this), 100);
    }

    @Override
    public void onError(Exception err, int code, LoadingDialog ld) {

    }

    @Override
    public void onSuccess(String result, int code, LoadingDialog ld) {

    }

    @Override
    public void onFailure(Exception error, int code) {
        // The no_plugin_installed text is appended on a new line after internet_error.
        Toast.makeText(register.context, register.getResources().getString(R.string.internet_error) + "\n" + register.getResources().getString(R.string.no_plugin_installed), Toast.LENGTH_SHORT).show();

    }
}

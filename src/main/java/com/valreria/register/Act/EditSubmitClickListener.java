/*
 * Validates the profile-edit form of Act_CoustomEdit and, if every checked field passes, posts
 * formData to the edit endpoint with the user's id and stored password. Fields are checked in
 * order, and the first failure shows a toast and ends the submit without sending anything. The
 * password comes from the pref_passlogin preference, and EditResponseCallback receives the reply.
 */
package com.valreria.register.Act;

import android.view.View;
import android.widget.Toast;

import ir.gol.samin.R;

import com.hamirt.wp.api.request.ApiRequest;
import com.hamirt.wp.helper.PrefsHelper;
import com.valreria.register.request.RequestBuilder;
import com.valreria.register.model.FormField;

class EditSubmitClickListener implements View.OnClickListener {

    EditSubmitClickListener(Act_CoustomEdit edit) {
        this.edit = edit;
    }

    final Act_CoustomEdit edit;

    @Override
    public void onClick(View v) {
        for (FormField item : edit.fields) {
            String itemvalue = edit.getFormValue(item.getName());

            // Login name, email and password are never validated here, and fields whose
            // show-in-edit flag is not "1" are skipped as well.
            if (item.getName().trim().equals("user_login") || item.getName().trim().equals("user_email") || item.getName().trim().equals("user_pass"))
                continue;
            if (!item.getShowInEdit().trim().equals("1"))
                continue;

            // First and last name are copied into billing_first_name and billing_last_name before
            // validation. The copy therefore stays in formData even if a later field fails.
            if (item.getName().trim().equals("first_name")) {
                edit.formData.put("billing_first_name", edit.getFormValue("first_name"));
            }
            if (item.getName().trim().equals("last_name")) {
                edit.formData.put("billing_last_name", edit.getFormValue("last_name"));
            }

            // An empty value fails only when required is "1"; the toast joins the field label with
            // a fixed "cannot be empty" suffix.
            if (itemvalue.equals("") && item.getRequired().trim().equals("1")) {
                Toast.makeText(edit.context, String.format("%s%s", item.getLabel(), " نمی تواند خالی باشد."), Toast.LENGTH_SHORT).show();
                return;
            }

            // The template's "#" is replaced by the field label for both the number error and the
            // email error.
            String tempAlarm = edit.getResources().getString(R.string.alarm_register_customer_invalid_meta);


            // Format checks run only on non-empty values, so an optional field left empty passes.
            if (item.getValidation().trim().equals(FormField.VALIDATION_NUMBER)) {
                if (!itemvalue.equals("") && !FormField.isValidNumber(itemvalue)) {
                    Toast.makeText(edit.context,
                            tempAlarm.replace("#", item.getLabel()),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            if (item.getValidation().trim().equals(FormField.VALIDATION_EMAIL)) {
                if (!itemvalue.equals("") && !FormField.isValidEmail(itemvalue)) {
                    Toast.makeText(edit.context,
                            tempAlarm.replace("#", item.getLabel()),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }


        // Send Data TO Api
        ApiRequest request = new ApiRequest(edit, RequestBuilder.editUrl(), "POST");
        String Id = String.valueOf(edit.user.getId());
        // The password is read from the pref_passlogin preference, which the login and
        // registration callbacks write.
        String Pass = PrefsHelper.getString(edit.context, "pref_passlogin", "");


        request.setParams(RequestBuilder.editParams(Id, Pass, edit.formData.toJson()));

        request.setShowProgress(true);

        // The listener is set before execute so that EditResponseCallback receives the reply.
        request.listener = new EditResponseCallback(this);

        request.execute();

    }
}

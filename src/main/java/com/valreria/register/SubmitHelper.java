/*
 * Checks the collected values against the field definitions and calls onReady only if the loop
 * finishes. The first failure shows one toast and returns. Fields whose show_in_register is not
 * "1" are skipped, and a required field must not be empty. A non-empty value must be all digits
 * when its validation is number, or when it is user_login on a login_type 1 site. It must be a
 * well-formed email when its validation is email.
 */
package com.valreria.register;

import android.content.Context;
import android.widget.Toast;

import ir.gol.samin.R;

import com.valreria.register.model.AccountInfo;
import com.valreria.register.model.FormData;
import com.valreria.register.model.FormField;

import java.util.List;

public class SubmitHelper {

    public interface SubmitListener {
        void onReady();
    }

    public static void check(Context context, List<FormField> fields, FormData formData, AccountInfo accountInfo, SubmitListener listener) {
        String tempAlarm = context.getString(R.string.alarm_register_customer_invalid_meta);
        for (FormField item : fields) {
            if (!item.getShowInRegister().trim().equals("1"))
                continue;
            String itemvalue = formData.getOrDefault(item.getName(), "");
            if (itemvalue.equals("") && item.getRequired().trim().equals("1")) {
                Toast.makeText(context, String.format("%s%s", item.getLabel(), " نمی تواند خالی باشد."), Toast.LENGTH_SHORT).show();
                return;
            }
            boolean number = item.getValidation().trim().equals(FormField.VALIDATION_NUMBER)
                    || (accountInfo.getLoginType() == 1 && item.getName().trim().equals("user_login"));
            boolean email = item.getValidation().trim().equals(FormField.VALIDATION_EMAIL);
            if (!itemvalue.equals("") && ((number && !FormField.isValidNumber(itemvalue)) || (email && !FormField.isValidEmail(itemvalue)))) {
                // The string resource's # marks where the field label is inserted.
                Toast.makeText(context, tempAlarm.replace("#", item.getLabel()), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        listener.onReady();
    }
}

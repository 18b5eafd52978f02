/*
 * Read-only view over one field object of the form config, plus static helpers for value checks
 * and list parsing. Each getter uses optString, so a missing key gives an empty string instead of
 * throwing. Flags such as required stay strings, and callers compare them to "1".
 */
package com.valreria.register.model;

import android.util.Patterns;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class FormField {

    public static final String VALIDATION_NUMBER = "number";
    public static final String VALIDATION_EMAIL = "email";

    public FormField(JSONObject json) {
        this.json = json;
    }

    final JSONObject json;

    public String getName() {
        return json.optString("name");
    }

    public String getLabel() {
        return json.optString("label");
    }

    public String getType() {
        return json.optString("type");
    }

    public String getRequired() {
        return json.optString("required");
    }

    public String getValidation() {
        return json.optString("validation");
    }

    public String getShowInRegister() {
        return json.optString("show_in_register");
    }

    public String getShowInEdit() {
        return json.optString("show_in_edit");
    }

    public String getDefaultValue() {
        return json.optString("default_value");
    }

    public List<String> getOptions() {
        // Absent or non-array options give an empty list, and each entry is converted with
        // optString.
        List<String> options = new ArrayList<>();
        JSONArray array = json.optJSONArray("options");
        for (int i = 0; array != null && i < array.length(); i++)
            options.add(array.optString(i));
        return options;
    }

    public static boolean isValidNumber(String value) {
        // The whole string must be ASCII digits. For example, "0912" passes, while "x" and "+98"
        // fail.
        return value.matches("[0-9]+");
    }

    public static boolean isValidEmail(String value) {
        return Patterns.EMAIL_ADDRESS.matcher(value).matches();
    }

    public static List<FormField> parseList(JSONArray array) throws JSONException {
        List<FormField> fields = new ArrayList<>();
        // getJSONObject throws if any entry is not an object, which fails the whole list.
        for (int i = 0; i < array.length(); i++)
            fields.add(new FormField(array.getJSONObject(i)));
        return fields;
    }
}

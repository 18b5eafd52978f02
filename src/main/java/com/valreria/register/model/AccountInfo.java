/*
 * Reads login_type from a config JSON string; malformed JSON or a missing key leave it at 0. Type
 * 1 labels the login as mobile, and any other value as email.
 */
package com.valreria.register.model;

import android.content.Context;

import ir.gol.samin.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountInfo {

    public AccountInfo(String json) {
        int type = 0;
        try {
            type = new JSONObject(json).optInt("login_type");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        loginType = type;
    }

    final int loginType;

    public int getLoginType() {
        return loginType;
    }

    public String getLoginLabel(Context context) {
        return context.getString(loginType == 1 ? R.string.mobile : R.string.email);
    }
}

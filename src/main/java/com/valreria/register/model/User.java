/*
 * Wraps the user JSON. Unparsable input becomes an empty object, so getId returns 0 and any field
 * reads as an empty string.
 */
package com.valreria.register.model;

import org.json.JSONException;
import org.json.JSONObject;

public class User {

    public User(String json) {
        JSONObject user = new JSONObject();
        try {
            user = new JSONObject(json);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        this.json = user;
    }

    final JSONObject json;

    public int getId() {
        return json.optInt("id");
    }

    public String get(String name) {
        return json.optString(name);
    }
}

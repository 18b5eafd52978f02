/*
 * String map of field values that can be turned into a JSONObject for sending.
 */
package com.valreria.register.model;

import org.json.JSONObject;

import java.util.HashMap;

public class FormData extends HashMap<String, String> {

    public JSONObject toJson() {
        return new JSONObject(this);
    }
}

/*
 * Builds the register endpoints under SITE + "/register/", plus the parameter maps each POST
 * sends. SITE is read on every call, so a change to UrlBuilder.SITE applies to every later URL.
 */
package com.valreria.register.request;

import android.net.Uri;

import com.hamirt.wp.api.UrlBuilder;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class RequestBuilder {

    static String url(String path) {
        return UrlBuilder.SITE + "/register/" + path;
    }

    /**
     * Takes alternating keys and values; for example, ("id","7","data","{}") gives {id=7,
     * data={}}. An odd count throws on the last key, and a repeated key keeps the later value.
     */
    static Map<String, String> params(String... pairs) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2)
            params.put(pairs[i], pairs[i + 1]);
        return params;
    }

    public static String formUrl() {
        return url("form");
    }

    public static String loginUrl() {
        return url("login");
    }

    public static String registerUrl() {
        return url("register");
    }

    public static String editUrl() {
        return url("edit");
    }

    public static String uploadUrl() {
        return url("upload");
    }

    public static String forgotPasswordEmailUrl(String user) {
        // The login is URI-encoded so characters such as spaces or @ survive inside the GET query.
        return url("forgot?user_login=" + Uri.encode(user));
    }

    public static String forgotPasswordSmsUrl(String mobile) {
        return url("forgot-sms?mobile=" + Uri.encode(mobile));
    }

    public static Map<String, String> loginParams(String user, String pass) {
        return params("user_login", user, "user_pass", pass);
    }

    public static Map<String, String> registerParams(JSONObject data) {
        return params("data", data.toString());
    }

    public static Map<String, String> editParams(String id, String pass, JSONObject data) {
        return params("id", id, "user_pass", pass, "data", data.toString());
    }

    public static Map<String, String> uploadParams(String name, String file) {
        return params("name", name, "file", file);
    }
}

/*
 * Holds the changeable site base URL and builds the web login address, with both credentials
 * URI-encoded into its query.
 */
package com.hamirt.wp.api;

import android.net.Uri;

public class UrlBuilder {

    public static String SITE = "http://localhost:8080";

    public static String webLoginUrl(String user, String pass) {
        return SITE + "/app-login?log=" + Uri.encode(user) + "&pwd=" + Uri.encode(pass);
    }
}

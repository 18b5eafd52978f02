/*
 * IntentService that requests the web login URL built from the "user" and "pass" extras. When the
 * status is 200, it copies each Set-Cookie header into the WebView CookieManager under the site
 * URL. Any exception is printed and otherwise ignored.
 */
package com.hamirt.wp.custome;

import android.app.IntentService;
import android.content.Intent;
import android.webkit.CookieManager;

import com.hamirt.wp.api.UrlBuilder;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class CredentialService extends IntentService {

    public CredentialService() {
        super("CredentialService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(UrlBuilder.webLoginUrl(
                    intent.getStringExtra("user"), intent.getStringExtra("pass"))).openConnection();
            // Reading the headers sends the request. The list is null when the response sets no
            // cookies, which the check below handles.
            List<String> cookies = connection.getHeaderFields().get("Set-Cookie");
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK && cookies != null)
                for (String cookie : cookies)
                    CookieManager.getInstance().setCookie(UrlBuilder.SITE, cookie);
            connection.disconnect();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

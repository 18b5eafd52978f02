/*
 * Runs one HTTP request on a background thread and hands the outcome to a listener on the main
 * thread. execute() can first show a LoadingDialog, then starts a Thread on run(). run() sends
 * form-encoded params only for POST, reads the body from the input or error stream, and posts one
 * callback that dismisses the dialog first. The listener field must be set before execute(),
 * because run() calls it with no null check.
 */
package com.hamirt.wp.api.request;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.hamirt.wp.custome.LoadingDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ApiRequest implements Runnable {

    public interface ApiResponseListener {
        void onSuccess(Object result, String body, int success_code);

        void onError(Object result, Exception error, int error_code);
    }

    public ApiRequest(Context context, String url, String method) {
        this.context = context;
        this.url = url;
        this.method = method;
    }

    final Context context;
    final String url;
    final String method;
    final Handler handler = new Handler(Looper.getMainLooper());
    Map<String, String> params = new HashMap<>();
    boolean showProgress;
    LoadingDialog dialog;
    public ApiResponseListener listener;

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void execute() {
        if (showProgress) {
            dialog = new LoadingDialog(context);
            dialog.show();
        }
        new Thread(this).start();
    }

    @Override
    public void run() {
        // 1000 stays as the code when the connection fails before any status is read, so listeners
        // can tell a transport failure from an HTTP status. ServerRequest turns it into 0.
        int code = 1000;
        String body = null;
        Exception error = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            if (method.equals("POST")) {
                Uri.Builder form = new Uri.Builder();
                for (Map.Entry<String, String> p : params.entrySet())
                    form.appendQueryParameter(p.getKey(), p.getValue());
                connection.setDoOutput(true);
                connection.getOutputStream().write(form.build().getEncodedQuery().getBytes(StandardCharsets.UTF_8));
            }
            code = connection.getResponseCode();
            // Statuses of 400 and up are read from getErrorStream(), which may return null; that
            // is why the body falls back to an empty string. For example, a 404 produces the error
            // "404 <body>" and onError with code 404.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (code >= 400)
                error = new Exception(code + " " + body);
        } catch (Exception ex) {
            error = ex;
        }
        // Copies the values into effectively-final locals so the lambda posted to the main thread
        // can capture them.
        final int status = code;
        final String answer = body;
        final Exception failure = error;
        handler.post(() -> {
            if (dialog != null)
                dialog.dismiss();
            if (failure == null)
                listener.onSuccess(this, answer, status);
            else
                listener.onError(this, failure, status);
        });
    }
}

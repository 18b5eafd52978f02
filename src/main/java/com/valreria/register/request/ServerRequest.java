/*
 * Adapts ApiRequest to a four-method listener for GET requests. With showProgress set, it shows
 * its own LoadingDialog and passes it to onSuccess or onError, which must dismiss it. Without it,
 * results go to onResult or onFailure.
 */
package com.valreria.register.request;

import android.content.Context;

import com.hamirt.wp.api.request.ApiRequest;
import com.hamirt.wp.custome.LoadingDialog;

public class ServerRequest implements ApiRequest.ApiResponseListener {

    public interface ServerRequestListener {
        void onSuccess(String result, int code, LoadingDialog ld);

        void onResult(String result, int code);

        void onError(Exception error, int code, LoadingDialog ld);

        void onFailure(Exception error, int code);
    }

    public ServerRequest(Context context, String url, boolean showProgress) {
        this.context = context;
        this.url = url;
        this.showProgress = showProgress;
    }

    final Context context;
    final String url;
    final boolean showProgress;
    LoadingDialog ld;
    public ServerRequestListener listener;

    public void execute() {
        if (showProgress) {
            ld = new LoadingDialog(context);
            ld.show();
        }
        // The inner ApiRequest gets no progress flag, so only this class's dialog ever appears.
        ApiRequest request = new ApiRequest(context, url, "GET");
        request.listener = this;
        request.execute();
    }

    @Override
    public void onSuccess(Object result, String body, int code) {
        if (showProgress)
            listener.onSuccess(body, code, ld);
        else
            listener.onResult(body, code);
    }

    @Override
    public void onError(Object result, Exception error, int code) {
        // 1000 means no HTTP status was read, so a refused connection, for example, reaches the
        // listener as code 0.
        code = code == 1000 ? 0 : code;
        if (showProgress)
            listener.onError(error, code, ld);
        else
            listener.onFailure(error, code);
    }
}

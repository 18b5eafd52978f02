/*
 * Listener for Login's silent config request. It stores the raw response body as pref_config,
 * where PrefsHelper.getConfig later reads it. Only onResult acts, because the request runs without
 * progress; failures are dropped.
 */
package com.valreria.register.Act;

import com.hamirt.wp.custome.LoadingDialog;
import com.hamirt.wp.helper.PrefsHelper;
import com.valreria.register.request.ServerRequest;

class ConfigLoadCallback implements ServerRequest.ServerRequestListener {

    ConfigLoadCallback(Login activity) {
        this.activity = activity;
    }

    final Login activity;

    @Override
    public void onResult(String result, int code) {
        PrefsHelper.put(activity.context, "pref_config", result);
    }

    @Override
    public void onSuccess(String result, int code, LoadingDialog ld) {
    }

    @Override
    public void onError(Exception error, int code, LoadingDialog ld) {
    }

    @Override
    public void onFailure(Exception error, int code) {
    }
}

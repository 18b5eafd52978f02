/*
 * Sends the registration once SubmitHelper reports the form ready. onReady posts the activity's
 * formData as registration parameters with a progress indicator. AutoLoginResponseCallback then
 * handles the reply and logs the user in on success.
 */
package com.valreria.register.Act;

import com.hamirt.wp.api.request.ApiRequest;
import com.valreria.register.request.RequestBuilder;
import com.valreria.register.SubmitHelper;

class RegisterSubmitListener implements SubmitHelper.SubmitListener {

    RegisterSubmitListener(RegisterSubmitClickListener host) {
        this.host = host;
    }


    final RegisterSubmitClickListener host;

    @Override
    public void onReady() {


        ApiRequest request = new ApiRequest(host.activity, RequestBuilder.registerUrl(), "POST");
        request.setParams(RequestBuilder.registerParams(host.activity.formData.toJson()));
        request.setShowProgress(true);

        request.listener = new AutoLoginResponseCallback(host);

        request.execute();
    }
}

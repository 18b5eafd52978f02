/*
 * Takes the value typed into the forgot-password dialog and sends the matching recovery request.
 * The login type, read from the stored config, picks the route. Type 1 uses the SMS url with
 * PasswordResetCallback, and every other type uses the email url with EmailCheckCallback. Both
 * callbacks receive the dialog so they can close it on success.
 */
package com.valreria.register.Act;

import com.hamirt.wp.helper.PrefsHelper;
import com.valreria.register.request.RequestBuilder;
import com.valreria.register.request.ServerRequest;
import com.valreria.register.model.AccountInfo;

class ForgotPasswordStepListener implements ForgotPasswordDialog.ForgotPasswordListener {
    final ForgotPasswordClickListener host;

    ForgotPasswordStepListener(ForgotPasswordClickListener host) {
        this.host = host;
    }

    @Override
    public void onSubmit(String u, ForgotPasswordDialog f) {
        AccountInfo acc = new AccountInfo(PrefsHelper.getConfig(host.activity.getBaseContext()));
        if (acc.getLoginType() != 1) {
            ServerRequest uReq = new ServerRequest(host.activity, RequestBuilder.forgotPasswordEmailUrl(u), true);
            uReq.listener = new EmailCheckCallback(this, f);
            uReq.execute();
        } else {
            ServerRequest sReq = new ServerRequest(host.activity, RequestBuilder.forgotPasswordSmsUrl(u), true);
            sReq.listener = new PasswordResetCallback(this, f);
            sReq.execute();
        }
    }
}

/*
 * Login screen that wires each button to its own listener. On creation it silently fetches the
 * form config so that ConfigLoadCallback can store it for other screens.
 */
package com.valreria.register.Act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;

import ir.gol.samin.R;

import com.valreria.register.request.RequestBuilder;
import com.valreria.register.request.ServerRequest;

public class Login extends Activity {

    Context context;
    EditText mailInput;
    EditText passwordInput;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = this;
        mailInput = findViewById(R.id.mail);
        passwordInput = findViewById(R.id.password);
        webView = findViewById(R.id.web);
        findViewById(R.id.login).setOnClickListener(new LoginClickListener(this));
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.register).setOnClickListener(new RegisterOpenClickListener(this));
        findViewById(R.id.forgot).setOnClickListener(new ForgotPasswordClickListener(this));
        ServerRequest request = new ServerRequest(this, RequestBuilder.formUrl(), false);
        request.listener = new ConfigLoadCallback(this);
        request.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. For example, a register screen opened with request 4 that returns
        // 3 closes Login and forwards 3; a cancelled result leaves Login open.
        if (requestCode == 4 && resultCode == 3) {
            setResult(3, getIntent());
            finish();
        }
    }
}

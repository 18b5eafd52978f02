/*
 * Profile-edit screen that builds one EditText per configured field from the "register_form" array
 * in the saved config. Each input is prefilled from the user JSON stored under pref_infologin. A
 * FieldWatcher copies each input's text into formData. getFormValue returns a collected value, or
 * an empty string if the field has none.
 */
package com.valreria.register.Act;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import ir.gol.samin.R;

import com.hamirt.wp.helper.PrefsHelper;
import com.valreria.register.model.FormData;
import com.valreria.register.model.FormField;
import com.valreria.register.model.User;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Act_CoustomEdit extends Activity {

    Context context;
    final FormData formData = new FormData();
    List<FormField> fields = new ArrayList<>();
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form);
        context = this;
        user = new User(PrefsHelper.getString(this, "pref_infologin", "{}"));
        try {
            // A missing or malformed config leaves fields empty, so no inputs appear but the
            // submit button is still shown.
            fields = FormField.parseList(new JSONObject(PrefsHelper.getConfig(this)).getJSONArray("register_form"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        findViewById(R.id.loading).setVisibility(View.GONE);
        LinearLayout container = findViewById(R.id.fields);
        for (FormField item : fields) {
            String name = item.getName().trim();
            // Login, email and password are never editable here. Only fields whose trimmed
            // show_in_edit is "1" are shown.
            if (name.equals("user_login") || name.equals("user_email") || name.equals("user_pass") || !item.getShowInEdit().trim().equals("1"))
                continue;
            EditText input = new EditText(this);
            input.setHint(item.getLabel());
            // The watcher is attached before setText, so the prefilled value reaches formData even
            // if the user changes nothing.
            input.addTextChangedListener(new FieldWatcher(formData, item.getName()));
            input.setText(user.get(item.getName()));
            container.addView(input);
        }
        View submit = findViewById(R.id.submit);
        submit.setVisibility(View.VISIBLE);
        submit.setOnClickListener(new EditSubmitClickListener(this));
    }

    String getFormValue(String name) {
        return formData.getOrDefault(name, "");
    }
}

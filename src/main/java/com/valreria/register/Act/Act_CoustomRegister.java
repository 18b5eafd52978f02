/*
 * Registration screen that fetches the form definition with a silent GET and gives the reply to
 * FormLoadCallback. The add methods build one widget kind each (text, paragraph, map, list, file)
 * into container, and all of them write into the shared formData. Submit goes to
 * RegisterSubmitClickListener, and picked images come back through onActivityResult.
 */
package com.valreria.register.Act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import ir.gol.samin.R;

import com.hamirt.wp.custome.ImagePickerDialog;
import com.valreria.register.model.AccountInfo;
import com.valreria.register.model.FormData;
import com.valreria.register.model.FormField;
import com.valreria.register.request.RequestBuilder;
import com.valreria.register.request.ServerRequest;

import java.util.ArrayList;
import java.util.List;

public class Act_CoustomRegister extends Activity {

    Context context;
    final FormData formData = new FormData();
    List<FormField> fields = new ArrayList<>();
    AccountInfo accountInfo;
    View loadingView;
    View selectedView;
    LinearLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form);
        context = this;
        loadingView = findViewById(R.id.loading);
        container = findViewById(R.id.fields);
        findViewById(R.id.submit).setOnClickListener(new RegisterSubmitClickListener(this));
        // Passing false means ServerRequest shows no dialog and routes the reply to onResult or
        // onFailure.
        ServerRequest request = new ServerRequest(this, RequestBuilder.formUrl(), false);
        request.listener = new FormLoadCallback(this);
        request.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This forwarding is required, because ImagePickerDialog learns about the picked image
        // only through this static call.
        ImagePickerDialog.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Appends the input to container in call order, so child indexes follow field order plus any
     * extra label or preview views.
     */
    EditText addInput(FormField item, int type) {
        EditText input = new EditText(this);
        input.setHint(item.getLabel());
        input.setInputType(type);
        input.addTextChangedListener(new FieldWatcher(formData, item.getName()));
        container.addView(input);
        return input;
    }

    void addTextField(FormField item) {
        // Only user_pass is masked. A name such as " user_pass " still matches after trim.
        addInput(item, item.getName().trim().equals("user_pass")
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT);
    }

    void addParagraphField(FormField item) {
        addInput(item, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE).setMinLines(3);
    }

    void addMapField(FormField item) {
        addInput(item, InputType.TYPE_CLASS_TEXT).setHint(item.getLabel() + " (lat,lng)");
    }

    void addListField(FormField item) {
        TextView label = new TextView(this);
        label.setText(item.getLabel());
        container.addView(label);
        Spinner list = new Spinner(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, item.getOptions()));
        // Each selection stores the option's toString() in formData under the field name.
        list.setOnItemSelectedListener(new FieldWatcher(formData, item.getName()));
        container.addView(list);
    }

    void addFileField(FormField item) {
        ImageView preview = new ImageView(this);
        preview.setVisibility(View.GONE);
        Button pick = new Button(this);
        pick.setText(item.getLabel());
        // The hidden preview is attached as the button's tag, which ties it to this button.
        pick.setTag(preview);
        pick.setOnClickListener(new ImagePickClickListener(this, item));
        container.addView(pick);
        // The preview is fixed at 200 by 200 pixels and starts out GONE.
        container.addView(preview, 200, 200);
    }
}

/*
 * Copies one widget's value into the shared FormData under a fixed field name. EditTexts update it
 * after every text change and spinners on each selection. Clearing a text leaves an empty string
 * rather than removing the key, and SubmitHelper treats that the same as a missing value.
 */
package com.valreria.register.Act;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.valreria.register.model.FormData;

class FieldWatcher implements TextWatcher, AdapterView.OnItemSelectedListener {

    FieldWatcher(FormData formData, String name) {
        this.formData = formData;
        this.name = name;
    }

    final FormData formData;
    final String name;

    @Override
    public void afterTextChanged(Editable s) {
        formData.put(name, s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        formData.put(name, parent.getItemAtPosition(position).toString());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

/*
 * Starts image picking for one file field of Act_CoustomRegister. The clicked view's tag is stored
 * as the activity's selectedView before the ImagePickerDialog opens, so it is already in place
 * when ImagePickedListener runs.
 */
package com.valreria.register.Act;

import android.view.View;

import com.hamirt.wp.custome.ImagePickerDialog;
import com.valreria.register.model.FormField;

class ImagePickClickListener implements View.OnClickListener {

    ImagePickClickListener(Act_CoustomRegister register, FormField item) {
        this.register = register;
        this.item = item;
    }

    final Act_CoustomRegister register;
    final FormField item;

    @Override
    public void onClick(View view) {
        register.selectedView = (View) view.getTag();
        new ImagePickerDialog(register, new ImagePickedListener(this)).show();
    }
}

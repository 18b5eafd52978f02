/*
 * Shows a single gallery button that launches an ACTION_GET_CONTENT image chooser with request
 * code 5. The chooser's result arrives in the activity, so the listener is parked in the static
 * field picked. The host activity must forward its onActivityResult to the static method here.
 */
package com.hamirt.wp.custome;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import ir.gol.samin.R;

public class ImagePickerDialog extends Dialog implements View.OnClickListener {

    public interface OnImagePickedListener {
        void onImagePicked(Uri uri);
    }

    static final int PICK_IMAGE = 5;
    static OnImagePickedListener picked;

    public ImagePickerDialog(Activity activity, OnImagePickedListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        Button gallery = new Button(activity);
        gallery.setText(R.string.gallery);
        gallery.setOnClickListener(this);
        setContentView(gallery);
    }

    final Activity activity;
    final OnImagePickedListener listener;

    @Override
    public void onClick(View v) {
        picked = listener;
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        dismiss();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, cancelled picks and empty results are ignored. picked is never
        // cleared, so it always holds the last listener set.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && picked != null)
            picked.onImagePicked(data.getData());
    }
}

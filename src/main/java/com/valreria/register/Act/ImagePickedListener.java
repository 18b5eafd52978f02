/*
 * Takes the image chosen for the register screen, reads the whole stream and shows it in
 * selectedView. It then POSTs the image Base64-encoded with no line wraps, named by the URI's last
 * path segment, with FileUploadCallback as the listener. Any read or request-setup failure shows a
 * server-error toast.
 */
package com.valreria.register.Act;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.Toast;

import ir.gol.samin.R;

import com.hamirt.wp.api.request.ApiRequest;
import com.hamirt.wp.custome.ImagePickerDialog;
import com.valreria.register.request.RequestBuilder;

import java.io.InputStream;

class ImagePickedListener implements ImagePickerDialog.OnImagePickedListener {

    ImagePickedListener(ImagePickClickListener click) {
        this.click = click;
    }

    final ImagePickClickListener click;

    @Override
    public void onImagePicked(Uri uri) {
        Act_CoustomRegister register = click.register;
        try (InputStream in = register.getContentResolver().openInputStream(uri)) {
            byte[] image = in.readAllBytes();
            ((ImageView) register.selectedView).setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
            ApiRequest request = new ApiRequest(register, RequestBuilder.uploadUrl(), "POST");
            request.setParams(RequestBuilder.uploadParams(uri.getLastPathSegment(), Base64.encodeToString(image, Base64.NO_WRAP)));
            request.setShowProgress(true);
            request.listener = new FileUploadCallback(register, click.item, register.selectedView);
            request.execute();
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(register, register.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Non-cancelable dialog that shows only a spinning ProgressBar, so whoever shows it must also
 * dismiss it.
 */
package com.hamirt.wp.custome;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}

/*
 * A title-less dialog built from dialog_continue whose three buttons report to the Listener given
 * by setListener. Close dismisses the dialog before calling close(), while month and year call
 * buyM() and buyY() and leave it showing. setListener has to run before the first click, as
 * onClick calls the listener unchecked.
 */
package com.belvonor.gamefunhorror2023.ina;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.belvonor.gamefunhorror2023.R;

public class ContinueDialog extends Dialog implements View.OnClickListener {
    private Listener listener;

    public interface Listener {
        void close();

        void buyM();

        void buyY();
    }

    public ContinueDialog(Context context) {
        super(context);
        // Must come before setContentView; Android throws if a window feature is requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_continue);
        findViewById(R.id.btn_dialog_close).setOnClickListener(this);
        findViewById(R.id.btn_buy_month).setOnClickListener(this);
        findViewById(R.id.btn_buy_year).setOnClickListener(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dialog_close:
                dismiss();
                listener.close();
                break;
            case R.id.btn_buy_month:
                listener.buyM();
                break;
            case R.id.btn_buy_year:
                listener.buyY();
        }
    }
}

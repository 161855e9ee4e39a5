/*
 * Shows one message and one button in the dialog style; setText fills both labels, and tapping the
 * button only dismisses the dialog.
 */
package com.caltefen.www.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltefen.www.R;

public class HintDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_dialog_hint)
    TextView                   tv_dialog_hint;
    @BindView(R.id.tv_hint_ok)
    TextView                   tv_hint_ok;

    public HintDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hint);
        ButterKnife.bind(this);
        tv_hint_ok.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_hint_ok:
                dismiss();
                break;
        }
    }

    /**
     * Sets the message and the button text. The views are bound only in onCreate, so this must run
     * after the dialog has been created, for example after show(); earlier, both fields are still
     * null.
     */
    public void setText(String text,String ok) {
        tv_dialog_hint.setText(text);
        tv_hint_ok.setText(ok);
    }
}

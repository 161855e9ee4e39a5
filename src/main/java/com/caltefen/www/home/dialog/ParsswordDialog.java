/*
 * Dialog that collects text in an EditText and hands it to a callOnclick supplied by the caller;
 * it never dismisses itself. During onCreate it builds a ParsswordPresenter that loads localized
 * labels. The presenter calls back into languageSuccess, which relabels the hint, both buttons and
 * the input hint.
 */
package com.caltefen.www.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltefen.www.R;
import com.caltefen.www.home.dialog.parssword.presenter.ParsswordPresenter;
import com.caltefen.www.home.dialog.parssword.view.IParsswordView;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;

public class ParsswordDialog extends Dialog implements View.OnClickListener, IParsswordView {


    @BindView(R.id.tv_password_cancel)
    TextView           tv_password_cancel;
    @BindView(R.id.tv_dialog_hint)
    TextView           tv_dialog_hint;
    @BindView(R.id.tv_password_confirm)
    TextView           tv_password_confirm;
    @BindView(R.id.et_password_content)
    EditText           et_password_content;
    private Context    context;
    private ParsswordPresenter mParsswordPresenter;
    /**
     * Receives both button taps; closing the dialog after cancel or confirm is left to this
     * callback.
     */
    private callOnclick        mCallOnclick;


    public ParsswordDialog(@NonNull Context context, ParsswordDialog.callOnclick callback) {
        super(context,R.style.dialog);
        this.context=context;
        this.mCallOnclick=callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_parssword);
        ButterKnife.bind(this);
        tv_password_cancel.setOnClickListener(this);
        tv_password_confirm.setOnClickListener(this);
        // The presenter is created only after binding because languageSuccess writes to the bound
        // views, and that callback runs before language returns.
        mParsswordPresenter=new ParsswordPresenter(this);
        mParsswordPresenter.language(context);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_password_cancel:
                mCallOnclick.cancel();
                break;
            case R.id.tv_password_confirm:
                // Passes the current text exactly as typed, which may be empty; nothing is trimmed
                // or checked here.
                mCallOnclick.confirm(et_password_content.getText().toString());
                break;
        }
    }

    /**
     * Callback for the two buttons; confirm receives the raw EditText content.
     */
    public   interface callOnclick{
        void  cancel();
        void  confirm(String password);
    }

    @Override
    public void languageSuccess(LanguageBean languageBean) {
        tv_dialog_hint.setText(languageBean.getPassword());
        tv_password_cancel.setText(languageBean.getCancel());
        tv_password_confirm.setText(languageBean.getCheck());
        et_password_content.setHint(languageBean.getEnter_password());
    }
}

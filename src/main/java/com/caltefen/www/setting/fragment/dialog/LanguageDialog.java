/*
 * Dialog that lets the user pick Chinese or English. Tapping either option stores the matching
 * string, closes the dialog and hands the string to the ICallLanguage set through setOnclickSure.
 * The language passed to the constructor is kept until a tap overwrites it. Views are bound in
 * onCreate, so the click listeners exist only once the dialog has been created.
 */
package com.caltefen.www.setting.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltefen.www.R;
import com.caltefen.www.registeredLogin.login.dialog.ICallLanguage;

public class LanguageDialog extends Dialog implements View.OnClickListener {

    private Context context;
    @BindView(R.id.tv_dialog_language_chinese) TextView tv_dialog_language_chinese;
    @BindView(R.id.tv_dialog_language_english) TextView tv_dialog_language_english;

    /**
     * Holds "chinese" or "english" after a tap; it starts as the constructor argument.
     */
    private String language;
    private ICallLanguage callLanguage;

    public LanguageDialog(@NonNull Context context,String language) {
        super(context, R.style.dialog);
        this.context = context;
        this.language = language;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_language_login);
        ButterKnife.bind(this);
        setonclick();
    }

    private void setonclick() {
        tv_dialog_language_chinese.setOnClickListener(this);
        tv_dialog_language_english.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_language_chinese:
                language = "chinese";
                break;
            case R.id.tv_dialog_language_english:
                language = "english";
                break;
        }
        // Dismissal is requested before the callback runs, so the callback sees the dialog already
        // closing.
        dismiss();
        callLanguage.sure(language);
    }

    //确定事件
    public void setOnclickSure(ICallLanguage callLanguage) {
        this.callLanguage = callLanguage;
    }
}

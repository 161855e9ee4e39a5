/*
 * Shows a dialog with Chinese and English options and stores the tapped one under the LANGUAGE
 * preference. onCreate binds both option views, makes this class their click listener and writes
 * "chinese" as the default. A tap saves the choice, dismisses the dialog, notifies the
 * ICallLanguageSure given to setOnclickSure, then writes "0" under ISLANGUAGE. setOnclickSure must
 * be called before the user can tap, since onClick calls the listener unconditionally.
 */
package com.caltefen.www.registeredLogin.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltefen.www.R;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;

/**
 * Function: 登录语言选择界面
 */

public class LanguageLoginDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_dialog_language_chinese)
    TextView tv_dialog_language_chinese;                        // 语言中文
    @BindView(R.id.tv_dialog_language_english)
    TextView tv_dialog_language_english;                        //语言英文
    private Context context;
    private ICallLanguageSure callLanguageSure;

    public LanguageLoginDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_language_login);
        ButterKnife.bind(this);
        onclick();
        // Runs on every creation, so the stored language is Chinese until an option is tapped,
        // replacing any earlier English choice.
        PreferenceUtil.setStringValue(context, PreferenceSaveKey.LANGUAGE, "chinese");
    }

    /**
     * Function: 点击事件
     */
    private void onclick() {
        tv_dialog_language_chinese.setOnClickListener(this);                //中文
        tv_dialog_language_english.setOnClickListener(this);                //英文
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_language_chinese:
                PreferenceUtil.setStringValue(context, PreferenceSaveKey.LANGUAGE, "chinese");
                break;
            case R.id.tv_dialog_language_english:
                PreferenceUtil.setStringValue(context, PreferenceSaveKey.LANGUAGE, "english");
                break;
        }
        dismiss();
        // The listener runs after LANGUAGE is saved but before ISLANGUAGE is written, so it sees
        // the new language and the old ISLANGUAGE value.
        callLanguageSure.sure();
        PreferenceUtil.setStringValue(context, PreferenceSaveKey.ISLANGUAGE, "0");
    }

    public void setOnclickSure(ICallLanguageSure callLanguageSure) {
        this.callLanguageSure = callLanguageSure;
    }

    public void showDialog() {
        // Touches outside the dialog window do not cancel it.
        setCanceledOnTouchOutside(false);
        show();
    }
}

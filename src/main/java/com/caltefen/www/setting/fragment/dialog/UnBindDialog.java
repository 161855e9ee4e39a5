/*
 * Confirmation dialog for unlinking a device: the cancel option only closes it, while the confirm
 * option calls the onCallUnBind listener and then closes it. Each show resets the tap counter and
 * asks UnBindPresenter for language data, which arrives through languageSuccess and fills the
 * three texts. The presenter is created in onCreate, so show relies on onCreate having run first.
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
import com.caltefen.www.setting.fragment.dialog.unBind.presenter.UnBindPresenter;
import com.caltefen.www.setting.fragment.dialog.unBind.view.IUnBindView;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;

public class UnBindDialog extends Dialog implements View.OnClickListener, IUnBindView {

    @BindView(R.id.tv_dialog_un_bind_tips)TextView tv_dialog_un_bind_tips;
    @BindView(R.id.tv_un_bind_cancel)TextView tv_un_bind_cancel;
    @BindView(R.id.tv_un_bind_determine)TextView tv_un_bind_determine;

    private Context context;
    private UnBindPresenter mUnBindPresenter;

    public UnBindDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_un_bind);
        ButterKnife.bind(this);
        mUnBindPresenter = new UnBindPresenter(this);
        setonclick();
    }

    private void setonclick() {
        tv_un_bind_cancel.setOnClickListener(this);
        tv_un_bind_determine.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_un_bind_cancel:
                dismiss();
                break;
            case R.id.tv_un_bind_determine:
                // Counts confirm taps since the last show; only the first one triggers unBind, so
                // a quick double tap does not unlink twice.
                addClick ++;
                if (addClick == 1){
                    onCallUnBind.unBind();
                    dismiss();
                }
                break;
        }
    }

    /**
     * Reset to zero in show, so each showing allows one confirm.
     */
    private int addClick = 0;
    public interface onCallUnBind{
        void unBind();
    }

    private onCallUnBind onCallUnBind;
    public void setOnCallUnBind(UnBindDialog.onCallUnBind onCallUnBind){
        this.onCallUnBind = onCallUnBind;
    }

    @Override
    public void languageSuccess(LanguageBean languageBean) {
        tv_dialog_un_bind_tips.setText(languageBean.getYou_are_preparing_to_unlink_the_device());
        tv_un_bind_cancel.setText(languageBean.getCancel());
        tv_un_bind_determine.setText(languageBean.getCheck());
    }

    @Override
    public void show() {
        // On the first show this runs onCreate, which binds the views and creates
        // mUnBindPresenter, so it must come before the language request.
        super.show();
        addClick = 0;
        mUnBindPresenter.language(context);
    }
}

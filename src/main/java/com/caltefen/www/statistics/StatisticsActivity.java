/*
 * Shows a screen whose title is the "statistics" text from the current language's setting.json,
 * and whose back arrow finishes the activity. The layout comes from thisLayoutId and the views are
 * looked up in initObject, so setOnclick and invocationMethod both need initObject to have run
 * before them.
 */
package com.caltefen.www.statistics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltefen.www.R;
import com.caltefen.www.base.BaseActivity;
import com.caltefen.www.base.interfaces.LayoutProvider;
import com.caltefen.www.utils.languageUtils.ReadAssetsJson;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Statistics screen, opened from the settings' statistics icon: for now only its title bar.
 */
public class StatisticsActivity extends BaseActivity implements LayoutProvider, View.OnClickListener {

    private ImageView iv_normal_left_finish;
    private TextView tv_normal_title_content;

    @Override
    public int thisLayoutId() {
        return R.layout.activity_statistics;
    }

    @Override
    protected void initObject() {
        iv_normal_left_finish = findViewById(R.id.iv_normal_left_finish);
        tv_normal_title_content = findViewById(R.id.tv_normal_title_content);
    }

    @Override
    protected void setOnclick() {
        iv_normal_left_finish.setOnClickListener(this);
    }

    @Override
    protected void invocationMethod() {
        // This is the same default as Setting.languageData: an unset language becomes "chinese"
        // and is stored before the asset path is built.
        if (PreferenceUtil.getStringValue(this, PreferenceSaveKey.LANGUAGE).equals("")) {
            PreferenceUtil.setStringValue(this, PreferenceSaveKey.LANGUAGE, "chinese");
        }
        String json = ReadAssetsJson.getInstance(getApplicationContext()).getJson("lang/" + PreferenceUtil.getStringValue(this, PreferenceSaveKey.LANGUAGE) + "/setting.json");
        try {
            // A missing "statistics" key gives an empty title. Malformed JSON is only logged and
            // leaves the title as the layout set it.
            tv_normal_title_content.setText(new JSONObject(json).optJSONObject("text").optString("statistics"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_normal_left_finish:
                finish();
                break;
        }
    }
}

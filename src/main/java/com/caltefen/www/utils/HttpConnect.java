package com.caltefen.www.utils;

import android.content.Context;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;

import java.util.Map;

import org.json.JSONObject;

/**
 * AQuery requests with a JSON answer, used by the battery receivers.
 */
public class HttpConnect {

    private AQuery aq;

    public HttpConnect(AQuery aq, Context context) {
        this.aq = aq;
    }

    /**
     * Posts params to url.
     */
    public void Connect(String url, Map<String, Object> params, AjaxCallback<JSONObject> callback) {
        // With params AQuery sends a POST, and the answer is parsed into a JSONObject for
        // callback.
        aq.ajax(url, params, JSONObject.class, callback);
    }

    /**
     * Gets url.
     */
    public void Connect(String url, AjaxCallback<JSONObject> callback) {
        // Without params AQuery sends a GET.
        aq.ajax(url, JSONObject.class, callback);
    }
}

/*
 * Runs asynchronous form POST and plain GET requests through one shared OkHttp client and hands
 * each outcome to a CallbackResult on the thread that owns the shared Handler. Each request first
 * checks connectivity through NetUtil. If that check fails, onNotNetwork runs at once on the
 * caller's thread and nothing is sent. Otherwise the call is queued on OkHttp's worker threads,
 * and both the failure and the response are reposted through the handler. So exactly one of
 * onFailure or onResponse runs later, and the response body is closed right after onResponse
 * returns.
 */
package com.caltefen.www.utils.http;

import android.content.Context;
import android.os.Handler;

import com.caltefen.www.utils.NetUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpConnect extends OkHttpClient {

    /**
     * Created on the first getInstance call and reused after that; because the class extends
     * OkHttpClient, every request made through it shares one connection pool and dispatcher.
     */
    static HttpConnect instance;
    public static HttpConnect getInstance() {
        if (instance == null) {
            instance = new HttpConnect();
        }
        return instance;
    }

    /**
     *@Method: HttpConnect.post
     *@Description: post请求，
     *
     *@param  params post请求参数 formbody对象
     *@param  callbackResult 回调接口
     */
    public void post(Context context, String url, FormBody params, CallbackResult callbackResult) {
        if (!NetUtil.CheckNetworkAvailable(context)) {
            callbackResult.onNotNetwork();
            return;
        }
        Request request = new Request.Builder().post(params).url(url).build();   //创建一个请求对象
        // enqueue returns at once and the callbacks below run on an OkHttp background thread,
        // which is why each one reposts to handler before touching callbackResult.
        newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callbackResult.onFailure(e.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callbackResult.onResponse(response);
                        // The body is closed after the callback returns, so onResponse must read
                        // it synchronously; anything that keeps the Response and reads it later
                        // finds the body closed.
                        response.body().close();
                    }
                });
            }

        });
    }
    /**
     * Built by the no-argument Handler constructor when the singleton is created, so it binds to
     * that thread's Looper. The first getInstance call must therefore come from a thread that has
     * a Looper, or construction throws. Every callback later runs on that thread.
     */
    Handler handler=new Handler();
    /**
     *@Method: HttpConnect.get
     *@Description: get请求
     *
     *@param  context context
     * @param  url url地址
     *@param  callbackResult 回调
     */
    public void get(Context context, String url, final CallbackResult callbackResult) {
        if (!NetUtil.CheckNetworkAvailable(context)) {
            callbackResult.onNotNetwork();
            return;
        }
        // Any query parameters must already be part of url; no request body is sent.
        Request request = new Request.Builder().url(url).get().build();
        newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callbackResult.onFailure(e.toString());
                    }
                });
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callbackResult.onResponse(response);
                        response.body().close();
                    }
                });

            }

        });
    }

    //回调 接口类
    public interface CallbackResult {
        //成功
        void onResponse(Response response);
        //异常
        void onFailure(String e);
        //无网
        void onNotNetwork();
    }
}

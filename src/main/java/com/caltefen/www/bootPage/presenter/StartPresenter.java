/*
 * Presenter that links IStartView to the Start model. Each public method calls the model with an
 * anonymous listener that forwards the model's callback to the matching view method, so the model
 * never sees the view. destory cancels the task queued by start.
 */
package com.caltefen.www.bootPage.presenter;

import android.content.Context;

import com.caltefen.www.bootPage.mode.Start;
import com.caltefen.www.bootPage.mode.interfaces.ICallStartListener;
import com.caltefen.www.bootPage.mode.interfaces.UserStart;
import com.caltefen.www.bootPage.view.IStartView;
import com.caltefen.www.home.mode.interfaces.ICallBlueToothStateListener;
import com.caltefen.www.home.mode.interfaces.ICallLanguageListener;

public class StartPresenter {
    private IStartView startView;
    private UserStart userStart;
    public StartPresenter(IStartView startView){
        this.startView=startView;
        userStart=new Start();

    }
    /**
     * The listener turns the model's timer callback into navigation to the login screen.
     */
    public void start(Context context){
        userStart.start(context, new ICallStartListener() {
            @Override
            public void startLoginActivitySuccess() {
                startView.goLoginActivity();
            }
        });
    }

    public void initBlueTooch(Context context){
        // supportSuccess and supportFail map one-to-one onto the view's Bluetooth success and
        // failure hooks.
        userStart.initBluetooth(context, new ICallBlueToothStateListener() {
            @Override
            public void supportSuccess() {
                startView.bluetoothInitSuccess();
            }

            @Override
            public void supportFail() {
                startView.bluetoothInitFail();
            }
        });
    }
    public void language(Context context){
        userStart.language(context, new ICallLanguageListener() {
            @Override
            public void chinese() {
                startView.chinese();
            }

            @Override
            public void english() {
                startView.english();
            }
        });
    }
    public void destory(){
        userStart.destroy();
    }
}

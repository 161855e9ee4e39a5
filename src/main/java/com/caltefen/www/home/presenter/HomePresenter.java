/*
 * Mediates between a home screen view and its model. Each public method forwards to the model, and
 * the three that expect answers pass an anonymous listener that hands the model's result straight
 * to the view. The presenter holds no state besides these two references, so call order is left to
 * callers, though stopLeScan pairs with an earlier scanLeDevice.
 */
package com.caltefen.www.home.presenter;

import android.content.Context;

import com.caltefen.www.bluetoothOperation.interfaces.ICallSerachBlueToothResult;
import com.caltefen.www.home.mode.Home;
import com.caltefen.www.home.mode.interfaces.ICallBlueToothStateListener;
import com.caltefen.www.home.mode.interfaces.UserHome;
import com.caltefen.www.home.view.IHomeView;
import com.caltefen.www.search.mode.dao.SearchBlueToothBean;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;

import java.util.ArrayList;

public class HomePresenter
{
    private IHomeView homeView;
    private UserHome userHome;
    public HomePresenter(IHomeView iHomeView)
    {
        this.homeView = iHomeView;
        // The concrete Home model is created here, so a different UserHome cannot be supplied
        // through the constructor.
        userHome = new Home();
    }
    public void initBlueTooch(Context context)
    {
       // supportSuccess and supportFail map one-to-one onto the view's blueToothInitSuccess and
       // blueToothInitFail.
       userHome.initBlue(context, new ICallBlueToothStateListener()
       {
           @Override
           public void supportSuccess()
           {
                homeView.blueToothInitSuccess();
           }

           @Override
           public void supportFail()
           {
                homeView.blueToothInitFail();
           }
       });
    }
    public void language(Context context)
    {
        userHome.languageData(context, new ICallLanguageListener()
        {
            @Override
            public void languageSuccess(LanguageBean languageBean)
            {
                homeView.languageSuccess(languageBean);
            }
        });
    }
    public void scanLeDevice(Context context )
    {
        // Scanning is always requested with enable set to true; stopping goes through stopLeScan
        // instead.
        userHome.scanLeDevice(context, true, new ICallSerachBlueToothResult()
        {
            @Override
            public void bluetoothDevice(ArrayList<SearchBlueToothBean> searchBlueToothBeans)
            {
                homeView.bluetoothDevice(searchBlueToothBeans);
            }

            @Override
            public void searchBlueToothEnd()
            {
                homeView.searchBlueToothEnd();
            }
        });
    }
    public void stopLeScan()
    {
        userHome.stopLeScan();
    }
}

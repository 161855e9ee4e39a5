/*
 * Links the home fragment's view to a FragmentHome model created in the constructor and passes
 * each request through to it. Language text and connected state come back through anonymous
 * listeners that forward to the view. The two animation methods are plain pass-throughs with no
 * callback.
 */
package com.caltefen.www.home.fragment.homeFragment.presenter;

import android.content.Context;
import android.widget.ImageView;

import com.caltefen.www.home.fragment.homeFragment.mode.FragmentHome;
import com.caltefen.www.home.fragment.homeFragment.mode.interfaces.ICallConnectedStateListener;
import com.caltefen.www.home.fragment.homeFragment.mode.interfaces.UserHomeFragment;
import com.caltefen.www.home.fragment.homeFragment.view.IHomeFragmentView;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;

/**
 * Description:home界面逻辑
 */

public class HomeFragmentPresenter {

    private IHomeFragmentView homeView;

    private UserHomeFragment userHome;

    public HomeFragmentPresenter(IHomeFragmentView homeView) {
        this.homeView = homeView;
        userHome=new FragmentHome();
    }

    /***
     * 获取语言包数据
     */
    public void language(Context context) {
        // The model calls this listener inside languageData on the same thread, so the view is
        // updated before this method returns. On a JSON error the view is not updated.
        userHome.languageData(context, new ICallLanguageListener() {
            @Override
            public void languageSuccess(LanguageBean bean) {
                homeView.languageSuccess(bean);
            }
        });
    }
    /***
     * 开始图片旋转
     */
    public void startObjectAnimator(Context context,ImageView view){
        userHome.startObjectAnimator(context,view);
    }
    /***
     * 取消图片旋转动画
     */
    public void cancelObjectAnimator(Context context,ImageView view){
        userHome.cancelObjectAnimator(context,view);
    }

    /***
     * 内界面的连接状态
     */
    public void connectedState(Context context) {
        // homeView.connectedState is reached only when the model finds the stored flag nonzero.
        userHome.connectedState(context,new ICallConnectedStateListener() {
            @Override
            public void connectedState() {
                homeView.connectedState();
            }
        });
    }

}

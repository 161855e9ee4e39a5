/*
 * Screen that starts a Bluetooth device search and reports the outcome through EventBus. Tapping
 * the search area posts SEARCHBLUETOOTHTYPE and a SHOWHINT message, restarts the icon animation
 * through FirstPresenter and disables the area. cancelObjectAnimator later receives the found list
 * and either posts SEARCHCOMPLETEDDATA or re-enables search with the not-found texts. Localized
 * strings arrive through languageSuccess and are kept in fields for these updates. The fragment
 * stays registered with EventBus from initView until onDestroyView.
 */
package com.caltefen.www.home.fragment.firstFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.caltefen.www.R;
import com.caltefen.www.base.BaseFragment;
import com.caltefen.www.home.fragment.firstFragment.presenter.FirstPresenter;
import com.caltefen.www.home.fragment.firstFragment.view.IFirstView;
import com.caltefen.www.search.mode.dao.SearchBlueToothBean;
import com.caltefen.www.utils.eventbus.MessageEvent;
import com.caltefen.www.utils.eventbus.MessageType;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FirstFragment extends BaseFragment implements IFirstView, View.OnClickListener {

    @BindView(R.id.rl_first_search)
    RelativeLayout rl_first_search;
    @BindView(R.id.tv_first_click_search)
    TextView       tv_first_click_search;
    @BindView(R.id.iv_first_add_bluetooth)
    ImageView      iv_first_add_bluetooth;
    @BindView(R.id.tv_first_not_find_device)
    TextView       tv_first_not_find_device;

    private FirstPresenter              mFirstPresenter;
    /**
     * These labels are filled by languageSuccess and stay null until then.
     */
    private String                      no_available_devices_found;
    private String                      click_search;
    private String                      searching;
    private String                      search_operation_is_currently_under_way;
    private ArrayList<SearchBlueToothBean> blueToothDeviceList;

    @Override
    protected int getLayoutId() {
        return R.layout.frgment_first;
    }

    @Override
    protected void initView() {
        // Search starts disabled; only an empty result in cancelObjectAnimator enables it again.
        rl_first_search.setEnabled(false);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initObject() {
        // initData and onDestroyView both use mFirstPresenter, so initObject must run before them.
        mFirstPresenter = new FirstPresenter(this);
        blueToothDeviceList = new ArrayList<>();
    }

    @Override
    protected void setonclick() {
        rl_first_search.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mFirstPresenter.startObjectAnimator(getActivity(), iv_first_add_bluetooth);
        mFirstPresenter.language(getActivity());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_first_search:
                // Event codes SEARCHBLUETOOTHTYPE and SHOWHINT are handled by other subscribers; SHOWHINT carries the
                // status text to show.
                EventBus.getDefault().post(new MessageEvent(MessageType.SEARCHBLUETOOTHTYPE, "0"));
                EventBus.getDefault().post(new MessageEvent(MessageType.SHOWHINT, search_operation_is_currently_under_way));
                // Keeping the area disabled until a result arrives stops a second tap from posting
                // another search request.
                mFirstPresenter.startObjectAnimator(getActivity(), iv_first_add_bluetooth);
                setTvText(searching, "");
                rl_first_search.setEnabled(false);

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the animation and unregisters, so events that arrive after the view is gone reach
        // no bound views.
        mFirstPresenter.cancelObjectAnimator(getActivity(), iv_first_add_bluetooth);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void languageSuccess(LanguageBean languageBean) {
        searching = languageBean.getSearching();
        no_available_devices_found = languageBean.getNo_available_devices_found();
        click_search = languageBean.getClick_search();
        search_operation_is_currently_under_way = languageBean.getSearch_operation_is_currently_under_way();
        // The main label shows the searching text, matching the animation that initData already
        // started.
        tv_first_click_search.setText(searching);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void result(MessageEvent event) {
        switch (event.getMessage()) {
        }
    }


    /**
     * Called with the search result; a non-empty list posts SEARCHCOMPLETEDDATA, while an empty one re-enables
     * search and shows the not-found text.
     */
    public void cancelObjectAnimator(ArrayList<SearchBlueToothBean> blueToothDeviceList) {
        this.blueToothDeviceList=blueToothDeviceList;
        // For example, three devices found posts SEARCHCOMPLETEDDATA and leaves search disabled.
        // Zero devices enables search, shows click_search above no_available_devices_found and
        // posts that text as SHOWHINT.
        if (blueToothDeviceList.size()>0){
            EventBus.getDefault().post(new MessageEvent(MessageType.SEARCHCOMPLETEDDATA, ""));
        }else {
            rl_first_search.setEnabled(true);
            setTvText(click_search, no_available_devices_found);
            EventBus.getDefault().post(new MessageEvent(MessageType.SHOWHINT, no_available_devices_found));
        }
        // The animation stops in both branches.
        mFirstPresenter.cancelObjectAnimator(getActivity(),iv_first_add_bluetooth);
    }

    /**
     * Sets both labels at once; passing an empty notFoundText clears the not-found line, as the
     * click handler does.
     */
    private void setTvText(String searchText, String notFoundText) {
        tv_first_click_search.setText(searchText);
        tv_first_not_find_device.setText(notFoundText);
    }

}

/*
 * Shows the Bluetooth devices found by a scan and reports the one the user taps. Setup starts the
 * scan, registers a receiver for scan broadcasts and shows a progress dialog. The receiver calls
 * back with a device list, which replaces the adapter's data, and then signals the end of the
 * scan, which dismisses the dialog. Tapping a row stops discovery and posts that device's MAC
 * address on the default EventBus. The title text comes from the presenter's language lookup.
 */
package com.caltefen.www.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.caltefen.www.R;
import com.caltefen.www.base.BaseActivity;
import com.caltefen.www.base.interfaces.EventBusProvider;
import com.caltefen.www.base.interfaces.LayoutProvider;
import com.caltefen.www.bluetoothOperation.BluetoothOperation;
import com.caltefen.www.bluetoothOperation.broadcastReceiver.SearchBlueToothReceiver;
import com.caltefen.www.bluetoothOperation.interfaces.ICallSerachBlueToothResult;
import com.caltefen.www.search.adaper.SearchBlueToothAdapter;
import com.caltefen.www.search.mode.dao.SearchBlueToothBean;
import com.caltefen.www.search.presenter.SearchPresenter;
import com.caltefen.www.search.view.ISearchView;
import com.caltefen.www.utils.IntentFilters;
import com.caltefen.www.utils.eventbus.MessageEvent;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述: 蓝牙设备列表搜到
 */

public class SearchBlueToothActivity extends BaseActivity implements LayoutProvider,
        SearchBlueToothAdapter.OnItemClickLitener, View.OnClickListener, ICallSerachBlueToothResult,ISearchView,EventBusProvider {

    @BindView(R.id.iv_left_finish)
    ImageView iv_left_finish;
    @BindView(R.id.iv_title_code)
    ImageView iv_title_code;
    @BindView(R.id.rv_search_blue_tooth)
    RecyclerView rv_search_blue_tooth;
    @BindView(R.id.tv_title_content)
    TextView tv_title_content;
    //搜索到的蓝牙设备集合
    private ArrayList<SearchBlueToothBean> mDeviceList;
    /**
     * Shares the same list object as mDeviceList until the first scan result; after that, both
     * point to the list the receiver supplied.
     */
    private SearchBlueToothAdapter mSearchBlueToothAdapter;

    //蓝牙操作工具类
    private BluetoothOperation mBluetoothOperation;
    private SearchBlueToothReceiver mSearchBlueToothReceiver;

    private SearchPresenter mSearchPresenter;

    @Override
    protected void initObject() {
        mDeviceList = new ArrayList<>();
        mSearchBlueToothAdapter = new SearchBlueToothAdapter(this,mDeviceList);
        mBluetoothOperation = BluetoothOperation.getInstance(getApplicationContext());
        mBluetoothOperation.searchBlueTooth();
        mSearchBlueToothReceiver = new SearchBlueToothReceiver();
        // This registration is paired with unregisterReceiver in onDestroy, so the receiver stops
        // getting scan broadcasts once the screen is gone.
        registerReceiver(mSearchBlueToothReceiver,IntentFilters.searchBlueToohtIntentFilter());
        mSearchPresenter = new SearchPresenter(this);
    }

    @Override
    protected void setOnclick() {
        // Relies on initObject having already created the adapter and the receiver; otherwise
        // these calls would hit null fields.
        mSearchBlueToothAdapter.setOnItemClickListener(this);
        iv_left_finish.setOnClickListener(this);
        // Scan results from the receiver come back to bluetoothDevice and searchBlueToothEnd on
        // this activity.
        mSearchBlueToothReceiver.setOnCallResult(this);
    }

    @Override
    protected void invocationMethod() {
        //隐藏二维码的图标
        iv_title_code.setVisibility(View.GONE);
        setLinearLayoutManager(rv_search_blue_tooth,LinearLayoutManager.VERTICAL);
        rv_search_blue_tooth.setAdapter(mSearchBlueToothAdapter);
        //确定文字的语言
        mSearchPresenter.language(this);
        // The dialog stays visible until searchBlueToothEnd reports that the scan has finished.
        mProgressBarDialog.show();
    }

    /**
     * Stops the scan first, then looks up the tapped device in mDeviceList, which holds the same
     * list the adapter shows, so the position indexes the matching device.
     */
    @Override
    public void onItemClick(int position) {
        //取消蓝牙搜索
        mBluetoothOperation.cancelDiscovery();
        //发送字符串
        EventBus.getDefault().post(new MessageEvent("5",mDeviceList.get(position).getBlueToothMac()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_left_finish:
                finish();
                break;
        }
    }
    /**
     * 功能描述:蓝牙搜索结果回调
     *
     * @param deviceList 搜索到的蓝牙设备集合
     */
    @Override
    public void bluetoothDevice(ArrayList<SearchBlueToothBean> deviceList) {
        // Keeps this field pointing at the same list handed to the adapter, so position lookups in
        // onItemClick match the rows on screen.
        this.mDeviceList = deviceList;
        mSearchBlueToothAdapter.notifyDataSetChangeds(deviceList);

    }

    /**
     * 功能描述: 蓝牙搜索完成
     *
     */
    @Override
    public void searchBlueToothEnd() {
        mProgressBarDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in initObject.
        unregisterReceiver(mSearchBlueToothReceiver);
    }

    @Override
    public void languageSuccess(LanguageBean languageBean) {
        // The title text is taken from the language bean rather than from a fixed string resource.
        tv_title_content.setText(languageBean.getBurglar_alarm());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void result(MessageEvent messageEvent){
        switch (messageEvent.getMessage()){

        }
    }

    @Override
    public int thisLayoutId() {
        return R.layout.activity_search_blue_tooth;
    }
}

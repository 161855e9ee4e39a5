/*
 * QR-code scanning screen that accepts only codes matching a Bluetooth MAC from the device list
 * passed in its intent. The camera opens in initCamera once onResume has built a CameraManager and
 * the preview surface exists, whichever comes last. onPause stops the ScanActivityHandler and
 * closes the camera, and the next resume builds both again. A matching scan is posted on EventBus,
 * and the screen closes when a Bluetooth-connected or home-finish message arrives.
 */
package com.caltefen.www.code;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.caltefen.www.R;
import com.caltefen.www.base.BaseActivity;
import com.caltefen.www.base.interfaces.EventBusProvider;
import com.caltefen.www.base.interfaces.LayoutProvider;
import com.caltefen.www.code.presenter.ScanPresenter;
import com.caltefen.www.code.view.IScanView;
import com.caltefen.www.search.mode.dao.SearchBlueToothBean;
import com.caltefen.www.utils.eventbus.MessageEvent;
import com.caltefen.www.utils.eventbus.MessageType;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.toast.ToastUtil;
import com.caltefen.www.zxing.camera.CameraManager;
import com.caltefen.www.zxing.decoding.InactivityTimer;
import com.caltefen.www.zxing.decoding.ScanActivityHandler;
import com.caltefen.www.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanActivity extends BaseActivity implements LayoutProvider, SurfaceHolder.Callback,View.OnClickListener, IScanView ,EventBusProvider {

    /**
     * True while the preview surface exists. It decides whether onResume opens the camera at once
     * or waits for surfaceCreated.
     */
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private CameraManager cameraManager;
    private ScanActivityHandler handler;

    @BindView(R.id.iv_scan_left)
    ImageView iv_scan_left;

    @BindView(R.id.surfaceview)
    SurfaceView surfaceview;
    @BindView(R.id.viewfinderview)
    ViewfinderView viewfinderview;
    @BindView(R.id.tv_code_scan)
    TextView tv_code_scan;
    private ScanPresenter mScanPresenter;
    private ArrayList<String> maclist;
    private ArrayList<SearchBlueToothBean>blueToothDeviceList;
    /**
     * Counts unmatched scans, starting at 1; see handleDecode.
     */
    private int missCount=1;
    /**
     * Toast text for repeated misses; empty until languageSuccess fills it.
     */
    private String unable_to_connect="";
    @Override
    protected void initObject() {
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        mScanPresenter=new ScanPresenter(this);
        maclist=new ArrayList<>();
        // The list is read at once, so the caller must supply it; each entry's MAC goes into
        // maclist for the contains check in handleDecode.
        blueToothDeviceList= (ArrayList<SearchBlueToothBean>) getIntent().getSerializableExtra("blueToothDeviceList");
        for(int i=0;i<blueToothDeviceList.size();i++){
            maclist.add(blueToothDeviceList.get(i).getBlueToothMac());
        }
    }
    @Override
    protected void setOnclick() {
        iv_scan_left.setOnClickListener(this);
    }

    @Override
    protected void invocationMethod() {
        mScanPresenter.language(this);
    }

    @Override
    public int thisLayoutId() {
        return R.layout.activity_scan;
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            //竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // A new CameraManager is made on every resume because onPause closed the previous one's
        // driver.
        cameraManager = new CameraManager(getApplication());
        viewfinderview.setCameraManager(cameraManager);
        SurfaceHolder surfaceHolder = surfaceview.getHolder();
        // If the surface survived the pause, the camera opens now; otherwise surfaceCreated opens
        // it once the surface is ready.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            // Stops the decode handler; nulling it lets the next initCamera build a new one.
            handler.quitSynchronously();
            handler = null;
        }
        // Relies on onResume having run, since cameraManager is assigned only there.
        cameraManager.closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }
    /**
     * If the driver fails to open, no handler is created. No decoding then runs, and
     * restartPreviewAfterDelay does nothing until a later resume succeeds.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            cameraManager.openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (handler == null) {
            handler = new ScanActivityHandler(this, decodeFormats,
                    characterSet);
        }
    }
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The flag keeps a repeated surfaceCreated from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(surfaceHolder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        hasSurface = false;
    }
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public ViewfinderView getViewfinderView(){
        return viewfinderview;
    }

    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderview.drawViewfinder();

    }
    /**
     * A scanned text that is a known MAC is posted twice on EventBus, first with message "5" and
     * then as CODERESULT. Anything else restarts the preview and bumps missCount. From 1 it
     * reaches 11 on the tenth unmatched scan, which exceeds 10, so the unable_to_connect toast
     * shows and the count resets to 1. The toast therefore repeats every ten misses.
     */
    public void handleDecode(Result rawResult, Bitmap barcode) {
        inactivityTimer.onActivity();
        Log.e("rawResult.getText()",rawResult.getText());
        if(maclist.contains(rawResult.getText())){
            EventBus.getDefault().post(new MessageEvent("5",rawResult.getText()));
            EventBus.getDefault().post(new MessageEvent(MessageType.CODERESULT,rawResult.getText()));
        }else{
            missCount++;
            // A zero delay queues RESTART_PREVIEW at once, so scanning resumes straight after a
            // miss.
            restartPreviewAfterDelay(0L);
            if(missCount>10){
                ToastUtil.toast(unable_to_connect);
                missCount=1;
            }
        }

    }
    public void restartPreviewAfterDelay(long delayMS) {
        // Does nothing while the handler is null, as after a pause or a failed camera open.
        if (handler != null) {
            //重新开始预览
            handler.sendEmptyMessageDelayed(ScanActivityHandler.RESTART_PREVIEW, delayMS);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reports RESULT_CANCELED before closing. Focus and camera keys are consumed so the
        // system does not act on them.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            setResult(RESULT_CANCELED);
            finish();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_scan_left:
                finish();
                break;
        }
    }

    @Override
    public void languageSuccess(LanguageBean languageBean) {

        tv_code_scan.setText(languageBean.getScan());
        unable_to_connect=languageBean.getUnable_to_connect();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void result(MessageEvent messageEvent) {
        switch (messageEvent.getMessage()){
            case MessageType.BLUETOOTHCONNECTED:
                finish();
                break;
            case MessageType.HOMEFINISH:
                finish();
                break;
        }

    }


}

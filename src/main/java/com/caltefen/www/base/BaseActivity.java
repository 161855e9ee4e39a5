/*
 * Gives every screen one start-up path and one EventBus lifecycle. An activity that implements
 * EventBusProvider is registered before its hooks run and unregistered on destroy, and
 * mProgressBarDialog exists before the hooks run. The protected helpers cover navigation, hiding
 * the keyboard and RecyclerView layout.
 */
package com.caltefen.www.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.caltefen.www.base.interfaces.EventBusProvider;
import com.caltefen.www.base.interfaces.LayoutProvider;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the LayoutProvider layout, binds the views, then runs initObject, setOnclick and
 * invocationMethod in that order.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Created anew in onCreate before the hooks, so initObject and the later hooks can already use
     * it.
     */
    protected ProgressDialog mProgressBarDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass must implement LayoutProvider; otherwise this cast throws
        // ClassCastException before any view is set.
        setContentView(((LayoutProvider) this).thisLayoutId());
        ButterKnife.bind(this);
        // Registered before the hooks, so events posted while they run already reach the activity.
        if (this instanceof EventBusProvider) {
            EventBus.getDefault().register(this);
        }
        mProgressBarDialog = new ProgressDialog(this);
        initObject();
        setOnclick();
        invocationMethod();
    }

    protected abstract void initObject();

    protected abstract void setOnclick();

    protected abstract void invocationMethod();

    protected void startAc(Intent intent) {
        startActivity(intent);
    }

    /**
     * finish() after startActivity drops this screen from the back stack, so Back from the new
     * screen skips it.
     */
    protected void startActivityfinish(Intent intent) {
        startActivity(intent);
        finish();
    }

    /**
     * Uses the EditText's window token, so the view must be attached to a window for the keyboard
     * to close.
     */
    protected void hideSoftInput(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * reverseLayout is false; orientation is LinearLayoutManager.VERTICAL or HORIZONTAL.
     */
    protected void setLinearLayoutManager(RecyclerView recyclerView, int orientation) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, orientation, false));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this instanceof EventBusProvider) {
            EventBus.getDefault().unregister(this);
        }
    }
}

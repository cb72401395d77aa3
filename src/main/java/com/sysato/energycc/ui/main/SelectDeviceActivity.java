/*
 * Lists the devices under one collector, page by page, and returns the device the user taps. The
 * collector comes from the intent and is saved across recreation. loadData requests a page by the
 * collector's serial number through the shared list callback, decodeResponse extracts the dev_list
 * field, and getListType declares its items as DeviceRequestVO for the list created in
 * createAdapter.
 */
package com.sysato.energycc.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.sysato.energycc.R;
import com.sysato.energycc.adapter.DeviceListAdapter;
import com.sysato.energycc.api.RequestManager;
import com.sysato.energycc.base.RecyclerActivity;
import com.sysato.energycc.entity.DeviceRequestVO;
import com.sysato.energycc.entity.LoggerRequestVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SelectDeviceActivity extends RecyclerActivity<DeviceRequestVO> {

    private LoggerRequestVO collector;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_device;
    }

    @Override
    public void initViews() {
        showTopTitle(getString(R.string.kTitleDeviceList));
    }

    @Override
    public void initData() {
        // loadData reads this collector's serial number, so a missing extra leads to a
        // NullPointerException on the first load.
        collector = (LoggerRequestVO) getIntent().getSerializableExtra("collector");
    }

    @Override
    public void setupViews() {
        // Fills the base class's swipe layout and recycler fields with this layout's views.
        this.mSwipeLayout = this.findViewById(R.id.swipe_layout);
        this.mRecyclerView = this.findViewById(R.id.select_device_recycler);
    }

    @Override
    public void loadData() {
        // page and pageSize come from RecyclerActivity. The first argument is left empty, and the
        // collector's serial number selects the devices.
        RequestManager.getInstance().listDevices("", collector.getSn(), this.page, this.pageSize, this.listCallback);
    }

    @Override
    public String decodeResponse(String data) throws Exception {
        JSONObject jsonObject = new JSONObject(data);
        // Returns the inner JSON text: for example, {"dev_list":[...]} yields "[...]". A missing
        // key throws JSONException.
        return jsonObject.getString("dev_list");
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // The adapter and the click handler share this list, so a position from the adapter
        // indexes the same row that is shown.
        items = new ArrayList<DeviceRequestVO>();
        DeviceListAdapter deviceListAdapter = new DeviceListAdapter(this, items);
        deviceListAdapter.setOnItemClickListener(new DeviceListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // The chosen DeviceRequestVO goes back under "device" with RESULT_OK, and the
                // screen closes.
                intent.putExtra("device", items.get(position));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        return deviceListAdapter;
    }

    @Override
    public TypeToken getListType() {
        return new TypeToken<List<DeviceRequestVO>>() {
        };
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The collector is saved so a recreated screen still knows which serial number to query.
        outState.putSerializable("collector", collector);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        collector = (LoggerRequestVO) savedInstanceState.getSerializable("collector");
    }
}

/*
 * Form for one collector: serial number, SIM number, alias, owning plant and its device list. The
 * mode depends on plantName. When it is set (registration), the plant is fixed and devices are
 * edited locally through RegisterDeviceActivity. When it is empty (management), the plant is
 * picked through EnergyManagerActivity, devices go through DeviceInfoActivity, and saved devices
 * are deleted on the server. Every step reads or writes the one loggerRequest: initData fills the
 * form from it or creates it, onActivityResult stores the plant id and devices into it, and
 * buildLoggerRequest copies the text fields into it. initData must run before hasMissingInput or
 * buildLoggerRequest, because both use loggerRequest and the views.
 */
package com.sysato.energycc.ui.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.energycc.R;
import com.sysato.energycc.adapter.DeviceListAdapter;
import com.sysato.energycc.api.RequestCallback;
import com.sysato.energycc.api.RequestManager;
import com.sysato.energycc.base.BaseFragment;
import com.sysato.energycc.chart.SwipeMenuHelper;
import com.sysato.energycc.entity.DeviceRequestVO;
import com.sysato.energycc.entity.LoggerRequestVO;
import com.sysato.energycc.entity.PlantEntity;
import com.sysato.energycc.ui.main.DeviceInfoActivity;
import com.sysato.energycc.ui.main.EnergyManagerActivity;
import com.sysato.energycc.ui.main.ScanActivity;
import com.sysato.energycc.utils.CommonUtil;
import com.sysato.energycc.utils.ViewUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加采集器
 */

public class AddCollectorFragment extends BaseFragment {

    /**
     * Tapping this row opens the plant picker only in management mode; see clickEnergy.
     */
    @BindView(R.id.fragment_add_collector_rl_energy)
    RelativeLayout mRlEnergy;                 // 所属电站
    @BindView(R.id.fragment_add_collector_tv_energy)
    TextView mTvEnergy;                       // 电站名称
    @BindView(R.id.frg_add_collector_et_serialnumber)
    EditText mEtSerialNumber;                 // 采集器序列号
    @BindView(R.id.frg_add_collector_et_physicalUnionCardNO)
    EditText mEtPhysicalUnionCardNO;          // SIM卡卡号
    @BindView(R.id.frg_add_collector_et_alias)
    EditText mEtAlias;                        // 采集器别名
    @BindView(R.id.frg_add_collector_recyclerView)
    SwipeMenuRecyclerView mRecyclerView;      // 设备列表

    /**
     * Keys for the arguments Bundle, written in newInstance and read back in onCreate.
     */
    private static final String ARG_COLLECTOR_INFO = "arg_collector_info";
    private static final String ARG_PLANT_NAME = "arg_plant_name";
    /**
     * These request codes let onActivityResult tell the scanner, device and plant results apart.
     */
    private static final int REQUEST_SCAN = 1301;
    private static final int REQUEST_DEVICE = 1302;
    private static final int REQUEST_ENERGY = 1303;

    private LoggerRequestVO loggerRequest;
    /**
     * Set in the registration flow, where the plant is fixed; empty in collector management.
     */
    private String plantName;
    /**
     * This is the same list object the request holds, so any change here also changes
     * loggerRequest.
     */
    private List<DeviceRequestVO> deviceList;
    /**
     * Wraps deviceList directly, so every change to the list must be followed by a notify call on
     * this adapter.
     */
    private DeviceListAdapter adapter;
    /** The row being edited in the device screen; -1 while a device is being added. */
    private int editPosition = -1;

    /**
     * Pass null to start a blank collector; otherwise the form is filled from requestVO.
     */
    public static AddCollectorFragment newInstance(LoggerRequestVO requestVO, String plantName) {
        AddCollectorFragment fragment = new AddCollectorFragment();
        Bundle bundle = new Bundle();
        // A null requestVO is stored as null and read back as null, which initData treats as a new
        // collector.
        bundle.putSerializable(ARG_COLLECTOR_INFO, requestVO);
        bundle.putString(ARG_PLANT_NAME, plantName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both fields stay null, which means a blank collector in management
        // mode.
        if (getArguments() != null) {
            loggerRequest = (LoggerRequestVO) getArguments().getSerializable(ARG_COLLECTOR_INFO);
            plantName = getArguments().getString(ARG_PLANT_NAME);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_collector;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // An existing collector fills the three text fields; its plant_id and devices remain in
        // the request object.
        if (loggerRequest != null) {
            mEtSerialNumber.setText(loggerRequest.getSn());
            mEtPhysicalUnionCardNO.setText(loggerRequest.getSim_no());
            mEtAlias.setText(loggerRequest.getName());
        } else {
            // A new request starts with no plant_id, so hasMissingInput also checks the plant name
            // field.
            loggerRequest = new LoggerRequestVO();
        }
        mTvEnergy.setText(plantName);
        // The adapter shows the request's own list, so devices added or deleted here go with it.
        deviceList = loggerRequest.getDevice_list();
        // A new or device-less request has no list yet; the one created here is attached to the
        // request so both share it.
        if (deviceList == null) {
            deviceList = new ArrayList<>();
            loggerRequest.setDevice_list(deviceList);
        }
        adapter = new DeviceListAdapter(getActivity(), deviceList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setOnItemClickListener(new DeviceListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Recorded before launching so the returned device replaces this row instead of
                // being appended.
                editPosition = position;
                Bundle bundle = new Bundle();
                // The row's object is sent as a Serializable extra; the result brings back a
                // separate object that onActivityResult puts in its place.
                bundle.putSerializable("device", deviceList.get(position));
                // An empty plantName means management mode, so a different screen opens than in
                // registration.
                openActivityForResult(TextUtils.isEmpty(plantName) ? DeviceInfoActivity.class : RegisterDeviceActivity.class, REQUEST_DEVICE, bundle);
            }
        });
        mRecyclerView.setAdapter(adapter);
        // SwipeMenuHelper sets up the row swipe menu; menu item 0 is handled below as delete.
        SwipeMenuHelper.setupSwipeMenu(getActivity(), mRecyclerView);
        mRecyclerView.setSwipeMenuItemClickListener(new OnSwipeMenuItemClickListener() {
            @Override
            public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
                // Only menu item 0 does anything; any other menu position is ignored.
                if (menuPosition == 0) {
                    deleteDevice(adapterPosition);
                }
            }
        });
    }

    /**
     * Checks serial number and alias; a collector without a plant_id also needs a plant name.
     */
    public boolean hasMissingInput() {
        // With plant_id null, the plant name text must be filled. In registration that text holds
        // plantName, so the check passes. In management it stays empty until a plant is picked.
        if (loggerRequest.getPlant_id() == null) {
            return ViewUtils.hasEmptyField(mTvEnergy, mEtSerialNumber, mEtAlias);
        }
        return ViewUtils.hasEmptyField(mEtSerialNumber, mEtAlias);
    }

    @OnClick(R.id.fragment_add_collector_rl_energy)
    public void clickEnergy() {
        // In registration the plant is the one being registered; only management picks one.
        if (TextUtils.isEmpty(plantName)) {
            Bundle bundle = new Bundle();
            // The chosen plant comes back under REQUEST_ENERGY in an "energyInfo" extra, which
            // onActivityResult reads.
            bundle.putString("flag", "select");
            openActivityForResult(EnergyManagerActivity.class, REQUEST_ENERGY, bundle);
        }
    }

    @OnClick(R.id.frg_add_collector_iv_scan)
    public void clickScan() {
        // The scanned text comes back in "result_string" and replaces the serial number field.
        openActivityForResult(ScanActivity.class, REQUEST_SCAN, null);
    }

    @OnClick(R.id.frg_add_collector_iv_add)
    public void clickAdd() {
        // Reset so that an edit cancelled earlier does not make the new device overwrite that row.
        editPosition = -1;
        if (TextUtils.isEmpty(plantName)) {
            // Management: the device is saved on the server under this collector.
            Bundle bundle = new Bundle();
            // Reads the serial number at tap time; if the field is still empty, an empty string is
            // passed.
            bundle.putString("collectorSn", mEtSerialNumber.getText().toString());
            openActivityForResult(DeviceInfoActivity.class, REQUEST_DEVICE, bundle);
        } else {
            openActivityForResult(RegisterDeviceActivity.class, REQUEST_DEVICE, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On cancel or missing data nothing changes, and editPosition keeps its value until the
        // next tap sets it.
        if (Activity.RESULT_OK != resultCode || data == null) {
            return;
        }
        if (REQUEST_SCAN == requestCode) {
            mEtSerialNumber.setText(data.getStringExtra("result_string"));
        } else if (REQUEST_DEVICE == requestCode) {
            DeviceRequestVO device = (DeviceRequestVO) data.getSerializableExtra("device");
            // Example: after tapping row 2, the returned device replaces index 2 and only that row
            // is redrawn. A null device is ignored in both branches.
            if (device != null && editPosition >= 0) {
                deviceList.set(editPosition, device);
                adapter.notifyItemChanged(editPosition);
            } else if (device != null) {
                deviceList.add(device);
                // An append after an add; the whole list is redrawn.
                adapter.notifyDataSetChanged();
            }
        } else if (REQUEST_ENERGY == requestCode) {
            PlantEntity plant = (PlantEntity) data.getSerializableExtra("energyInfo");
            mTvEnergy.setText(plant.getName());
            // Long.valueOf parses the text id, so "1024" becomes 1024L; text that is not numeric
            // throws NumberFormatException.
            loggerRequest.setPlant_id(Long.valueOf(plant.getPlant_id()));
        }
    }

    /**
     * A device saved on the server (dev_id set) is deleted there first; an unsaved one only leaves
     * the list.
     */
    private void deleteDevice(final int position) {
        DeviceRequestVO device = deviceList.get(position);
        // A dev_id of 0 marks a device with no server record, so the row is removed at once
        // without a request.
        if (0 == device.getDev_id()) {
            deviceList.remove(position);
            adapter.notifyItemRemoved(position);
            return;
        }
        // The list is changed only in onSuccess. On failure, the callback does nothing and the row
        // stays.
        RequestManager.getInstance().deleteDevice(String.valueOf(device.getDev_id()), new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                // The row is removed after the toast, at the position captured when the swipe
                // happened.
                CommonUtil.showToast(getString(R.string.kToastDeleteSuccess));
                deviceList.remove(position);
                adapter.notifyItemRemoved(position);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {

            }
        });
    }

    public LoggerRequestVO buildLoggerRequest() {
        // The text fields are read here, so edits made after initData replace the values the
        // request was built with.
        loggerRequest.setSn(mEtSerialNumber.getText().toString());
        loggerRequest.setSim_no(mEtPhysicalUnionCardNO.getText().toString());
        loggerRequest.setName(mEtAlias.getText().toString());
        // The registration request lists all devices flat, so each one names its collector.
        for (DeviceRequestVO device : deviceList) {
            // Runs after setSn, so every device takes the serial number just typed; for example,
            // "A123" becomes each device's logger_sn.
            device.setLogger_sn(loggerRequest.getSn());
        }
        return loggerRequest;
    }
}

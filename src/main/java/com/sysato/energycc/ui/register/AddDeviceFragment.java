/*
 * Form for one device's registration data. newInstance stores an optional DeviceRequestVO in the
 * arguments; onCreate reads it back, and initData either fills the inputs from it or creates an
 * empty request whose transport address is "1". Device type and manufacturer are picked from
 * MaterialDialog lists built from string arrays, and the type name shown on screen is translated
 * to and from its numeric code with the two device-type arrays. buildDeviceRequest copies every
 * input back into that same request object and returns it.
 */
package com.sysato.energycc.ui.register;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sysato.energycc.R;
import com.sysato.energycc.base.BaseFragment;
import com.sysato.energycc.entity.DeviceRequestVO;
import com.sysato.energycc.utils.ViewUtils;

/**
 * 添加设备
 */

public class AddDeviceFragment extends BaseFragment {

    /**
     * These fields are bound by AddDeviceFragment_ViewBinding. buildDeviceRequest reads all seven;
     * hasMissingInput checks only four of them.
     */
    @BindView(R.id.register_device_et_serialNumber)
    EditText mEtSerialNumber;                             // 设备序列号
    @BindView(R.id.register_device_et_alias)
    EditText mEtAlias;                // 设备别名
    @BindView(R.id.register_device_et_transportAddress)
    EditText mEtTransportAddress;         // 传输地址
    @BindView(R.id.register_device_et_installedCapacity)
    EditText mEtInstalledCapacity;         // 装机容量
    @BindView(R.id.register_device_tv_deviceType)
    TextView mTvDeviceType;               // 设备类型名称
    @BindView(R.id.register_device_tv_deviceManufacturer)
    TextView mTvDeviceManufacturer;          //设备生产厂家
    @BindView(R.id.register_device_et_devicespecification)
    EditText mEtDevicespecification;          // 设备规格名称

    /**
     * 设备类型的顺序值
     */
    @BindArray(R.array.array_device_type_code)
    String[] mDeviceTypeCodeArray;


    @BindArray(R.array.array_device_type_value)
    String[] mDeviceTypeValueArray;

    /**
     * Entries of the manufacturer dialog. The chosen text is stored as-is through setManufactor.
     */
    @BindArray(R.array.component_arrays)
    String[] mCpmponentArray;

    private static final String ARG_DEVICE_INFO = "arg_device_info";
    /**
     * Holds either the object passed to newInstance or the one created in initData.
     * buildDeviceRequest changes this object and returns it, not a copy.
     */
    private DeviceRequestVO deviceRequest;

    /**
     * A null requestVO is accepted: it comes back as null in onCreate, and initData then treats
     * the form as a new device.
     */
    public static AddDeviceFragment newInstance(DeviceRequestVO requestVO) {
        AddDeviceFragment fragment = new AddDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_DEVICE_INFO, requestVO);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is created without newInstance, which leaves
        // deviceRequest null until initData creates one.
        if (getArguments() != null) {
            deviceRequest = (DeviceRequestVO) getArguments().getSerializable(ARG_DEVICE_INFO);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_device;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        if (deviceRequest != null) {
            // String.valueOf turns the stored numbers into text; for example, a size of 5.5 is
            // shown as "5.5".
            mEtSerialNumber.setText(String.valueOf(deviceRequest.getDev_sn()));
            mEtAlias.setText(deviceRequest.getDev_name());
            mEtTransportAddress.setText(deviceRequest.getComm_addr());
            mEtInstalledCapacity.setText(String.valueOf(deviceRequest.getSize()));
            mEtDevicespecification.setText(deviceRequest.getModel());
            // The stored numeric type is turned into a string and looked up in the two arrays to
            // get the name that is displayed.
            mTvDeviceType.setText(ViewUtils.reverseLookupOrEmpty(mDeviceTypeValueArray, mDeviceTypeCodeArray, String.valueOf(deviceRequest.getDev_type())));
            mTvDeviceManufacturer.setText(deviceRequest.getManufactor());
        } else {
            // For a new device, the transport address starts as "1" in both the request object and
            // the input field, so the two agree.
            deviceRequest = new DeviceRequestVO();
            deviceRequest.setComm_addr("1");
            mEtTransportAddress.setText("1");
        }
    }

    public boolean hasMissingInput() {
        // Only alias, transport address, capacity and device type are checked; serial number,
        // specification and manufacturer are not passed.
        return ViewUtils.hasEmptyField(mEtAlias, mEtTransportAddress, mEtInstalledCapacity, mTvDeviceType);
    }

    @OnClick(R.id.register_device_rl_deviceType)
    public void clickSelectDeviceType() {
        // The dialog lists the type names. Only the chosen text is kept, in mTvDeviceType, and
        // buildDeviceRequest maps it back to a code.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.kSelectDeviceType)
                .items(mDeviceTypeValueArray)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        mTvDeviceType.setText(text);
                    }
                })
                .show();
    }

    @OnClick(R.id.register_device_rl_deviceManufacturer)
    public void clickSelectDeviceManufacturer() {
        // The chosen manufacturer text goes straight into mTvDeviceManufacturer and later into the
        // request, with no code lookup.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.kSelectDeviceManufacturer)
                .items(mCpmponentArray)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        mTvDeviceManufacturer.setText(text);
                    }
                })
                .show();
    }

    /**
     * deviceRequest must be non-null here, which holds once initData has run or arguments supplied
     * a request.
     */
    public DeviceRequestVO buildDeviceRequest() {
        deviceRequest.setDev_sn(mEtSerialNumber.getText().toString());
        deviceRequest.setDev_name(mEtAlias.getText().toString());
        deviceRequest.setComm_addr(mEtTransportAddress.getText().toString());
        // parseFloat throws NumberFormatException on empty or non-numeric text, so call
        // hasMissingInput first; e.g. "5.5" gives 5.5f.
        deviceRequest.setSize(Float.parseFloat(mEtInstalledCapacity.getText().toString()));
        deviceRequest.setModel(mEtDevicespecification.getText().toString());
        // The displayed type name is looked up through the same two arrays used in initData, and
        // the result is parsed as an int. Integer.parseInt throws NumberFormatException unless
        // that result is a decimal integer.
        deviceRequest.setDev_type(Integer.parseInt(ViewUtils.lookupOrEmpty(mDeviceTypeValueArray, mDeviceTypeCodeArray, mTvDeviceType.getText().toString())));
        deviceRequest.setManufactor(mTvDeviceManufacturer.getText().toString());
        return deviceRequest;
    }
}

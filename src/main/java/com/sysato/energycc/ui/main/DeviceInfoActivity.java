package com.sysato.energycc.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.sysato.energycc.R;
import com.sysato.energycc.api.RequestCallback;
import com.sysato.energycc.api.RequestManager;
import com.sysato.energycc.base.BaseActivity;
import com.sysato.energycc.entity.DeviceRequestVO;
import com.sysato.energycc.ui.register.AddDeviceFragment;
import com.sysato.energycc.utils.CommonUtil;

/**
 * Edits the device passed as "device", or adds a new one under the collector given as
 * "collectorSn". After a successful save, it returns the request it sent, with the dev_id the
 * server gave a new device, under "device".
 */
public class DeviceInfoActivity extends BaseActivity {
    @BindView(R.id.iv_top_save)
    ImageView mIvSave;

    private DeviceRequestVO deviceRequest;
    private String collectorSn = "";
    private AddDeviceFragment addDeviceFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_info;
    }

    @Override
    public void initViews() {
        showTopTitle(getString(R.string.kTitleDeviceInfo));
        mIvSave.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        collectorSn = getIntent().getStringExtra("collectorSn");
        // Null when adding a device; the fragment is then created without initial data.
        deviceRequest = (DeviceRequestVO)getIntent().getSerializableExtra("device");
        // A form restored with the activity's saved state is kept, not added a second time.
        addDeviceFragment = (AddDeviceFragment) getSupportFragmentManager().findFragmentById(R.id.device_info_content);
        if (null != addDeviceFragment) {
            return;
        }
        addDeviceFragment = AddDeviceFragment.newInstance(deviceRequest);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.device_info_content, addDeviceFragment);
        // Allows the commit even after state has been saved, where a plain commit would throw. A
        // transaction committed that late is not part of the saved state; one committed here is.
        transaction.commitAllowingStateLoss();
    }

    @OnClick(R.id.iv_top_save)
    public void clickSave() {
        if (!addDeviceFragment.hasMissingInput()) {
            new MaterialDialog.Builder(this)
                    .title(R.string.kPromot)
                    .content(R.string.kIsSave)
                    .positiveText(getString(R.string.kConfirm))
                    .negativeText(getString(R.string.kCancel))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (null != addDeviceFragment) {
                                // an existing device is modified, a new one is added to the collector
                                if (null != deviceRequest && 0 != deviceRequest.getDev_id()) {
                                    // The field is reassigned so that onSuccess returns the
                                    // request just built, not the one from the intent.
                                    deviceRequest = addDeviceFragment.buildDeviceRequest();
                                    updateDevice(deviceRequest);
                                } else {
                                    deviceRequest = addDeviceFragment.buildDeviceRequest();
                                    // Only a new device gets the collector serial; an update sends
                                    // whatever the fragment built.
                                    deviceRequest.setLogger_sn(collectorSn);
                                    addDevice(deviceRequest);
                                }
                            }
                        }
                    })
                    .show();
        }
    }

    private void updateDevice(DeviceRequestVO deviceRequest) {
        showProgress(getString(R.string.kLoadingModify));
        RequestManager.getInstance().modifyDevice(deviceRequest, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                CommonUtil.showToast(getString(R.string.kToastModifySuccess));
                hideProgress();

                Intent intent = new Intent();
                // Reads the field, which the dialog set to the same object passed in as the
                // parameter.
                intent.putExtra("device", DeviceInfoActivity.this.deviceRequest);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                // On failure the screen stays open with the entered values; only the progress
                // indicator is removed.
                hideProgress();
            }
        });
    }

    private void addDevice(DeviceRequestVO deviceRequest) {
        showProgress(getString(R.string.kLoadingAdd));
        RequestManager.getInstance().addDevice(deviceRequest, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                CommonUtil.showToast(getString(R.string.kToastAddSuccess));
                hideProgress();
                // the server answers with the saved device; its dev_id lets the list edit or delete it
                DeviceInfoActivity.this.deviceRequest.setDev_id(new Gson().fromJson(result, DeviceRequestVO.class).getDev_id());

                Intent intent = new Intent();
                intent.putExtra("device", DeviceInfoActivity.this.deviceRequest);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                hideProgress();
            }
        });
    }
}

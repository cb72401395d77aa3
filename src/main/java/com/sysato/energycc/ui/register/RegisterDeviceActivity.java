package com.sysato.energycc.ui.register;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.energycc.R;
import com.sysato.energycc.base.BaseActivity;
import com.sysato.energycc.entity.DeviceRequestVO;

/**
 *
 * Activity that registers a device.
 *
 */
public class RegisterDeviceActivity extends BaseActivity {

    private AddDeviceFragment deviceFragment;

    private DeviceRequestVO device;

    @BindView(R.id.iv_top_save)
    ImageView mIvSave;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_device;
    }

    @Override
    public void initViews() {
        showTopTitle(getString(R.string.sRegisterDeviceTitle));
        mIvSave.setVisibility(View.VISIBLE);

    }

    @Override
    public void initData() {
        // The device arrives under the "device" extra and is null when the extra is absent; it is
        // handed to the fragment as given.
        device = (DeviceRequestVO) getIntent().getSerializableExtra("device");
        // A form restored with the activity's saved state is kept, not added a second time.
        deviceFragment = (AddDeviceFragment) getSupportFragmentManager().findFragmentById(R.id.register_device_content);
        if (null != deviceFragment) {
            return;
        }
        deviceFragment = AddDeviceFragment.newInstance(device);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.register_device_content, deviceFragment);
        // Allowing state loss lets the fragment be added after state was saved; one added that late
        // is lost if the activity is recreated, one added here is kept.
        ft.commitAllowingStateLoss();
    }

    @OnClick(R.id.iv_top_save)
    public void clickSave() {
        if (!deviceFragment.hasMissingInput()) {
            if (deviceFragment != null) {
                device = deviceFragment.buildDeviceRequest();
            }
            Intent intent = new Intent();
            // The result goes back under the same "device" key the input came in on, so the caller
            // reads both with one name.
            intent.putExtra("device", device);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

}

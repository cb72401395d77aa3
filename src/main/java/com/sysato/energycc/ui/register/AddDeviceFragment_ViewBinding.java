/*
 * Connects AddDeviceFragment to its layout: seven input views are assigned to its fields, and the
 * device-type and manufacturer rows forward debounced clicks to clickSelectDeviceType and
 * clickSelectDeviceManufacturer. The three string arrays are read once from the source view's
 * Resources during construction. unbind nulls the view fields and detaches both listeners, but
 * leaves the arrays on the fragment.
 */
package com.sysato.energycc.ui.register;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.energycc.R;

public class AddDeviceFragment_ViewBinding<T extends AddDeviceFragment> implements Unbinder {
    protected T target;

    /**
     * The two rows have no field on the fragment; they are held here only so unbind can remove
     * their listeners.
     */
    private View deviceTypeView;

    private View manufacturerView;

    @UiThread
    public AddDeviceFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is absent or the view has a different type, so
        // the layout and these fields must stay in step.
        target.mEtSerialNumber = Utils.findRequiredViewAsType(source, R.id.register_device_et_serialNumber, "field 'mEtSerialNumber'", EditText.class);
        target.mEtAlias = Utils.findRequiredViewAsType(source, R.id.register_device_et_alias, "field 'mEtAlias'", EditText.class);
        target.mEtTransportAddress = Utils.findRequiredViewAsType(source, R.id.register_device_et_transportAddress, "field 'mEtTransportAddress'", EditText.class);
        target.mEtInstalledCapacity = Utils.findRequiredViewAsType(source, R.id.register_device_et_installedCapacity, "field 'mEtInstalledCapacity'", EditText.class);
        target.mTvDeviceType = Utils.findRequiredViewAsType(source, R.id.register_device_tv_deviceType, "field 'mTvDeviceType'", TextView.class);
        target.mTvDeviceManufacturer = Utils.findRequiredViewAsType(source, R.id.register_device_tv_deviceManufacturer, "field 'mTvDeviceManufacturer'", TextView.class);
        target.mEtDevicespecification = Utils.findRequiredViewAsType(source, R.id.register_device_et_devicespecification, "field 'mEtDevicespecification'", EditText.class);
        view = Utils.findRequiredView(source, R.id.register_device_rl_deviceType, "method 'clickSelectDeviceType'");
        deviceTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSelectDeviceType();
            }
        });
        view = Utils.findRequiredView(source, R.id.register_device_rl_deviceManufacturer, "method 'clickSelectDeviceManufacturer'");
        manufacturerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSelectDeviceManufacturer();
            }
        });

        // The arrays come from the Resources of the same view the layout was inflated into, so
        // they reflect the configuration current at bind time.
        Resources res = source.getResources();
        target.mDeviceTypeCodeArray = res.getStringArray(R.array.array_device_type_code);
        target.mDeviceTypeValueArray = res.getStringArray(R.array.array_device_type_value);
        target.mCpmponentArray = res.getStringArray(R.array.component_arrays);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtSerialNumber = null;
        target.mEtAlias = null;
        target.mEtTransportAddress = null;
        target.mEtInstalledCapacity = null;
        target.mTvDeviceType = null;
        target.mTvDeviceManufacturer = null;
        target.mEtDevicespecification = null;

        // Listeners are removed before the row references are dropped, so the rows stop holding
        // callbacks into the fragment.
        deviceTypeView.setOnClickListener(null);
        deviceTypeView = null;
        manufacturerView.setOnClickListener(null);
        manufacturerView = null;

        // Clearing target is what makes any later unbind call fail the check above.
        this.target = null;
    }
}

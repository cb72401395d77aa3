/*
 * Wires PowerFragment's annotated fields and click handlers to its inflated layout. The
 * constructor finds each view by id in source and assigns the matching field. It also attaches
 * debouncing click listeners that forward to the fragment's click methods, and it loads the three
 * string arrays from resources. Each clickable view is remembered, so that unbind can detach its
 * listener, null the fields and mark the binding as cleared; a second unbind then throws.
 */
package com.sysato.energycc.ui.home.power;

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

public class PowerFragment_ViewBinding<T extends PowerFragment> implements Unbinder {
  /**
   * Kept so that unbind can null the fragment's fields; null means the binding is already cleared.
   */
  protected T target;

  /**
   * This and the following view fields are held only so unbind can remove their listeners.
   */
  private View agencyView;

  private View capacityView;

  private View statusView;

  private View countryView;

  private View provinceView;

  private View cityView;

  private View regionView;

  private View searchView;

  @UiThread
  public PowerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, if the id is absent or the
    // view has the wrong type.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.layout_search_et_search, "field 'mEtSearch'", EditText.class);
    // One lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.frg_power_tv_agency, "field 'mTvAgency' and method 'clickAgency'");
    target.mTvAgency = Utils.castView(view, R.id.frg_power_tv_agency, "field 'mTvAgency'", TextView.class);
    agencyView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so quick taps do not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAgency();
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_power_tv_capacity, "field 'mTvCapacity' and method 'clickCapaticy'");
    target.mTvCapacity = Utils.castView(view, R.id.frg_power_tv_capacity, "field 'mTvCapacity'", TextView.class);
    capacityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCapaticy();
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_power_tv_status, "field 'mTvStatus' and method 'clickStatus'");
    target.mTvStatus = Utils.castView(view, R.id.frg_power_tv_status, "field 'mTvStatus'", TextView.class);
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_power_tv_country, "field 'mTvCountry' and method 'clickCountry'");
    target.mTvCountry = Utils.castView(view, R.id.frg_power_tv_country, "field 'mTvCountry'", TextView.class);
    countryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCountry();
      }
    });
    // Province, city and region all route to clickArea, which opens the same popup.
    view = Utils.findRequiredView(source, R.id.frg_power_tv_province, "field 'mTvProvince' and method 'clickArea'");
    target.mTvProvince = Utils.castView(view, R.id.frg_power_tv_province, "field 'mTvProvince'", TextView.class);
    provinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_power_tv_city, "field 'mTvCity' and method 'clickArea'");
    target.mTvCity = Utils.castView(view, R.id.frg_power_tv_city, "field 'mTvCity'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_power_tv_region, "field 'mTvRegion' and method 'clickArea'");
    target.mTvRegion = Utils.castView(view, R.id.frg_power_tv_region, "field 'mTvRegion'", TextView.class);
    regionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickArea();
      }
    });
    // The search button has no field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.layout_search_tv_search, "method 'clickSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });

    // The arrays come from the layout's resources, so they follow the device locale; the status
    // label and code arrays must match index for index.
    Resources res = source.getResources();
    target.mEnergySizeArray = res.getStringArray(R.array.array_energy_size);
    target.mEnergyStatusArray = res.getStringArray(R.array.array_energy_status);
    target.mEnergyStatusCodeArray = res.getStringArray(R.array.array_energy_status_code);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding views after its view is gone.
    target.mEtSearch = null;
    target.mTvAgency = null;
    target.mTvCapacity = null;
    target.mTvStatus = null;
    target.mTvCountry = null;
    target.mTvProvince = null;
    target.mTvCity = null;
    target.mTvRegion = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // fragment.
    agencyView.setOnClickListener(null);
    agencyView = null;
    capacityView.setOnClickListener(null);
    capacityView = null;
    statusView.setOnClickListener(null);
    statusView = null;
    countryView.setOnClickListener(null);
    countryView = null;
    provinceView.setOnClickListener(null);
    provinceView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    regionView.setOnClickListener(null);
    regionView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    // Cleared last, so the guard above catches any later call.
    this.target = null;
  }
}

/*
 * Wires EnergyManagerActivity to its inflated layout. Each annotated view is looked up in source,
 * cast and stored in the activity's field, and click views get listeners that call the matching
 * activity method. The three string arrays are loaded from resources. Every click view is also
 * kept in a private field so that unbind can detach its listener later; unbind may run only once.
 */
package com.sysato.energycc.ui.main;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.energycc.R;

public class EnergyManagerActivity_ViewBinding<T extends EnergyManagerActivity> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each view field holds a view whose listener unbind must remove. This includes the search
   * button, which has no activity field.
   */
  private View viewTopAdd;

  private View viewSearch;

  private View viewAgency;

  private View viewCapacity;

  private View viewStatus;

  private View viewCountry;

  private View viewProvince;

  private View viewCity;

  private View viewRegion;

  @UiThread
  public EnergyManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this description when the id is absent from
    // source. A layout missing any bound view therefore fails here rather than later with a null
    // field.
    view = Utils.findRequiredView(source, R.id.iv_top_add, "field 'mIvAdd' and method 'clickAdd'");
    // castView checks the found view against ImageView and reports a wrong type using the field
    // description.
    target.mIvAdd = Utils.castView(view, R.id.iv_top_add, "field 'mIvAdd'", ImageView.class);
    viewTopAdd = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs the re-enable task it posts after a click, so a double tap cannot open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd();
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.layout_search_et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.energy_manager_tv_agency, "field 'mTvAgency' and method 'clickAgency'");
    target.mTvAgency = Utils.castView(view, R.id.energy_manager_tv_agency, "field 'mTvAgency'", TextView.class);
    viewAgency = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAgency();
      }
    });
    view = Utils.findRequiredView(source, R.id.energy_manager_tv_capacity, "field 'mTvCapacity' and method 'clickCapaticy'");
    target.mTvCapacity = Utils.castView(view, R.id.energy_manager_tv_capacity, "field 'mTvCapacity'", TextView.class);
    viewCapacity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCapaticy();
      }
    });
    view = Utils.findRequiredView(source, R.id.energy_manager_tv_status, "field 'mTvStatus' and method 'clickStatus'");
    target.mTvStatus = Utils.castView(view, R.id.energy_manager_tv_status, "field 'mTvStatus'", TextView.class);
    viewStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.energy_manager_tv_country, "field 'mTvCountry' and method 'clickCountry'");
    target.mTvCountry = Utils.castView(view, R.id.energy_manager_tv_country, "field 'mTvCountry'", TextView.class);
    viewCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCountry();
      }
    });
    // Province, city and region all call clickArea, so one picker sets the whole area whichever
    // label is tapped.
    view = Utils.findRequiredView(source, R.id.energy_manager_tv_province, "field 'mTvProvince' and method 'clickArea'");
    target.mTvProvince = Utils.castView(view, R.id.energy_manager_tv_province, "field 'mTvProvince'", TextView.class);
    viewProvince = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.energy_manager_tv_city, "field 'mTvCity' and method 'clickArea'");
    target.mTvCity = Utils.castView(view, R.id.energy_manager_tv_city, "field 'mTvCity'", TextView.class);
    viewCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.energy_manager_tv_region, "field 'mTvRegion' and method 'clickArea'");
    target.mTvRegion = Utils.castView(view, R.id.energy_manager_tv_region, "field 'mTvRegion'", TextView.class);
    viewRegion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickArea();
      }
    });
    // The search button has only a click method and no field, so it is looked up but not cast.
    view = Utils.findRequiredView(source, R.id.layout_search_tv_search, "method 'clickSearch'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
    // The arrays are read once from source's resources and reflect the configuration in effect at
    // bind time.
    Resources res = source.getResources();
    target.mEnergySizeArray = res.getStringArray(R.array.array_energy_size);
    target.mEnergyStatusArray = res.getStringArray(R.array.array_energy_status);
    target.mEnergyStatusCodeArray = res.getStringArray(R.array.array_energy_status_code);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The view fields are cleared so the activity drops its references; the three array fields are
    // left as they are.
    target.mIvAdd = null;
    target.mEtSearch = null;
    target.mTvAgency = null;
    target.mTvCapacity = null;
    target.mTvStatus = null;
    target.mTvCountry = null;
    target.mTvProvince = null;
    target.mTvCity = null;
    target.mTvRegion = null;

    // Listeners are removed before the references go, so a click on a retained view can no longer
    // reach the target.
    viewTopAdd.setOnClickListener(null);
    viewTopAdd = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewAgency.setOnClickListener(null);
    viewAgency = null;
    viewCapacity.setOnClickListener(null);
    viewCapacity = null;
    viewStatus.setOnClickListener(null);
    viewStatus = null;
    viewCountry.setOnClickListener(null);
    viewCountry = null;
    viewProvince.setOnClickListener(null);
    viewProvince = null;
    viewCity.setOnClickListener(null);
    viewCity = null;
    viewRegion.setOnClickListener(null);
    viewRegion = null;

    this.target = null;
  }
}

/*
 * Wires the add-energy form's layout into its fragment with Butter Knife. The constructor looks up
 * each required view under the given root, stores the typed view in the fragment's fields, and
 * attaches debounced click listeners that call the fragment's click handlers. It also loads six
 * string arrays from resources into the fragment. unbind reverses this by clearing the fragment's
 * view fields, detaching every listener it added and dropping the target, after which a second
 * call throws. The constructor must run on the UI thread once the layout exists, and unbind runs
 * once before the views are discarded.
 */
package com.sysato.energycc.ui.register;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.energycc.R;

/**
 * Typed on the fragment so the same binding also serves subclasses of AddEnergyFragment. target
 * stays non-null from construction until unbind, and its being null is what marks the bindings as
 * cleared.
 */
public class AddEnergyFragment_ViewBinding<T extends AddEnergyFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these private view fields holds a clickable view only so that unbind can remove its
   * listener. Several of them have no matching field on the fragment.
   */
  private View rlCountryView;

  private View tvAreaView;

  private View llChoosePicView;

  private View rlUsernameView;

  private View rlSyTimeView;

  private View rlSynchronizationView;

  private View rlTypeView;

  private View rlInvestView;

  private View btnLocationView;

  @UiThread
  public AddEnergyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the quoted field description in its message, when the id
    // is absent from source or the view is not of the given class. A layout change therefore fails
    // here at bind time rather than later as a null field.
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.register_energy_tv_username, "field 'mTvUserName'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.register_energy_et_name, "field 'mEtName'", EditText.class);
    target.mTvSy_type = Utils.findRequiredViewAsType(source, R.id.register_energy_tv_synchronization, "field 'mTvSy_type'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.register_energy_tv_type, "field 'mTvType'", TextView.class);
    target.mTvInvest = Utils.findRequiredViewAsType(source, R.id.register_energy_tv_invest, "field 'mTvInvest'", TextView.class);
    target.mEtCapacity = Utils.findRequiredViewAsType(source, R.id.register_energy_et_capacity, "field 'mEtCapacity'", EditText.class);
    target.mEtInvestors = Utils.findRequiredViewAsType(source, R.id.register_energy_et_investors, "field 'mEtInvestors'", EditText.class);
    target.mEtAzimuth = Utils.findRequiredViewAsType(source, R.id.register_energy_et_azimuth, "field 'mEtAzimuth'", EditText.class);
    target.mTvSy_time = Utils.findRequiredViewAsType(source, R.id.register_energy_tv_synchronizationTime, "field 'mTvSy_time'", TextView.class);
    target.mEtAngle = Utils.findRequiredViewAsType(source, R.id.register_energy_et_angle, "field 'mEtAngle'", EditText.class);
    // A view that is both a field and a click target is looked up once, cast, remembered for
    // unbind and then given a listener. The description names both uses so that a failed lookup
    // reports each.
    view = Utils.findRequiredView(source, R.id.register_energy_rl_country, "field 'mRlCountry' and method 'clickSelectCountry'");
    // castView checks the found view against the requested class, so the country row must be a
    // RelativeLayout in the layout.
    target.mRlCountry = Utils.castView(view, R.id.register_energy_rl_country, "field 'mRlCountry'", RelativeLayout.class);
    rlCountryView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first one has been
    // handled, so a quick double tap runs clickSelectCountry once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectCountry();
      }
    });
    target.mTvCountry = Utils.findRequiredViewAsType(source, R.id.register_energy_tv_country, "field 'mTvCountry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_energy_tv_area, "field 'mTvArea' and method 'clickSelectState'");
    target.mTvArea = Utils.castView(view, R.id.register_energy_tv_area, "field 'mTvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectState();
      }
    });
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.register_energy_tv_city, "field 'mTvCity'", TextView.class);
    target.mEtLongitude = Utils.findRequiredViewAsType(source, R.id.register_energy_et_longitude, "field 'mEtLongitude'", EditText.class);
    target.mEtLatitude = Utils.findRequiredViewAsType(source, R.id.register_energy_et_latitude, "field 'mEtLatitude'", EditText.class);
    target.mEtDetailAddress = Utils.findRequiredViewAsType(source, R.id.register_energy_et_detailAddress, "field 'mEtDetailAddress'", EditText.class);
    target.mEtIntro = Utils.findRequiredViewAsType(source, R.id.register_energy_et_intro, "field 'mEtIntro'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_energy_ll_choosePic, "field 'mLlChoosePic' and method 'clickChoosePic'");
    // The choose-picture view is cast to RelativeLayout, so the layout must declare this id as
    // that type or binding fails here.
    target.mLlChoosePic = Utils.castView(view, R.id.register_energy_ll_choosePic, "field 'mLlChoosePic'", RelativeLayout.class);
    llChoosePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChoosePic();
      }
    });
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.register_energy_iv_pic, "field 'mIvPic'", ImageView.class);
    // The username, sync time, sync type, type and invest rows and the location button are bound
    // only for clicks. Each view is kept in a private field and no fragment field is set.
    view = Utils.findRequiredView(source, R.id.register_energy_rl_username, "method 'clickUserName'");
    rlUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUserName();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_energy_rl_sy_time, "method 'clickSynchronizationTime'");
    rlSyTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSynchronizationTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_energy_rl_synchronization, "method 'clickSynchronization'");
    rlSynchronizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSynchronization();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_energy_rl_type, "method 'clickType'");
    rlTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickType();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_energy_rl_invest, "method 'clickInvest'");
    rlInvestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInvest();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_energy_btn_location, "method 'clickLocation'");
    btnLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLocation();
      }
    });

    // Resources come from the root view's context. Each array is read once here and stays on the
    // fragment after unbind, because unbind does not clear these six fields.
    Resources res = source.getResources();
    target.mEnergyTypeCodeArray = res.getStringArray(R.array.array_energy_type_code);
    target.mEnergyTypeValueArray = res.getStringArray(R.array.array_energy_type_value);
    target.mSy_typeCodeArray = res.getStringArray(R.array.array_synchronization_type_code);
    target.mSy_typeValueArray = res.getStringArray(R.array.array_synchronization_type_value);
    target.mInvestCodeArray = res.getStringArray(R.array.array_invest_type_code);
    target.mInvestValueArray = res.getStringArray(R.array.array_invest_type_value);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null only at the end of a completed
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvUserName = null;
    target.mEtName = null;
    target.mTvSy_type = null;
    target.mTvType = null;
    target.mTvInvest = null;
    target.mEtCapacity = null;
    target.mEtInvestors = null;
    target.mEtAzimuth = null;
    target.mTvSy_time = null;
    target.mEtAngle = null;
    target.mRlCountry = null;
    target.mTvCountry = null;
    target.mTvArea = null;
    target.mTvCity = null;
    target.mEtLongitude = null;
    target.mEtLatitude = null;
    target.mEtDetailAddress = null;
    target.mEtIntro = null;
    target.mLlChoosePic = null;
    target.mIvPic = null;

    // Listener removal relies on every listener field still being non-null. This holds because the
    // constructor assigns all nine before returning and only this method clears them.
    rlCountryView.setOnClickListener(null);
    rlCountryView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    llChoosePicView.setOnClickListener(null);
    llChoosePicView = null;
    rlUsernameView.setOnClickListener(null);
    rlUsernameView = null;
    rlSyTimeView.setOnClickListener(null);
    rlSyTimeView = null;
    rlSynchronizationView.setOnClickListener(null);
    rlSynchronizationView = null;
    rlTypeView.setOnClickListener(null);
    rlTypeView = null;
    rlInvestView.setOnClickListener(null);
    rlInvestView = null;
    btnLocationView.setOnClickListener(null);
    btnLocationView = null;

    // Because target is cleared last, an exception in the steps above leaves it set, and the guard
    // would not report the bindings as cleared.
    this.target = null;
  }
}

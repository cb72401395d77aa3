/*
 * Lists fault records for one chosen plant, filtered by fault type and by start and end dates. The
 * user picks the plant in EnergyManagerActivity, and onActivityResult reads that result back. Each
 * filter pick stores its value in a field, updates its label and starts the swipe layout's
 * refresh. loadData reads the plant, dates and type code from those fields when it asks
 * RequestManager for a page. decodeResponse and getListType describe how the reply's t_list member
 * maps to TroubleEntity items.
 */
package com.sysato.energycc.ui.energy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.sysato.energycc.R;
import com.sysato.energycc.adapter.TroubleAdapter;
import com.sysato.energycc.api.RequestManager;
import com.sysato.energycc.base.RecyclerFragment;
import com.sysato.energycc.entity.PlantEntity;
import com.sysato.energycc.entity.TroubleEntity;
import com.sysato.energycc.ui.main.EnergyManagerActivity;
import com.sysato.energycc.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TroubleFragment extends RecyclerFragment<TroubleEntity> {

  /**
   * Display names and codes for fault types. clickType passes both arrays to the list dialog,
   * which hands back a matching value and code, so the two arrays must keep the same length and
   * order.
   */
  @BindArray(R.array.array_trouble_type_value)
  String[] mTroubleValueArray;

  @BindArray(R.array.array_trouble_type_code)
  String[] mTroubleCodeArray;

  @BindView(R.id.frg_trouble_ll_energy)
  LinearLayout mLlEnergy;

  @BindView(R.id.frg_trouble_tv_energy)
  TextView mTvEnergy;

  @BindView(R.id.frg_trouble_tv_type)
  TextView mTvType;

  @BindView(R.id.frg_trouble_tv_start)
  TextView mTvStart;

  @BindView(R.id.frg_trouble_tv_end)
  TextView mTvEnd;

  /**
   * Set only from the selection result; while it is null, loadData sends no request.
   */
  private PlantEntity plant;
  private String typeCode = "";
  private String startDate = "";
  private String endDate = "";

  @Override
  public int getLayoutId() {
    return R.layout.fragment_trouble;
  }

  @Override
  public void initViews() {

  }

  @Override
  public void initData() {

  }

  @OnClick(R.id.frg_trouble_ll_energy)
  public void clickSelectEnergy() {
    Bundle bundle = new Bundle();
    // The bundle passes the flag "select" to EnergyManagerActivity, and request code 100 must
    // match the check in onActivityResult.
    bundle.putString("flag", "select");
    openActivityForResult(EnergyManagerActivity.class, 100, bundle);
  }

  @OnClick(R.id.frg_trouble_tv_type)
  public void clickType() {
    DialogUtils.showListDialog(getActivity(), getString(R.string.kSelectTroubleType),
        mTroubleValueArray, mTroubleCodeArray, new DialogUtils.ItemSelectListener() {
          @Override
          public void onItemSelected(String value, String code) {
            mTvType.setText(value);
            // loadData sends the code, not the shown name; the adapter gets the name instead.
            typeCode = code;
            ((TroubleAdapter) mAdapter).setTypeText(value);
            mSwipeLayout.autoRefresh();
          }
        });
  }

  @OnClick(R.id.frg_trouble_tv_start)
  public void clickStartDate() {
    DialogUtils.showDatePicker(getActivity(), new DialogUtils.DateSelectListener() {
      @Override
      public void onDateSelected(String year, String month, String day, String selectDate) {
        // The date text is kept exactly as the picker formats it and is sent unchanged as the
        // start filter.
        startDate = selectDate;
        mTvStart.setText(selectDate);
        mSwipeLayout.autoRefresh();
      }
    });
  }

  @OnClick(R.id.frg_trouble_tv_end)
  public void clickEndDate() {
    DialogUtils.showDatePicker(getActivity(), new DialogUtils.DateSelectListener() {
      @Override
      public void onDateSelected(String year, String month, String day, String selectDate) {
        endDate = selectDate;
        mTvEnd.setText(selectDate);
        mSwipeLayout.autoRefresh();
      }
    });
  }

  @Override
  public void initListViews(View rootView) {
    mSwipeLayout = rootView.findViewById(R.id.swipe_layout);
    mRecyclerView = rootView.findViewById(R.id.frg_trouble_recycler);
    // Clears the inherited autoRefresh flag; no plant is chosen at this point, so loadData would
    // send nothing.
    autoRefresh = false;
  }

  @Override
  public void loadData() {
    if (plant != null) {
      // The fifth argument is always an empty string; page, pageSize and listCallback come from
      // RecyclerFragment.
      RequestManager.getInstance()
          .listFaultData(plant.getPlant_id(), startDate, endDate, typeCode, "",
              page, pageSize, listCallback);
    }
  }

  @Override
  public String decodeResponse(String responseJson) throws Exception {
    // Returns the t_list member as raw text; a missing key makes JSONObject throw, and the throws
    // clause passes that to the caller.
    return new JSONObject(responseJson).getString("t_list");
  }

  @Override
  public RecyclerView.Adapter createAdapter() {
    // items is assigned here before the adapter is built, so it is non-null once an adapter
    // exists.
    items = new ArrayList<>();
    TroubleAdapter adapter = new TroubleAdapter(getActivity(), items);
    adapter.setOnItemClickListener(new TroubleAdapter.ItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {

      }
    });
    return adapter;
  }

  @Override
  public TypeToken<List<TroubleEntity>> getListType() {
    // The anonymous subclass keeps the generic type List<TroubleEntity>, which erasure would
    // otherwise drop.
    return new TypeToken<List<TroubleEntity>>() {
    };
  }

  /**
   * Refreshes when a plant with an id is set; type and dates may still be empty, as loadData sends
   * them unchanged.
   */
  private void tryRefresh() {
    if (plant != null && !TextUtils.isEmpty(plant.getPlant_id())) {
      mSwipeLayout.autoRefresh();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (Activity.RESULT_OK == resultCode && requestCode == 100) {
      // Reads the PlantEntity stored under "energyInfo"; its name goes to both the header label
      // and the adapter before the refresh.
      plant = (PlantEntity) data.getSerializableExtra("energyInfo");
      mTvEnergy.setText(plant.getName());
      ((TroubleAdapter)mAdapter).setEnergyText(plant.getName());
      tryRefresh();
    }
  }
}

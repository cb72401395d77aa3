/*
 * Shows a paged device list for one plant, filtered by a device type picked from a side list.
 * newInstance stores the plant under the key energy, and onCreate reads it back. initData fills
 * the type list and sets the first type code as the filter, and each type tap resets paging and
 * reloads. loadData asks for the plant's devices of that type, decodeResponse pulls the dev_list
 * text from the reply, and getListType names its element type. Tapping a device opens
 * MonitorInfoActivity with that device under the key device.
 */
package com.sysato.energycc.ui.energy;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindArray;
import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.sysato.energycc.R;
import com.sysato.energycc.adapter.DeviceAdapter;
import com.sysato.energycc.adapter.MonitorTypeAdapter;
import com.sysato.energycc.api.RequestManager;
import com.sysato.energycc.base.RecyclerFragment;
import com.sysato.energycc.entity.DeviceEntity;
import com.sysato.energycc.entity.PlantEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

// 监控列表
public class MonitorFragment extends RecyclerFragment<DeviceEntity> {

  @BindView(R.id.frg_monitor_lv_type)  ListView mLvType;
  /**
   * mTypeValues and mTypeCodes are read at the same position, so the two arrays must list the
   * types in the same order and length.
   */
  @BindArray(R.array.array_device_type_value) String[] mTypeValues;
  @BindArray(R.array.array_device_type_code) String[] mTypeCodes;

  private MonitorTypeAdapter typeAdapter;

  private PlantEntity plant;
  /**
   * Replaced by the first type code in initData.
   */
  private String selectedTypeCode = "";

  public static MonitorFragment newInstance(PlantEntity plantEntity) {
    MonitorFragment fragment = new MonitorFragment();
    Bundle args = new Bundle();
    args.putSerializable("energy", plantEntity);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      plant = (PlantEntity) getArguments().getSerializable("energy");
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_monitor;
  }

  @Override
  public void initViews() {

  }

  @Override
  public void initData() {
    // The first code becomes the default filter, which needs a non-empty code array; the adapter
    // shows the display names instead.
    selectedTypeCode = mTypeCodes[0];
    typeAdapter = new MonitorTypeAdapter(getActivity(), mTypeValues);
    mLvType.setAdapter(typeAdapter);
    mLvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Switching type moves the highlight, takes the code at the same index and returns to page
        // 1, so the new list does not continue from the old type's page.
        typeAdapter.setSelectedPosition(position);
        selectedTypeCode = mTypeCodes[position];
        page = 1;
        loadData();
      }
    });
  }

  @Override
  public void initListViews(View views) {
    mSwipeLayout = views.findViewById(R.id.swipe_layout);
    mRecyclerView = views.findViewById(R.id.frg_monitor_recycler);
  }

  @Override
  public void loadData() {
    showProgress("loading");
    // An empty string fills the second argument; the current page and pageSize go with the plant
    // id and type code, and the reply goes to listCallback.
    RequestManager.getInstance().listDevicesByType(plant.getPlant_id(), "", selectedTypeCode, page, pageSize, listCallback);
  }

  @Override
  public String decodeResponse(String response) throws Exception {
    JSONObject object = new JSONObject(response);
    // getString throws if dev_list is absent, and that surfaces through the declared Exception.
    return object.getString("dev_list");
  }

  @Override
  public RecyclerView.Adapter createAdapter() {
    // items is replaced with a fresh list that the adapter shares, so items.get(position) in the
    // click handler reads the row the adapter showed.
    items = new ArrayList<>();
    DeviceAdapter adapter = new DeviceAdapter(getActivity(), items);
    adapter.setOnItemClickListener(new DeviceAdapter.ItemClickListener() {
      @Override
      public void onItemClick(View v, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("device", items.get(position));
        openActivityWithExtras(MonitorInfoActivity.class, bundle);
      }
    });
    return adapter;
  }

  @Override
  public TypeToken getListType() {
    return new TypeToken<List<DeviceEntity>>(){};
  }
}

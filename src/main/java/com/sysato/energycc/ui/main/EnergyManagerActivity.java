/*
 * Lists the energy plants visible to a user, filtered by keyword, agency, capacity, status and a
 * country/province/city/region area. A row tap either opens the plant's details or, in select
 * mode, hands the tapped plant back to the caller. Filter values are gathered by dialogs, an area
 * picker popup and child activities, kept in fields, and all sent together by loadData on every
 * load. Results from child screens arrive in onActivityResult, keyed by request code: 3021 and
 * 3022 start a refresh, 2209 sets the country and 2210 the agency. The first swipe-menu item
 * deletes a plant on the server before its row leaves the list.
 */
package com.sysato.energycc.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;
import com.sysato.energycc.R;
import com.sysato.energycc.adapter.EnergyAdapter;
import com.sysato.energycc.api.RequestCallback;
import com.sysato.energycc.api.RequestManager;
import com.sysato.energycc.base.RecyclerActivity;
import com.sysato.energycc.chart.UserInfoStore;
import com.sysato.energycc.entity.AgencyUserEntity;
import com.sysato.energycc.entity.CityEntity;
import com.sysato.energycc.entity.CountryRegionEntity;
import com.sysato.energycc.entity.PlantEntity;
import com.sysato.energycc.entity.RegionEntity;
import com.sysato.energycc.entity.StateEntity;
import com.sysato.energycc.entity.UserInfoEntity;
import com.sysato.energycc.utils.CommonUtil;
import com.sysato.energycc.widget.AreaPickerPopup;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EnergyManagerActivity extends RecyclerActivity<PlantEntity> {

    @BindView(R.id.iv_top_add)
    ImageView mIvAdd;

    @BindView(R.id.layout_search_et_search)
    EditText mEtSearch;

    @BindView(R.id.energy_manager_tv_agency)
    TextView mTvAgency;

    @BindView(R.id.energy_manager_tv_capacity)
    TextView mTvCapacity;

    @BindView(R.id.energy_manager_tv_status)
    TextView mTvStatus;

    @BindView(R.id.energy_manager_tv_country)
    TextView mTvCountry;

    @BindView(R.id.energy_manager_tv_province)
    TextView mTvProvince;

    @BindView(R.id.energy_manager_tv_city)
    TextView mTvCity;

    @BindView(R.id.energy_manager_tv_region)
    TextView mTvRegion;

    /**
     * Capacity choices for the dialog; the chosen entry's visible text itself becomes the capacity
     * filter.
     */
    @BindArray(R.array.array_energy_size)
    String[] mEnergySizeArray;

    @BindArray(R.array.array_energy_status)
    String[] mEnergyStatusArray;

    /**
     * Read by index alongside mEnergyStatusArray, so both arrays must have the same order and
     * length.
     */
    @BindArray(R.array.array_energy_status_code)
    String[] mEnergyStatusCodeArray;

    private AreaPickerPopup areaPicker;

    private UserInfoEntity userInfo;
    /**
     * Country picked in SwitchCountryActivity. Its name is shown in mTvCountry, and loadData and
     * the area picker read that text rather than this object.
     */
    private CountryRegionEntity country;
    /**
     * Last area chosen in the picker. All three are replaced by empty entities when the country
     * changes, since an area from the old country no longer applies.
     */
    private StateEntity state;
    private CityEntity city;
    private RegionEntity region;

    /**
     * Copied from the "flag" intent extra in initData; "select" makes a row tap return the plant
     * instead of opening its details. It is null when the caller passed no extra, which
     * createAdapter checks.
     */
    private String flag = "";

    /**
     * Filter values passed to listPlants on every load. An empty string means no filter on that
     * field.
     */
    private String searchKeyword = "";
    private String provinceName = "";
    private String cityName = "";
    private String regionName = "";
    private String capacity = "";
    private String status = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_energy_manager;
    }

    @Override
    public void initViews() {
        showTopTitle(getString(R.string.kTitleEnergyManager));
        // A user whose user_type is "0" gets no add button, so clickAdd is reachable only for
        // other user types.
        if ("0".equals(UserInfoStore.getUserInfo().getUser_type())) {
            mIvAdd.setVisibility(View.GONE);
        } else {
            mIvAdd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        flag = getIntent().getStringExtra("flag");
        // Starts as the stored user, whose user_id loadData sends until an agency is picked in
        // onActivityResult.
        userInfo = UserInfoStore.getUserInfo();
    }

    @Override
    public void setupViews() {
        mSwipeLayout = findViewById(R.id.swipe_layout);

        mRecyclerView = findViewById(R.id.energy_manager_recycler);
        swipeMenuEnabled = true;
        mRecyclerView.setSwipeMenuItemClickListener(new OnSwipeMenuItemClickListener() {
            @Override
            public void onItemClick(Closeable closeable, int position, int menuPosition, int direction) {
                // first swipe menu item deletes the plant
                if (menuPosition == 0) {
                    deletePlant(position);
                }
            }
        });
    }

    @OnClick(R.id.iv_top_add)
    public void clickAdd() {
        // 3022 marks the add flow; a RESULT_OK return from it refreshes the list.
        openActivityForResult(EnergyInfoActivity.class, 3022, null);
    }

    @OnClick(R.id.layout_search_tv_search)
    public void clickSearch() {
        // The keyword is read only here, so text typed without tapping search is not sent by later
        // loads. An empty box clears the keyword filter.
        searchKeyword = mEtSearch.getText().toString();
        mSwipeLayout.autoRefresh();
    }

    @OnClick(R.id.energy_manager_tv_agency)
    public void clickAgency() {
        Bundle bundle = new Bundle();
        // "select" asks UserManagerActivity to return a chosen user under request code 2210, which
        // onActivityResult handles.
        bundle.putString("flag", "select");
        openActivityForResult(UserManagerActivity.class, 2210, bundle);
    }

    @OnClick(R.id.energy_manager_tv_capacity)
    public void clickCapaticy() {
        new MaterialDialog.Builder(this).title(R.string.kSelectCapacity)
                .items(mEnergySizeArray)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Either literal clears the capacity filter; any other entry's text is
                        // sent as the capacity value unchanged. No refresh is started here, so the
                        // choice applies at the next load.
                        if ("无".equals(text) || "Empty".equals(text)) {
                            mTvCapacity.setText("");
                            capacity = "";
                        } else {
                            mTvCapacity.setText(text);
                            capacity = String.valueOf(text);
                        }
                    }
                }).show();
    }

    @OnClick(R.id.energy_manager_tv_status)
    public void clickStatus() {
        new MaterialDialog.Builder(this).title(R.string.kSelectStatus)
                .items(mEnergyStatusArray)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if ("无".equals(text) || "Empty".equals(text)) {
                            mTvStatus.setText("");
                            // The code is taken by index: picking the third status entry sends the
                            // third code. The clearing entry also sends its own code rather than
                            // an empty string.
                            status = mEnergyStatusCodeArray[which];
                        } else {
                            mTvStatus.setText(text);
                            status = mEnergyStatusCodeArray[which];
                        }
                    }
                }).show();
    }

    @OnClick(R.id.energy_manager_tv_country)
    public void clickCountry() {
        openActivityForResult(SwitchCountryActivity.class, 2209, null);
    }

    @OnClick({R.id.energy_manager_tv_province, R.id.energy_manager_tv_city, R.id.energy_manager_tv_region})
    public void clickArea() {
        // The picker is keyed by the displayed country name, so it refuses to open until a country
        // is chosen.
        if (TextUtils.isEmpty(mTvCountry.getText().toString())) {
            CommonUtil.showToast(getString(R.string.sToastCountryEmpty));
            return;
        }
        // A new popup is built on each tap. Whichever of the three labels was tapped, one
        // selection fills province, city and region together.
        areaPicker = new AreaPickerPopup(this, mTvCountry.getText().toString(), new AreaPickerPopup.OnAreaSelectedListener() {
            @Override
            public void onAreaSelected(StateEntity state, CityEntity city, RegionEntity region) {
                EnergyManagerActivity.this.state = state;
                EnergyManagerActivity.this.city = city;
                EnergyManagerActivity.this.region = region;
                mTvProvince.setText(EnergyManagerActivity.this.state.getName());
                mTvCity.setText(EnergyManagerActivity.this.city.getName());
                mTvRegion.setText(EnergyManagerActivity.this.region.getName());
                // The names, not the entities, are what loadData sends.
                provinceName = EnergyManagerActivity.this.state.getName();
                cityName = EnergyManagerActivity.this.city.getName();
                regionName = EnergyManagerActivity.this.region.getName();
            }
        });
        areaPicker.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void loadData() {
        // page and pageSize come from RecyclerActivity. Every filter is sent even when empty, and
        // the country goes as its displayed label, so an unset country sends an empty string.
        RequestManager.getInstance().listPlants(String.valueOf(userInfo.getUser_id()), page, pageSize, searchKeyword, mTvCountry.getText().toString(), provinceName, cityName, regionName, capacity, status, listCallback
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            // Returns from the detail screen (3021) and the add screen (3022) both reload the list
            // so that edits and new plants show. The other codes only change filters, which take
            // effect at the next load.
            if (3021 == requestCode) {
                mSwipeLayout.autoRefresh();
            } else if (3022 == requestCode) {
                mSwipeLayout.autoRefresh();
            } else if (requestCode == 2209) {
                country = (CountryRegionEntity) data.getSerializableExtra("country");
                mTvCountry.setText(country.getName());
                // A new country invalidates the old area, so its labels, names and entities are
                // all cleared.
                mTvProvince.setText("");
                mTvCity.setText("");
                mTvRegion.setText("");
                provinceName = "";
                cityName = "";
                regionName = "";
                state = new StateEntity();
                city = new CityEntity();
                region = new RegionEntity();
            } else if (requestCode == 2210) {
                // UserManagerActivity returns the chosen user as an AgencyUserEntity under
                // "userInfo".
                AgencyUserEntity agencyUserInfo = (AgencyUserEntity) data.getSerializableExtra("userInfo");
                userInfo = new UserInfoEntity();
                // A returned user_id of 0 clears the agency filter: loading falls back to the
                // stored user and the label is emptied. Otherwise a fresh UserInfoEntity carries
                // only the agency's id and name, so an id of 57 makes loadData send "57".
                if (agencyUserInfo.getUser_id() == 0) {
                    userInfo = UserInfoStore.getUserInfo();
                    mTvAgency.setText("");
                } else {
                    userInfo.setUser_id(String.valueOf(agencyUserInfo.getUser_id()));
                    userInfo.setUser_name(agencyUserInfo.getUser_name());
                    mTvAgency.setText(userInfo.getUser_name());
                }
            }
        }

    }

    @Override
    public String decodeResponse(String response) throws Exception {
        // Pulls the plant list out of the "p_list" key. JSONObject.getString throws JSONException
        // when the key is missing, and this method lets it propagate.
        JSONObject jsonObject = new JSONObject(response);
        return jsonObject.getString("p_list");
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // items is replaced by a new list shared with the adapter. The click listener reads it at
        // click time, so position indexes the list as it stands when tapped.
        items = new ArrayList<>();
        EnergyAdapter adapter = new EnergyAdapter(this, items);
        adapter.setOnItemClickListener(new EnergyAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (flag != null && flag.equals("select")) {
                    Intent intent = new Intent();
                    // In select mode the whole PlantEntity goes back under "energyInfo" and this
                    // screen closes.
                    intent.putExtra("energyInfo", items.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    // Otherwise only the plant id is passed; code 3021 makes a RESULT_OK return
                    // refresh the list.
                    bundle.putSerializable("plantId", items.get(position).getPlant_id());
                    openActivityForResult(EnergyInfoActivity.class, 3021, bundle);
                }
            }
        });
        return adapter;
    }

    @Override
    public TypeToken getListType() {
        // The anonymous subclass keeps List<PlantEntity> as a runtime generic type, which a plain
        // class literal cannot express for Gson.
        return new TypeToken<List<PlantEntity>>() {
        };
    }

    /**
     * The row is removed only after the server reports success, at the position the plant has by
     * then, if still listed. The list is not reloaded, and a failed delete leaves the row in place.
     */
    private void deletePlant(final int position) {
        // The plant is read before the request starts, so a position outside the list throws here
        // and no request is sent.
        final PlantEntity plant = items.get(position);
        RequestManager.getInstance().deletePlant(plant.getPlant_id(), new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                CommonUtil.showToast(getString(R.string.kToastDeleteSuccess));
                removeItem(plant);
            }

            @Override
            public void onFailure(String code, String message) {

            }
        });

    }
}

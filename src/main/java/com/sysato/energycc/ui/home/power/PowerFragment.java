/*
 * Shows a paged, filterable list of plants for one user and opens a plant's detail screen when a
 * row is tapped. The filters are kept in fields: keyword, country, province, city, region,
 * capacity, status and the user whose plants are listed. Clicks, list dialogs, an area popup and
 * results from other activities update these fields. loadData sends all of them to listPlants, so
 * a change only shows on the next load, which the search button starts by refreshing the swipe
 * layout. Picking a new country clears province, city and region, because those choices belong to
 * the previous country.
 */
package com.sysato.energycc.ui.home.power;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;
import com.sysato.energycc.R;
import com.sysato.energycc.adapter.PowerAdapter;
import com.sysato.energycc.api.RequestManager;
import com.sysato.energycc.base.RecyclerFragment;
import com.sysato.energycc.chart.LocationDataLoader;
import com.sysato.energycc.chart.UserInfoStore;
import com.sysato.energycc.entity.AgencyUserEntity;
import com.sysato.energycc.entity.CityEntity;
import com.sysato.energycc.entity.CountryRegionEntity;
import com.sysato.energycc.entity.PlantEntity;
import com.sysato.energycc.entity.RegionEntity;
import com.sysato.energycc.entity.StateEntity;
import com.sysato.energycc.entity.UserInfoEntity;
import com.sysato.energycc.ui.energy.EnergyDetailActivity;
import com.sysato.energycc.ui.main.SwitchCountryActivity;
import com.sysato.energycc.ui.main.UserManagerActivity;
import com.sysato.energycc.utils.CommonUtil;
import com.sysato.energycc.widget.AreaPickerPopup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PowerFragment extends RecyclerFragment<PlantEntity> {

    @BindArray(R.array.array_energy_size)
    String[] mEnergySizeArray;

    @BindArray(R.array.array_energy_status)
    String[] mEnergyStatusArray;

    /**
     * Read in step with mEnergyStatusArray: the index of the label picked in the status dialog
     * selects the code stored in statusCode, so both arrays must keep the same order and length.
     */
    @BindArray(R.array.array_energy_status_code)
    String[] mEnergyStatusCodeArray;

    @BindView(R.id.layout_search_et_search)
    EditText mEtSearch;
    @BindView(R.id.frg_power_tv_agency)
    TextView mTvAgency;
    @BindView(R.id.frg_power_tv_capacity)
    TextView mTvCapacity;
    @BindView(R.id.frg_power_tv_status)
    TextView mTvStatus;
    @BindView(R.id.frg_power_tv_country)
    TextView mTvCountry;
    @BindView(R.id.frg_power_tv_province)
    TextView mTvProvince;
    @BindView(R.id.frg_power_tv_city)
    TextView mTvCity;
    @BindView(R.id.frg_power_tv_region)
    TextView mTvRegion;

    /**
     * The user whose plants are listed; it starts as the stored user and is replaced when an
     * agency is picked in UserManagerActivity.
     */
    private UserInfoEntity currentUser;
    private String searchKeyword = "";//搜索关键字
    private CountryRegionEntity country;//国家
    private StateEntity state;//省
    private CityEntity city;//市
    private RegionEntity region;//区
    private String countryName = "";//国家名称
    private String provinceName = "";//省名称
    private String cityName = "";//市名称
    private String regionName = "";//区名称
    /**
     * Empty means no capacity filter; otherwise it holds the picked item's text unchanged.
     */
    private String capacityValue = "";//容量Code
    private String statusCode = "";//状态码
    private AreaPickerPopup areaDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_power;
    }

    @Override
    public void initViews() {
        setTopBar(getString(R.string.kTabEnergy), false);
    }

    @Override
    public void initData() {
        // loadData dereferences currentUser, so this must run before the first load.
        currentUser = UserInfoStore.getUserInfo();
    }

    @OnClick(R.id.layout_search_tv_search)
    public void clickSearch() {
        // The keyword is read only here, so typing without pressing search leaves the filter
        // unchanged.
        searchKeyword = mEtSearch.getText().toString();
        mSwipeLayout.autoRefresh();
    }

    @OnClick(R.id.frg_power_tv_agency)
    public void clickAgency() {
        Bundle bundle = new Bundle();
        // The answer comes back in onActivityResult under request code 2210.
        bundle.putString("flag", "select");
        openActivityForResult(UserManagerActivity.class, 2210, bundle);
    }

    @OnClick(R.id.frg_power_tv_capacity)
    public void clickCapaticy() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.kSearchCapacity)
                .items(mEnergySizeArray)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // The item "无" or "Empty" clears the filter; any other label is sent as
                        // is, so picking an item "100" sets capacityValue to "100".
                        if ("无".equals(text) || "Empty".equals(text)) {
                            mTvCapacity.setText("");
                            capacityValue = "";
                        } else {
                            mTvCapacity.setText(text);
                            capacityValue = String.valueOf(text);
                        }
                    }
                }).show();
    }

    @OnClick(R.id.frg_power_tv_status)
    public void clickStatus() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.kSelectStatus)
                .items(mEnergyStatusArray)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // For the clearing item only the label is blanked; the code at the same
                        // index is still stored, so the server receives whatever that array slot
                        // holds.
                        if ("无".equals(text) || "Empty".equals(text)) {
                            mTvStatus.setText("");
                            statusCode = mEnergyStatusCodeArray[which];
                        } else {
                            mTvStatus.setText(text);
                            statusCode = mEnergyStatusCodeArray[which];
                        }
                    }
                }).show();
    }

    @OnClick(R.id.frg_power_tv_country)
    public void clickCountry() {
        // The chosen country returns in onActivityResult under request code 2209.
        openActivityForResult(SwitchCountryActivity.class, 2209, null);
    }

    @OnClick({R.id.frg_power_tv_province, R.id.frg_power_tv_city, R.id.frg_power_tv_region})
    public void clickArea() {
        // Province, city and region depend on the country, so the popup opens only once mTvCountry
        // has text and is given that country's name.
        if (TextUtils.isEmpty(mTvCountry.getText().toString())) {
            CommonUtil.showToast(getString(R.string.sToastCountryEmpty));
        } else {
            areaDialog = new AreaPickerPopup(getActivity(), mTvCountry.getText().toString(), new AreaPickerPopup.OnAreaSelectedListener() {
                @Override
                public void onAreaSelected(StateEntity state, CityEntity city, RegionEntity region) {
                    // The picked entities are kept, and their names are copied into both the
                    // labels and the string filters that loadData sends.
                    PowerFragment.this.state = state;
                    PowerFragment.this.city = city;
                    PowerFragment.this.region = region;
                    mTvProvince.setText(PowerFragment.this.state.getName());
                    mTvCity.setText(PowerFragment.this.city.getName());
                    mTvRegion.setText(PowerFragment.this.region.getName());
                    provinceName = PowerFragment.this.state.getName();
                    cityName = PowerFragment.this.city.getName();
                    regionName = PowerFragment.this.region.getName();
                }
            });
            // Anchored to the bottom centre of the activity's decor view, so it covers the whole
            // window width.
            areaDialog.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void initListViews(View view) {
        // The base fragment drives refresh and paging through these two views, so they are looked
        // up here by id.
        mSwipeLayout = view.findViewById(R.id.swipe_layout);
        mRecyclerView = view.findViewById(R.id.frg_power_recycler);
    }

    @Override
    public void loadData() {
        // The user id is sent as a string; page and pageSize come from the base fragment, and
        // unset filters go out as empty strings.
        RequestManager.getInstance().listPlants(String.valueOf(currentUser.getUser_id()), page, pageSize,
                searchKeyword, countryName, provinceName, cityName, regionName, capacityValue, statusCode, listCallback);
    }

    @Override
    public String decodeResponse(String response) throws Exception {
        // JSONObject throws if the body is not an object or lacks "p_list"; the exception passes
        // on to the caller.
        JSONObject jsonObject = new JSONObject(response);
        return jsonObject.getString("p_list");
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // The adapter and the click handler share this list, so position indexes the same plants
        // that are on screen.
        items = new ArrayList<>();
        PowerAdapter adapter = new PowerAdapter(getActivity(), items);
        adapter.setOnItemClickListener(new PowerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The clicked plant is passed whole as "energyInfo".
                bundle.putSerializable("energyInfo", items.get(position));
                openActivityWithExtras(EnergyDetailActivity.class, bundle);
            }
        });
        return adapter;
    }

    @Override
    public TypeToken getListType() {
        // The anonymous subclass keeps List<PlantEntity> available at runtime, which Gson needs to
        // build typed elements.
        return new TypeToken<List<PlantEntity>>() {
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; data is read only on RESULT_OK.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 2209) {
                country = (CountryRegionEntity) data.getSerializableExtra("country");
                // A country with an empty name clears the country filter instead of setting it.
                if (!TextUtils.isEmpty(country.getName())) {
                    countryName = country.getName();
                    mTvCountry.setText(country.getName());
                    LocationDataLoader.getStatesByCountry(country.getName());
                } else {
                    countryName = "";
                    mTvCountry.setText("");
                }
                // Sub-areas picked for the old country are cleared, and fresh empty entities
                // replace the old selections.
                mTvProvince.setText("");
                mTvCity.setText("");
                mTvRegion.setText("");
                provinceName = "";
                regionName = "";
                cityName = "";
                state = new StateEntity();
                city = new CityEntity();
                region = new RegionEntity();
            } else if (requestCode == 2210) {
                AgencyUserEntity user = (AgencyUserEntity) data.getSerializableExtra("userInfo");
                currentUser = new UserInfoEntity();
                // A returned id of 0 reverts to the stored user and blanks the label; otherwise
                // the new entity carries only the id, as a string (57 becomes "57"), and the name.
                if (user.getUser_id() == 0) {
                    currentUser = UserInfoStore.getUserInfo();
                    mTvAgency.setText("");
                } else {
                    currentUser.setUser_id(String.valueOf(user.getUser_id()));
                    currentUser.setUser_name(user.getUser_name());
                    mTvAgency.setText(currentUser.getUser_name());
                }
            }
        }
    }
}

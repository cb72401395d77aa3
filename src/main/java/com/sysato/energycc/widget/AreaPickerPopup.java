/*
 * Full-screen popup with three linked wheels for province, city and district. Provinces come from
 * LocationDataLoader filtered by the initial area; moving a wheel reloads the lists below it and
 * resets them to their first item, keeping the selected fields matched to the wheels. Tapping the
 * dimmed area or cancel closes without a callback, while finish blanks any "----" names and passes
 * the three selections to the listener.
 */
package com.sysato.energycc.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sysato.energycc.R;
import com.sysato.energycc.adapter.AreaWheelAdapter;
import com.sysato.energycc.chart.LocationDataLoader;
import com.sysato.energycc.entity.CityEntity;
import com.sysato.energycc.entity.RegionEntity;
import com.sysato.energycc.entity.StateEntity;

import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 * 选择城市popup
 */
public class AreaPickerPopup extends PopupWindow implements OnWheelChangedListener {

    private Activity activity;

    /**
     * Current choices, set by updateCities, updateDistricts and onChanged; they stay null until
     * initWheels runs in the constructor.
     */
    private StateEntity selectedProvince;
    private CityEntity selectedCity;
    private RegionEntity selectedDistrict;

    /**
     * Lists backing the wheels; cities and districts are replaced each time a higher wheel moves.
     */
    private List<StateEntity> provinces;
    private List<CityEntity> cities;
    private List<RegionEntity> districts;

    private View mView;
    private View translateView;
    private TextView cancelButton;
    private TextView finishButton;
    private WheelView provinceWheel, cityWheel, districtWheel;

    private String initialArea;

    public interface OnAreaSelectedListener {
        void onAreaSelected(StateEntity province, CityEntity city, RegionEntity district);
    }

    public AreaPickerPopup(Activity context, String initialArea, final OnAreaSelectedListener listener) {
        super(context);
        this.activity = context;
        this.initialArea = initialArea;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.layout_pop_area, null);

        translateView = mView.findViewById(R.id.are_select_view_translate);
        cancelButton = mView.findViewById(R.id.are_select_tv_cancel);
        finishButton = mView.findViewById(R.id.area_select_tv_finish);

        provinceWheel = mView.findViewById(R.id.area_select_wheel_province);
        cityWheel = mView.findViewById(R.id.area_select_wheel_city);
        districtWheel = mView.findViewById(R.id.area_select_wheel_district);

        translateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The blanking mutates the entity objects taken from the current lists, not
                // copies.
                if ("----".equals(selectedProvince.getName())) {
                    selectedProvince.setName("");
                }
                if ("----".equals(selectedCity.getName())) {
                    selectedCity.setName("");
                }
                if ("----".equals(selectedDistrict.getName())) {
                    selectedDistrict.setName("");
                }
                listener.onAreaSelected(selectedProvince, selectedCity, selectedDistrict);
                dismiss();
            }
        });

        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // ARGB colour with alpha 0xB0, a mostly opaque black that dims the screen behind the
        // wheels.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        initWheels();
    }

    private void initWheels() {
        provinces = LocationDataLoader.getStates(initialArea);
        AreaWheelAdapter<StateEntity> provinceAdapter = new AreaWheelAdapter<>(activity, provinces);
        provinceWheel.setViewAdapter(provinceAdapter);
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        districtWheel.addChangingListener(this);

        provinceWheel.setVisibleItems(5);
        cityWheel.setVisibleItems(5);
        districtWheel.setVisibleItems(5);

        // Loads cities and districts for the province at the wheel's current position, so all
        // three selections are set before the popup is shown.
        updateCities();
        updateDistricts();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == provinceWheel) {
            updateCities();
        } else if (wheel == cityWheel) {
            updateDistricts();
        } else if (wheel == districtWheel) {
            // Nothing depends on the district, so only the selection changes.
            selectedDistrict = districts.get(newValue);
        }
    }


    /**
     * Reads the province wheel position, loads that province's cities, rewinds the city wheel to 0
     * and then cascades into the districts.
     */
    private void updateCities() {
        int provinceIndex = provinceWheel.getCurrentItem();
        selectedProvince = provinces.get(provinceIndex);
        cities = LocationDataLoader.getCitiesByState(selectedProvince.getName());
        AreaWheelAdapter<CityEntity> cityAdapter = new AreaWheelAdapter<>(activity, cities);
        cityWheel.setViewAdapter(cityAdapter);
        cityWheel.setCurrentItem(0);
        updateDistricts();
    }

    private void updateDistricts() {
        int cityIndex = cityWheel.getCurrentItem();
        // Throws if the loader returned fewer cities than the wheel index, for example an empty
        // list.
        selectedCity = cities.get(cityIndex);
        districts = LocationDataLoader.getRegions(selectedProvince.getName(), selectedCity.getName());
        AreaWheelAdapter<RegionEntity> districtAdapter = new AreaWheelAdapter<>(activity, districts);
        districtWheel.setViewAdapter(districtAdapter);
        districtWheel.setCurrentItem(0);
        // Requires at least one district; an empty list throws here and leaves the previous
        // district selected.
        selectedDistrict = districts.get(0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}

/*
 * Shows every country from the location loader in a sorted, indexable list and returns the one the
 * user picks to the calling activity. initData copies the loaded countries into its own list,
 * sorts that list and gives the same list to the adapter, so a list-view position and an index
 * into countries name the same entry. Touching a letter on the side bar scrolls to that letter's
 * section. Tapping a row or the clear action sets a RESULT_OK result under the "country" extra and
 * finishes.
 */
package com.sysato.energycc.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.energycc.R;
import com.sysato.energycc.adapter.CitySelectAdapter;
import com.sysato.energycc.base.BaseActivity;
import com.sysato.energycc.chart.CountryRegionComparator;
import com.sysato.energycc.chart.LocationDataLoader;
import com.sysato.energycc.entity.CountryRegionEntity;
import com.sysato.energycc.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SwitchCountryActivity extends BaseActivity {

  @BindView(R.id.tv_top_clear)
  TextView mTvClear;
  @BindView(R.id.switch_country_listView)
  ListView mLvCountry;
  @BindView(R.id.switch_country_sbar)
  SideBar mLetterBar;
  @BindView(R.id.switch_country_tv_letter)
  TextView mTvLetter;

  private CitySelectAdapter adapter;
  private List<CountryRegionEntity> countries;

  @Override
  public int getLayoutId() {
    return R.layout.activity_switch_country;
  }

  @Override
  public void initViews() {
    showTopTitle(getString(R.string.kTitleSelectCountry));
    // Makes the top-bar clear action visible on this screen; clickClear handles its taps.
    mTvClear.setVisibility(View.VISIBLE);
  }

  @Override
  public void initData() {
    // Sorting a new list means the loader's own list keeps its order.
    countries = new ArrayList<>();
    countries.addAll(LocationDataLoader.getInstance().loadLocation().getCountrys());
    Collections.sort(countries, new CountryRegionComparator());
    adapter = new CitySelectAdapter(this, countries);
    mLvCountry.setAdapter(adapter);
    mLetterBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
      @Override
      public void onTouchingLetterChanged(String letter) {
        // Only the first character of the touched letter is used, and a result of -1 leaves the
        // list where it is.
        int position = adapter.getPositionForSection(letter.charAt(0));
        if (position != -1) {
          mLvCountry.setSelection(position);
        }
      }
    });
    mLvCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent();
        // i indexes countries directly, which matches the adapter's rows because both use the same
        // sorted list.
        intent.putExtra("country", countries.get(i));
        setResult(Activity.RESULT_OK, intent);
        finish();
      }
    });
  }

  @OnClick(R.id.tv_top_clear)
  public void clickClear() {
    Intent intent = new Intent();
    // An empty entity, not null, is returned, so the caller still gets a "country" extra with
    // RESULT_OK.
    intent.putExtra("country", new CountryRegionEntity());
    setResult(Activity.RESULT_OK, intent);
    finish();
  }
}

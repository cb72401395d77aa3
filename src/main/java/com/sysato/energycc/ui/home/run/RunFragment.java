/*
 * Shows statistics for one plant as a list and as a bar chart, for a chosen parameter and period.
 * The user picks the plant in EnergyManagerActivity, the parameter from a dialog, and the period
 * with month, year and all tabs plus a year-month picker. Each pick updates the shared fields
 * plant, paramCode or selectedDate and then goes through reloadIfReady, which calls loadData only
 * when all three are set. loadData asks RequestManager for the statistics, decodeResponse passes
 * on the v_list part, and on success the rows in items are copied into barEntries and xLabels for
 * the chart. The switch toggles between the chart and the list's state view.
 */
package com.sysato.energycc.ui.home.run;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.gson.reflect.TypeToken;
import com.kyleduo.switchbutton.SwitchButton;
import com.sysato.energycc.R;
import com.sysato.energycc.adapter.DataListAdapter;
import com.sysato.energycc.api.RequestManager;
import com.sysato.energycc.base.RecyclerFragment;
import com.sysato.energycc.chart.ChartStyler;
import com.sysato.energycc.chart.UserInfoStore;
import com.sysato.energycc.entity.PlantEntity;
import com.sysato.energycc.entity.UserInfoEntity;
import com.sysato.energycc.ui.main.EnergyManagerActivity;
import com.sysato.energycc.utils.DateUtils;
import com.sysato.energycc.utils.DialogUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RunFragment extends RecyclerFragment<Map<String, Object>> {

	@BindView(R.id.frg_run_ll_energy)
	LinearLayout mLlEnergy;
	@BindView(R.id.frg_run_tv_energy)
	TextView mTvEnergy;
	@BindView(R.id.frg_run_tv_month)
	TextView mTvMonth;
	@BindView(R.id.frg_run_tv_year)
	TextView mTvYear;
	@BindView(R.id.frg_run_tv_all)
	TextView mTvAll;
	@BindView(R.id.frg_run_ll_date)
	LinearLayout mLlDate;
	@BindView(R.id.frg_run_tv_date)
	TextView mTvDate;
	@BindView(R.id.frg_run_tv_type)
	TextView mTvType;
	@BindView(R.id.frg_run_sb)
	SwitchButton mSbChart;
	@BindView(R.id.frg_run_bChart)
	BarChart mBChart;

	/**
	 * Bar values and their time labels are kept at the same index: entry i has x = i, and the axis
	 * formatter reads label i for it.
	 */
	List<BarEntry> barEntries;
	List<String> xLabels;
	private UserInfoEntity userInfo;
	private PlantEntity plant;

	private Calendar calendar;

	private String[] paramCodes;
	private String[] paramValues;
	/**
	 * 1 is month, 2 is year and 3 is all; it sets the date format sent and how axis labels are
	 * cut.
	 */
	private int dateType = 0;
	/**
	 * Date sent to the server: yyyy-MM in month view, yyyy in year view, or "all".
	 */
	private String selectedDate = "";
	/**
	 * Last year-month picked in the dialog. While it is empty, the tabs fall back to the current
	 * calendar month or year.
	 */
	private String customDate = "";
	private String paramCode = "";

	@Override
	public int getLayoutId() {
		return R.layout.fragment_run;
	}

	@Override
	public void initViews() {
		setTopBar(getResources().getString(R.string.kTabReport), false);
		mSbChart.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked shows the chart and hides the list's state view; unchecked does the
				// reverse.
				if (isChecked) {
					mBChart.setVisibility(View.VISIBLE);
					stateView.setVisibility(View.GONE);
				} else {
					mBChart.setVisibility(View.GONE);
					stateView.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	public void initData() {
		xLabels = new ArrayList<>();
		userInfo = UserInfoStore.getUserInfo();
		calendar = Calendar.getInstance();

		paramCodes = getResources().getStringArray(R.array.array_sdata_parameter_code);
		paramValues = getResources().getStringArray(R.array.array_sdata_parameter_value);

		// Month is the starting tab. When initData first runs paramCode is still empty, so no load
		// starts here, which matters because barEntries only exists after initChart.
		clickMonth();
		initChart();
	}

	@Override
	public void initListViews(View view) {
		initStateViews();
		items = new ArrayList<Map<String, Object>>();
		mSwipeLayout = view.findViewById(R.id.swipe_layout);
		mRecyclerView = view.findViewById(R.id.frg_run_recycler);
		// Pulling to refresh is turned off; in this class loadData is only reached through
		// reloadIfReady.
		mSwipeLayout.setMode(PtrFrameLayout.Mode.NONE);
		autoRefresh = false;
	}

	@OnClick(R.id.frg_run_ll_energy)
	public void clickSelectEnergy() {
		Bundle bundle = new Bundle();
		bundle.putString("flag", "select");
		// Request code 100 is matched in onActivityResult, which reads the chosen plant back.
		openActivityForResult(EnergyManagerActivity.class, 100, bundle);
	}

	@OnClick(R.id.frg_run_tv_month)
	public void clickMonth() {
		dateType = 1;
		if (TextUtils.isEmpty(customDate)) {
			// Calendar.MONTH counts from 0, so 1 is added: January gives 1, written as two digits
			// after the year and a dash.
			selectedDate = new StringBuilder().append(calendar.get(Calendar.YEAR))
					.append("-")
					.append(DialogUtils.formatTwoDigits(calendar.get(Calendar.MONTH) + 1))
					.toString();
		} else {
			selectedDate = customDate;
		}
		mTvDate.setText(selectedDate);
		updateDateTabs();
		if (mSwipeLayout != null) {
			reloadIfReady();
		}
	}

	@OnClick(R.id.frg_run_tv_year)
	public void clickYear() {
		dateType = 2;
		if (TextUtils.isEmpty(customDate)) {
			selectedDate = String.valueOf(calendar.get(Calendar.YEAR));
		} else {
			// A picked month keeps its year: a customDate in yyyy-MM form is cut to yyyy.
			selectedDate = DateUtils.convertDateFormat(customDate, "yyyy-MM", "yyyy");
		}
		mTvDate.setText(selectedDate);
		updateDateTabs();
		reloadIfReady();
	}

	@OnClick(R.id.frg_run_tv_all)
	public void clickAll() {
		dateType = 3;
		// The literal "all" is sent as the date, and the date text is left as it was.
		selectedDate = "all";
		updateDateTabs();
		reloadIfReady();
	}

	@OnClick(R.id.frg_run_tv_date)
	public void clickDate() {
		showDatePicker();
	}

	@OnClick(R.id.frg_run_tv_type)
	public void clickType() {
		new MaterialDialog.Builder(getActivity()).title(R.string.kSelectParamType)
				.items(paramValues)
				.itemsCallback(new MaterialDialog.ListCallback() {
					@Override
					public void onSelection(MaterialDialog dialog, View view, int position, CharSequence text) {
						mTvType.setText(text);
						// Dialog items come from paramValues, so position indexes the matching
						// code in paramCodes; the two arrays must stay in the same order.
						paramCode = paramCodes[position];
						reloadIfReady();
					}
				}).show();
	}

	@Override
	public void loadData() {
		showProgress("");
		// Without a chosen plant an empty plant id would be sent; reloadIfReady prevents this by
		// checking the plant name text first.
		RequestManager.getInstance().getPlantStatistics(String.valueOf(userInfo.getUser_id()),
				plant == null ? "" : plant.getPlant_id(),
				paramCode,
				selectedDate,
				new ListCallback() {
					@Override
					public void onSuccess(String bean) {
						super.onSuccess(bean);
						// Both lists are cleared before refilling, so a new period or parameter
						// never mixes with the old bars.
						barEntries.clear();
						xLabels.clear();
						if (items != null) {
							for (int i = 0; i < items.size(); i++) {
								Map<String, Object> itemMap = items.get(i);
								// Each row's value is parsed from its text form and placed at x =
								// i; its time string goes to xLabels at the same index.
								BarEntry barEntry = new BarEntry(i, Float.valueOf(String.valueOf(itemMap.get("value"))));
								xLabels.add(String.valueOf(itemMap.get("time")));
								barEntries.add(barEntry);
							}
						}
						if (barEntries != null && barEntries.size() > 0) {
							BarDataSet dataSet = new BarDataSet(barEntries, "time");
							dataSet.setColors(ChartStyler.getBarColors(getActivity()));
							BarData barData = new BarData(dataSet);
							barData.setDrawValues(false);
							barData.setValueTextSize(10f);
							barData.setBarWidth(0.9f);
							mBChart.setData(barData);
							mBChart.invalidate();
						}
						else
						{
							// With no rows the old data is removed, so the chart shows empty
							// rather than the previous result.
							mBChart.setData(null);
							mBChart.invalidate();
						}

					}

					@Override
					public void onFailure(String status, String errorMessage) {
						super.onFailure(status, errorMessage);
					}
				});
	}

	@Override
	public String decodeResponse(String responseString) throws Exception {
		JSONObject jsonObject = new JSONObject(responseString);
		// Only the v_list field of the response is passed on; getListType reads it as a list of
		// string-keyed maps.
		return jsonObject.getString("v_list");
	}

	@Override
	public RecyclerView.Adapter createAdapter() {
		// A fresh list is given to the adapter. loadData builds the chart from the items field, so
		// the list and the chart show the same rows while the field holds this list.
		items = new ArrayList<Map<String, Object>>();
		DataListAdapter adapter = new DataListAdapter(getActivity(), items);
		adapter.setOnItemClickListener(new DataListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {

			}
		});
		return adapter;
	}

	@Override
	public TypeToken getListType() {
		return new TypeToken<List<Map<String, Object>>>() {
		};
	}

	private void showDatePicker() {
		DialogUtils.showYearMonthPicker(getActivity(), new DialogUtils.DateSelectListener() {
			@Override
			public void onDateSelected(String year, String month, String day, String date) {
				switch (dateType) {
					case 1:
						customDate = date;
						// customDate keeps the full year-month in both views, so switching between
						// month and year keeps the pick.
						selectedDate = date;
						mTvDate.setText(selectedDate);
						reloadIfReady();
						break;
					case 2:
						customDate = date;
						// Year view sends only the year part of the picked year-month.
						selectedDate = DateUtils.toYearFromYearMonth(date);
						mTvDate.setText(selectedDate);
						reloadIfReady();
						break;
					// In the all view the pick is stored but nothing is reloaded, and "all" stays
					// the date sent.
					default:
						customDate = date;
						mTvDate.setText(date);
						break;
				}

			}
		});
	}

	private void initChart() {
		barEntries = new ArrayList<>();
		// X axis labels follow the selected period: day for month view, month for year view, year for all
		ChartStyler.styleBarChart(mBChart,new IAxisValueFormatter() {
			@Override
			public String getFormattedValue(float value, AxisBase axis) {
				// Axis positions left of the first bar get no label.
				if (value < 0) {
					return "";
				}
				if (xLabels != null && xLabels.size() > 0) {
					// Example: with three labels, value 2 shows the part of xLabels.get(2) that
					// fits dateType, and value 3 is past the end and is shown as the raw number. A
					// dateType outside 1 to 3 also ends at the raw number below.
					if ((int) value < xLabels.size()) {
						if (1 == dateType) {
							return DateUtils.toDayFromDate(xLabels.get((int) value));
						} else if (2 == dateType) {
							return DateUtils.toMonthFromDate(xLabels.get((int) value));
						} else if (3 == dateType) {
							return DateUtils.toYearFromDate(xLabels.get((int) value));
						}
					} else {
						return String.valueOf(value);
					}
				}
				return String.valueOf(value);
			}
		});
	}

	// Loads only once a plant, a parameter and a date are chosen
	private void reloadIfReady() {
		if (!TextUtils.isEmpty(mTvEnergy.getText().toString())) {
			if (!TextUtils.isEmpty(paramCode)) {
				if (!TextUtils.isEmpty(selectedDate)) {
					loadData();
				}
			}
		}
	}

	private void updateDateTabs() {
		// All three tabs are reset to gray first, then only the one for dateType is made blue.
		mTvMonth.setTextColor(getResources().getColor(R.color.defalut_text_color));
		mTvMonth.setBackground(getResources().getDrawable(R.drawable.shape_btn_full_gray));
		mTvYear.setTextColor(getResources().getColor(R.color.defalut_text_color));
		mTvYear.setBackground(getResources().getDrawable(R.drawable.shape_btn_full_gray));
		mTvAll.setTextColor(getResources().getColor(R.color.defalut_text_color));
		mTvAll.setBackground(getResources().getDrawable(R.drawable.shape_btn_full_gray));
		if (1 == dateType) {
			mTvMonth.setTextColor(getResources().getColor(R.color.white));
			mTvMonth.setBackground(getResources().getDrawable(R.drawable.shape_btn_full_blue));
		} else if (2 == dateType) {
			mTvYear.setTextColor(getResources().getColor(R.color.white));
			mTvYear.setBackground(getResources().getDrawable(R.drawable.shape_btn_full_blue));
		} else if (3 == dateType) {
			mTvAll.setTextColor(getResources().getColor(R.color.white));
			mTvAll.setBackground(getResources().getDrawable(R.drawable.shape_btn_full_blue));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (Activity.RESULT_OK == resultCode) {
			if (requestCode == 100) {
				// The plant name in mTvEnergy is what reloadIfReady checks to know that a plant is
				// chosen.
				plant = (PlantEntity) data.getSerializableExtra("energyInfo");
				mTvEnergy.setText(plant.getName());
				reloadIfReady();
			}
		}
	}
}

/*
 * Shows one plant's live output, the local weather and an energy history chart, and reloads them
 * on a pull-down refresh. The plant comes in through newInstance's arguments, and its id keys both
 * the real-time request and the history request; showPowerStats scales the real-time figures into
 * unit-suffixed text. The four mode handlers set timeMode and selectedDateText, restyle the mode
 * buttons and call loadChartData. That call rebuilds the shared timeLabels and entry lists and
 * draws them as a line chart in day mode or a bar chart in the other modes; the axis formatters
 * read the same lists and timeMode whenever a chart draws. Address and weather appear only after
 * setPlantRequest is called from outside.
 */
package com.sysato.energycc.ui.energy;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysato.energycc.R;
import com.sysato.energycc.api.DataCallback;
import com.sysato.energycc.api.RequestCallback;
import com.sysato.energycc.api.RequestManager;
import com.sysato.energycc.api.WeatherApi;
import com.sysato.energycc.base.BaseFragment;
import com.sysato.energycc.chart.ChartStyler;
import com.sysato.energycc.entity.PlantEntity;
import com.sysato.energycc.entity.PlantRequestVO;
import com.sysato.energycc.entity.RealDataResponse;
import com.sysato.energycc.entity.WeatherEntity;
import com.sysato.energycc.ui.main.MapNaviActivity;
import com.sysato.energycc.utils.DateUtils;
import com.sysato.energycc.utils.DialogUtils;
import com.sysato.energycc.utils.LogUtils;
import com.sysato.energycc.utils.ViewUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.frg_home_swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.frg_home_tv_status)
    TextView mTvStatus;
    @BindView(R.id.frg_home_tv_address)
    TextView mTvAddress;
    @BindView(R.id.frg_home_tv_sunrise)
    TextView mTvSunrize;
    @BindView(R.id.frg_home_tv_sunset)
    TextView mTvSunset;
    @BindView(R.id.frg_home_tv_temp)
    TextView mTvTemp;
    @BindView(R.id.frg_home_tv_hum)
    TextView mTvHum;
    @BindView(R.id.frg_home_power)
    TextView mTvPower;
    @BindView(R.id.frg_home_day_e)
    TextView mTvDayE;
    @BindView(R.id.frg_home_total_e)
    TextView mTvTotalE;
    @BindView(R.id.frg_home_tv_date)
    TextView mTvDate;
    @BindView(R.id.frg_home_tv_day)
    TextView mTvDay;
    @BindView(R.id.frg_home_tv_month)
    TextView mTvMonth;
    @BindView(R.id.frg_home_tv_year)
    TextView mTvYear;
    @BindView(R.id.frg_home_tv_all)
    TextView mTvAll;
    @BindView(R.id.frg_home_lChart)
    LineChart mLChart;
    @BindView(R.id.frg_home_bChart)
    BarChart mBChart;

    private PlantRequestVO plantRequest;
    private Calendar calendar;

    private int timeMode = 0;       //0 = day，1 = month, 2 = year, 3 = all

    /**
     * Last date chosen in the picker; empty until then, so the mode handlers build their date text
     * from calendar instead.
     */
    private String pickedDate;
    /**
     * Date key sent with the history request and shown in mTvDate: a full date, a year-month, a
     * year or "all", depending on timeMode.
     */
    private String selectedDateText;

    private RealDataResponse realData;

    /**
     * Index-aligned with lineEntries or barEntries: the entry with x = i has its time string at
     * timeLabels.get(i), which the axis formatters look up.
     */
    private List<String> timeLabels;
    private List<Entry> lineEntries;
    private List<BarEntry> barEntries;
    /**
     * Raw "v_list" rows from the last history answer, each read through its "time" and "value"
     * keys; null when the answer had no list.
     */
    private List<Map<String, String>> valueList;
    private PlantEntity plant;

    private String mParameter = "inv_op";   //inv_op,inv_y
    /**
     * Counts the history requests; only the answer to the latest one is shown, so a late answer
     * for an earlier mode or date is dropped.
     */
    private int chartRequest = 0;

    private static final String ENERGY_KEY = "energy";

    /**
     * Stores the plant as a Serializable under ENERGY_KEY; onCreate reads it back, so the fragment
     * must be built through this method to have a plant.
     */
    public static HomeFragment newInstance(PlantEntity plant) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putSerializable(ENERGY_KEY, plant);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            plant = (PlantEntity) getArguments().getSerializable(ENERGY_KEY);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        timeLabels = new ArrayList<>();
        // Captured once, so "today" in the mode handlers means the day the fragment was set up,
        // unless a date was picked.
        calendar = Calendar.getInstance();
        // Each clickDay call sends a history request and raises chartRequest; the second call
        // below supersedes this one, so only the later answer is drawn.
        clickDay();

        loadRealData();
        clickDay();
        // lineEntries and barEntries are created here and in setupBarChart; the history callback
        // clears and fills them, so these must exist before any history answer is handled.
        setupLineChart();
        setupBarChart();

        // A pull-down reloads the real-time figures and asks the hosting activity, which must be
        // an EnergyDetailActivity, to reload plant data; the indicator is cleared by whichever
        // callback below finishes.
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRealData();
                ((EnergyDetailActivity) getActivity()).loadPlantData();
            }
        });
    }

    private void loadRealData() {
        // The empty second argument is passed as is; the answer is parsed straight into
        // RealDataResponse by Gson.
        RequestManager.getInstance().getPlantRealData(plant.getPlant_id(), "", new RequestCallback() {
            @Override
            public void onSuccess(String jsonResponse) {
                LogUtils.debugMyLog(jsonResponse);
                realData = new Gson().fromJson(jsonResponse, RealDataResponse.class);

                // Gson gives null for an empty body; an empty RealDataResponse keeps
                // showPowerStats from dereferencing null.
                if (realData == null) {
                    realData = new RealDataResponse();
                }

                showPowerStats();

                if (mSwipeRefresh.isRefreshing()) {
                    mSwipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Both outcomes stop the refresh indicator so a failed pull-down does not spin
                // forever.
                hideProgress();
                if (mSwipeRefresh.isRefreshing()) {
                    mSwipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Picks the history parameter from timeMode, fetches the data for selectedDateText and redraws
     * the chart that matches the mode; only the newest request's answer is drawn.
     */
    public void loadChartData() {
        // Day mode asks for "inv_op" and every other mode for "inv_y", in step with the line/bar
        // split below.
        if (timeMode == 0) {
            mParameter = "inv_op";
        } else {
            mParameter = "inv_y";
        }

        showProgress("");

        // Captures this request's number; the callback compares it with chartRequest, so if the
        // user switches from day to month before the day answer arrives, the day answer finds 2 !=
        // 1... rather, request 1 != current 2, and returns without touching the charts.
        final int request = ++chartRequest;
        RequestManager.getInstance().getPlantHisData(plant.getPlant_id(), mParameter, selectedDateText, -1, -1, new RequestCallback() {
            @Override
            public void onSuccess(String jsonResponse) {
                // A dropped answer leaves the progress shown; the newer request's own answer or
                // failure hides it.
                if (request != chartRequest) {
                    return;
                }
                lineEntries.clear();
                barEntries.clear();
                timeLabels.clear();
                // Reset so that a missing or empty "v_list" leaves valueList null and the chart is
                // cleared below instead of showing the previous data.
                valueList = null;
                try {
                    JSONObject object = new JSONObject(jsonResponse);
                    // getString throws JSONException when "v_list" is absent; the catch lets the
                    // method fall through with valueList null.
                    String valueListJson = object.getString("v_list");
                    if (!TextUtils.isEmpty(valueListJson)) {
                        valueList = new Gson().fromJson(valueListJson, new TypeToken<List<Map<String, String>>>() {
                        }.getType());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (valueList != null) {
                    // Each row becomes one entry with x equal to its index and y parsed from
                    // "value"; for rows [{time:a, value:"1.5"}, {time:b, value:"2"}] this gives
                    // (0, 1.5) and (1, 2.0) with labels [a, b].
                    for (int i = 0; i < valueList.size(); i++) {
                        if (timeMode == 0) {
                            Map<String, String> tmp = valueList.get(i);
                            Entry entry = new Entry(i, Float.valueOf(tmp.get("value")));
                            timeLabels.add(tmp.get("time"));
                            lineEntries.add(entry);
                        } else {
                            Map<String, String> tmp = valueList.get(i);
                            BarEntry entry = new BarEntry(i, Float.valueOf(tmp.get("value")));
                            timeLabels.add(tmp.get("time"));
                            barEntries.add(entry);
                        }
                    }
                }

                // The mode is read again here rather than captured with the request, so the chart
                // type follows the mode current when the answer arrives.
                if (timeMode == 0) {
                    if (lineEntries != null && lineEntries.size() > 0) {
                        LineDataSet modelSet = new LineDataSet(lineEntries, "time");
                        modelSet.setDrawValues(false);
                        LineData lineData = new LineData(modelSet);
                        lineData.setValueTextSize(10);
                        mLChart.setData(lineData);
                        mLChart.invalidate();
                    } else {
                        // Null data clears the chart so an empty day shows nothing rather than the
                        // last plotted series.
                        mLChart.setData(null);
                        mLChart.invalidate();
                    }
                    mBChart.setVisibility(View.GONE);
                    mLChart.setVisibility(View.VISIBLE);
                } else {
                    if (barEntries != null && barEntries.size() > 0) {
                        BarDataSet modelSet = new BarDataSet(barEntries, "time");
                        modelSet.setColors(ChartStyler.getBarColors(getActivity()));
                        BarData barData = new BarData(modelSet);
                        barData.setDrawValues(false);
                        barData.setValueTextSize(10);
                        // With entries one x unit apart, a width of 0.9 leaves a 0.1 gap between
                        // bars.
                        barData.setBarWidth(0.9f);
                        mBChart.setData(barData);
                        mBChart.invalidate();
                    } else {
                        mBChart.setData(null);
                        mBChart.invalidate();
                    }

                    mLChart.setVisibility(View.GONE);
                    mBChart.setVisibility(View.VISIBLE);
                }

                hideProgress();

            }

            @Override
            public void onFailure(String code, String msg) {
                hideProgress();
            }
        });


    }

    @OnClick(R.id.frg_home_tv_day)
    public void clickDay() {
        // Switches to day mode; the text is a picked full date if one exists, otherwise today's
        // year-month-day from calendar.
        timeMode = 0;

        if (TextUtils.isEmpty(pickedDate)) {
            StringBuilder dateBits = new StringBuilder();
            // Calendar.MONTH counts from 0, so 1 is added before formatting; month index 2 becomes
            // month 3.
            dateBits.append(calendar.get(Calendar.YEAR))
                    .append("-")
                    .append(DialogUtils.formatTwoDigits(calendar.get(Calendar.MONTH) + 1))      //month start from 0
                    .append("-")
                    .append(DialogUtils.formatTwoDigits(calendar.get(Calendar.DAY_OF_MONTH)));  //day

            selectedDateText = dateBits.toString();
        } else {
            selectedDateText = pickedDate;
        }
        mTvDate.setText(selectedDateText);
        refreshTimeModeButtons();
        loadChartData();
    }

    @OnClick(R.id.frg_home_tv_month)
    public void clickMonth() {
        timeMode = 1;
        // Month mode uses only year and month, taken from calendar or cut from the picked date.
        if (TextUtils.isEmpty(pickedDate)) {
            StringBuilder dateBits = new StringBuilder();
            dateBits.append(calendar.get(Calendar.YEAR))
                    .append("-")
                    .append(DialogUtils.formatTwoDigits(calendar.get(Calendar.MONTH) + 1)); //month start from 0

            selectedDateText = dateBits.toString();
        } else {
            selectedDateText = DateUtils.toYearMonthFromDate(pickedDate);
        }
        mTvDate.setText(selectedDateText);
        refreshTimeModeButtons();
        loadChartData();
    }

    @OnClick(R.id.frg_home_tv_year)
    public void clickYear() {
        timeMode = 2;
        if (TextUtils.isEmpty(pickedDate)) {
            // Year mode sends only the year, from calendar or from the picked date.
            selectedDateText = String.valueOf(calendar.get(Calendar.YEAR));
        } else {
            selectedDateText = DateUtils.toYearFromDate(pickedDate);
        }

        mTvDate.setText(selectedDateText);
        refreshTimeModeButtons();
        loadChartData();
    }

    @OnClick(R.id.frg_home_tv_all)
    public void clickAll() {
        timeMode = 3;
        // "all" is sent as the date key; mTvDate is not updated here, so it keeps the text of the
        // previous mode.
        selectedDateText = "all";
        refreshTimeModeButtons();
        loadChartData();
    }


    //日期选择
    @OnClick(R.id.frg_home_tv_date)
    public void clickDate() {
        // The chosen date is handled in showDatePicker according to the current mode.
        showDatePicker();
    }

    //点击进入地图
    @OnClick(R.id.frg_home_tv_address)
    public void clickAddress() {
        // plantRequest is only set by setPlantRequest; before that call there is no place to go to.
        if (plantRequest == null) {
            return;
        }
        // Passes the plant's coordinates as strings under "latitude" and "longitude" to the map
        // screen.
        Bundle bundle = new Bundle();
        bundle.putString("latitude", plantRequest.getLatitude());
        bundle.putString("longitude", plantRequest.getLongitude());
        openActivityWithExtras(MapNaviActivity.class, bundle);
    }

    private void showDatePicker() {
        DialogUtils.showDatePicker(getActivity(), new DialogUtils.DateSelectListener() {
            @Override
            public void onDateSelected(String selectedYear,
                                       String selectedMonth,
                                       String selectedDay,
                                       String date) {

                // Every branch stores the picked date so a later mode switch derives its text from
                // it; only day, month and year reload the chart.
                switch (timeMode) {
                    case 0:
                        // Day mode uses the picked date unchanged as the request key.
                        pickedDate = date;
                        selectedDateText = date;
                        mTvDate.setText(selectedDateText);

                        //Load new day's entries
                        loadChartData();

                        break;
                    case 1:
                        pickedDate = date;
                        selectedDateText = DateUtils.toYearMonthFromDate(date);
                        mTvDate.setText(selectedDateText);

                        //Load new month's entries
                        loadChartData();

                        break;
                    case 2:
                        pickedDate = date;
                        selectedDateText = DateUtils.toYearFromDate(date);
                        mTvDate.setText(selectedDateText);

                        //Load new year's entries
                        loadChartData();

                        break;
                    default:
                        //no reload for "all"
                        pickedDate = date;
                        // selectedDateText now holds the date while timeMode stays 3; the next
                        // clickAll sets it back to "all" before any request.
                        selectedDateText = date;
                        mTvDate.setText(date);
                        break;
                }

            }
        });
    }

    /**
     * Resets all four mode buttons to gray text on a gray background, then marks the one matching
     * timeMode in white on blue; a timeMode outside 0 to 3 leaves all four gray.
     */
    private void refreshTimeModeButtons() {
        //restore default bg of buttons
        mTvDay.setTextColor(getResources().getColor(R.color.defalut_text_color));
        mTvDay.setBackgroundResource(R.drawable.shape_btn_full_gray);
        mTvMonth.setTextColor(getResources().getColor(R.color.defalut_text_color));
        mTvMonth.setBackgroundResource(R.drawable.shape_btn_full_gray);
        mTvYear.setTextColor(getResources().getColor(R.color.defalut_text_color));
        mTvYear.setBackgroundResource(R.drawable.shape_btn_full_gray);
        mTvAll.setTextColor(getResources().getColor(R.color.defalut_text_color));
        mTvAll.setBackgroundResource(R.drawable.shape_btn_full_gray);

        //set bg of selected
        if (timeMode == 0) {
            mTvDay.setTextColor(getResources().getColor(R.color.white));
            mTvDay.setBackgroundResource(R.drawable.shape_btn_full_blue);
        } else if (1 == timeMode) {
            mTvMonth.setTextColor(getResources().getColor(R.color.white));
            mTvMonth.setBackgroundResource(R.drawable.shape_btn_full_blue);
        } else if (2 == timeMode) {
            mTvYear.setTextColor(getResources().getColor(R.color.white));
            mTvYear.setBackgroundResource(R.drawable.shape_btn_full_blue);
        } else if (3 == timeMode) {
            mTvAll.setTextColor(getResources().getColor(R.color.white));
            mTvAll.setBackgroundResource(R.drawable.shape_btn_full_blue);
        }
    }

    /**
     * 功率，日发电量，总发电量
     */
    private void showPowerStats() {
        // Thresholds are strict and two-decimal text comes only from the scaled branches:
        // 2,500,000 W shows "2.50MW", 1,500 W "1.50kW", and exactly 1,000 W stays unscaled as
        // "1000.0W" through String.valueOf.
        double powerValue = realData.getCur_power();
        DecimalFormat df = new DecimalFormat("#.00");
        String powerText;
        if (powerValue > 1000000) { //MWs
            powerText = df.format((powerValue / 1000000)) + "MW";
        } else if (powerValue > 1000) { //KWs
            powerText = df.format((powerValue / 1000)) + "kW";
        } else {
            powerText = String.valueOf(powerValue) + "W";
        }

        double dailyEnergy = realData.getDay_e();
        String dayEEnergy;
        // Daily energy is taken as kWh: 1,250 becomes "1.25MWh", 800 stays "800.0kWh".
        if (dailyEnergy > 1000) { //Mwh
            dayEEnergy = df.format(dailyEnergy / 1000) + "MWh";
        } else { //kwh
            dayEEnergy = String.valueOf(dailyEnergy) + "kWh";
        }

        double totalE = realData.getTotal_e();
        String totalEText;

        // Total energy, also in kWh, has three tiers: 2,345,678 becomes "2.35GWh", 4,200
        // "4.20MWh", and 900 "900.0kWh".
        if (totalE > 1000000) { //GWh
            totalEText = df.format(totalE / 1000000) + "GWh";
        } else if (totalE > 1000) {
            totalEText = df.format(totalE / 1000) + "MWh";
        } else {    //kWh
            totalEText = String.valueOf(totalE) + "kWh";
        }

        ViewUtils.setTextOrEmpty(mTvPower, powerText);
        ViewUtils.setTextOrEmpty(mTvDayE, dayEEnergy);
        ViewUtils.setTextOrEmpty(mTvTotalE, totalEText);
    }


    /**
     * The line chart is shown only in day mode, so its formatter turns an index into a time of day
     * and otherwise falls back to the raw number.
     */
    private void setupLineChart() {
        lineEntries = new ArrayList<>();
        ChartStyler.styleLineChart(mLChart, new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Axis values are float indices; a negative one gets no label, and the cast below
                // truncates, so 2.7 reads timeLabels.get(2).
                String result;
                if (value < 0) {
                    result = "";
                } else if (timeLabels == null || timeLabels.size() <= 0) {
                    // Without labels, for example before the first answer or after an empty one,
                    // the raw value is printed.
                    result = String.valueOf(value);
                } else if ((int) value >= timeLabels.size()) {
                    // Guards against axis positions past the last entry, which would otherwise
                    // throw IndexOutOfBoundsException.
                    result = String.valueOf(value);    //fallback
                } else if (timeMode == 0) {
                    result = DateUtils.toTimeOfDay(timeLabels.get((int) value));
                } else {
                    result = String.valueOf(value);    //fallback
                }

                return result;
            }
        });
    }

    /**
     * Same guards as the line chart, but each mode turns the stored time string into the matching
     * unit through DateUtils: time of day, day of month, month of year or year.
     */
    private void setupBarChart() {
        barEntries = new ArrayList<>();
        ChartStyler.styleBarChart(mBChart, new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String result;
                if (value < 0) {
                    result = "";
                } else if (timeLabels == null || timeLabels.size() <= 0) {
                    result = String.valueOf(value);
                } else if ((int) value >= timeLabels.size()) {
                    result = String.valueOf(value);    //fallback
                } else if (timeMode == 0) {
                    // timeMode is read at draw time, so labels follow whichever mode is current
                    // when the chart is redrawn.
                    result = DateUtils.toTimeOfDay(timeLabels.get((int) value));
                } else if (1 == timeMode) {
                    result = DateUtils.toDayOfMonth(timeLabels.get((int) value));
                } else if (2 == timeMode) {
                    result = DateUtils.toMonthOfYear(timeLabels.get((int) value));
                } else if (3 == timeMode) {
                    result = DateUtils.toYear(timeLabels.get((int) value));
                } else {
                    result = String.valueOf(value);    //fallback
                }

                return result;
            }
        });
    }

    /**
     * Called from outside once plant details are known; stores them for clickAddress and the
     * weather lookup, and writes to mTvAddress, so the views must already be bound.
     */
    public void setPlantRequest(PlantRequestVO plantRequest) {
        this.plantRequest = plantRequest;
        StringBuilder addressBuilder = new StringBuilder();

        // Province, city, area and street address are joined with no separator, each null part
        // becoming empty.
        addressBuilder.append(ViewUtils.emptyIfNull(this.plantRequest.getProvince()))
                .append(ViewUtils.emptyIfNull(this.plantRequest.getCity()))
                .append(ViewUtils.emptyIfNull(this.plantRequest.getArea()))
                .append(ViewUtils.emptyIfNull(this.plantRequest.getS_addr()));

        mTvAddress.setText(addressBuilder.toString());

        // Weather is looked up only here, so it refreshes only when setPlantRequest is called
        // again.
        loadWeather();
    }

    private void loadWeather() {
        // Null province or city is sent as an empty string.
        String province = plantRequest.getProvince() == null ? "" : plantRequest.getProvince();
        String city = plantRequest.getCity() == null ? "" : plantRequest.getCity();
        WeatherApi.fetchWeather(province, city, new DataCallback() {
            @Override
            public void onSuccess(String jsonResponse) {
                // The answer is read as a list of WeatherEntity; only the first element is shown.
                List<WeatherEntity> weatherList = new Gson().fromJson(jsonResponse,
                        new TypeToken<List<WeatherEntity>>() {
                        }.getType());
                // An empty or null list leaves the weather views and the refresh indicator
                // untouched here.
                if (weatherList != null && weatherList.size() > 0) {
                    WeatherEntity weatherEntity = weatherList.get(0);
                    mTvStatus.setText(weatherEntity.getWeather());

                    // Sunrise and sunset are placed into the kFormatSunrise and kFormatSunset
                    // string resources.
                    String sunrise = String.format(getString(R.string.kFormatSunrise), weatherEntity.getSunrise());
                    mTvSunrize.setText(sunrise);

                    String sunset = String.format(getString(R.string.kFormatSunset), weatherEntity.getSunset());
                    mTvSunset.setText(sunset);

                    mTvTemp.setText(weatherEntity.getTemperature());
                    mTvHum.setText(weatherEntity.getHumidity());

                    if (mSwipeRefresh.isRefreshing()) {
                        mSwipeRefresh.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failed weather lookup still ends a pull-down refresh.
                if (mSwipeRefresh.isRefreshing()) {
                    mSwipeRefresh.setRefreshing(false);
                }
            }
        });
    }

}

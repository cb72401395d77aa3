/*
 * Shows a summary for the current user: total and daily energy, installed size, a count, and four
 * environmental figures derived from total energy, which are also drawn as a pie chart. initData
 * sets up a pull-to-refresh whose start calls loadData, then triggers the first refresh. loadData
 * requests real-time data and parses it with Gson into realData. bindRealData formats the numbers
 * into the text views and feeds setPieData. indicatorNames, built in onAttach, supplies the slice
 * labels in the same order as the entries.
 */
package com.sysato.energycc.ui.home.index;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.gson.Gson;
import com.sysato.energycc.R;
import com.sysato.energycc.api.RequestCallback;
import com.sysato.energycc.api.RequestManager;
import com.sysato.energycc.base.BaseFragment;
import com.sysato.energycc.chart.ChartStyler;
import com.sysato.energycc.chart.UserInfoStore;
import com.sysato.energycc.entity.RealDataResponse;
import com.sysato.energycc.utils.LogUtils;
import com.sysato.energycc.utils.ViewUtils;
import com.sysato.energycc.widget.MySwipeRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends BaseFragment {

  @BindView(R.id.frgment_index_pChart)
  PieChart mChart;

  @BindView(R.id.frg_index_swipe)
  MySwipeRefreshLayout mSwipeLayout;

  @BindView(R.id.frg_index_tv_total_e)
  TextView mTvTotlaE;

  @BindView(R.id.frg_index_tv_day_e)
  TextView mTvDayE;

  @BindView(R.id.frg_index_tv_total_size)
  TextView mTvTotalSize;

  @BindView(R.id.frg_index_tv_p_count)
  TextView mTvPCount;

  @BindView(R.id.frg_index_tv_co2)
  TextView mTvCo2;

  @BindView(R.id.frg_index_tv_leaves)
  TextView mTvLeaves;

  @BindView(R.id.frg_index_tv_mileage)
  TextView mTvMileage;

  @BindView(R.id.frg_index_tv_coal)
  TextView mTvCoal;

  private RealDataResponse realData;
  private String[] indicatorNames;
  private float ringWidth = 1.f;
  private float valueOffset = 2.f;
  private float labelOffset = 5.f;
  private float labelShift = 2.f;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_index;
  }

  @Override
  public void initViews() {
    setTopBar(getString(R.string.kTabHome), false);
    // Percent mode makes each slice show its share of the four values, which PercentFormatter in
    // setPieData then formats.
    mChart.setUsePercentValues(true);
    Description desc = new Description();
    desc.setText("");
    desc.setTextSize(12f);
    desc.setTextColor(getResources().getColor(R.color.defaultBlueColor));
    mChart.setDescription(desc);
    mChart.setExtraOffsets(5.f, 10.f, 5, 5);
    mChart.setDragDecelerationEnabled(true);
    mChart.setDragDecelerationFrictionCoef(0.95f);

    mChart.setDrawEntryLabels(true);
    mChart.setEntryLabelColor(Color.BLACK);
    mChart.setEntryLabelTextSize(10f);

    mChart.setDrawHoleEnabled(false);
    mChart.setHoleColor(Color.WHITE);
    mChart.setHoleRadius(58f);
    mChart.setTransparentCircleRadius(61f);
    mChart.setTransparentCircleColor(Color.WHITE);
    mChart.setTransparentCircleAlpha(110);

    mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

    Legend legend = mChart.getLegend();
    legend.setYEntrySpace(1.f);
    legend.setXEntrySpace(10f);
    legend.setTextSize(10f);
    legend.setTextColor(Color.GRAY);
    legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
    legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
    legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
    legend.setForm(Legend.LegendForm.CIRCLE);
    legend.setFormSize(12f);
  }

  @Override
  public void initData() {
    // Mode REFRESH enables pull-down only; the load-more callback does nothing.
    mSwipeLayout.setMode(PtrFrameLayout.Mode.REFRESH);
    mSwipeLayout.setPtrHandler(new PtrDefaultHandler2() {
      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        loadData();
      }

      @Override
      public void onLoadMoreBegin(PtrFrameLayout frame) {

      }
    });
    // Posting runs the first autoRefresh after the current message, once the view is in its
    // layout; that refresh reaches loadData through onRefreshBegin.
    mSwipeLayout.post(new Runnable() {
      @Override
      public void run() {
        mSwipeLayout.autoRefresh();
      }
    });
  }

  private void setPieData(List<PieEntry> entries) {
    PieDataSet dataSet = new PieDataSet(entries, "");
    dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
    dataSet.setSliceSpace(3);
    dataSet.setSelectionShift(5f);
    dataSet.setColors(ChartStyler.getPieColors(getActivity()));
    PieData pieData = new PieData(dataSet);
    pieData.setValueFormatter(new PercentFormatter());
    pieData.setValueTextSize(11f);
    pieData.setValueTextColor(Color.BLACK);
    mChart.setData(pieData);
    // Clears any slice highlighted from earlier data before the chart redraws.
    mChart.highlightValues(null);
    mChart.invalidate();
  }

  private void loadData() {
    RequestManager.getInstance()
        .getPlantRealData("", String.valueOf(UserInfoStore.getUserInfo().getUser_id()),
            new RequestCallback() {
              @Override
              public void onSuccess(String response) {
                LogUtils.debugMyLog(response);
                Gson gson = new Gson();
                realData = gson.fromJson(response, RealDataResponse.class);
                // Gson returns null for an empty body, so a new empty RealDataResponse is used
                // instead and bindRealData still runs with its default values.
                if (realData == null) {
                  realData = new RealDataResponse();
                }
                bindRealData();
                mSwipeLayout.refreshComplete();
              }

              @Override
              public void onFailure(String code, String error) {
                // Both paths end the refresh so the pull indicator closes; a failure leaves the
                // previous values on screen.
                mSwipeLayout.refreshComplete();
              }
            });
  }

  private void bindRealData() {
    double totalE = realData.getTotal_e();
    // The pattern #.00 keeps two decimals. A total of 2,500,000 becomes 2.50GWh and 1,500 becomes
    // 1.50MWh, while 500 takes the plain branch and reads 500.0kWh from String.valueOf.
    DecimalFormat df = new DecimalFormat("#.00");
    String et = totalE > 1e6
        ? df.format(totalE / 1e6) + "GWh"
        : totalE > 1e3 ? df.format(totalE / 1e3) + "MWh" : String.valueOf(totalE) + "kWh";
    double dayE = realData.getDay_e();
    // Daily energy stops at MWh: 2,000 gives 2.00MWh.
    String dt = dayE > 1e3 ? df.format(dayE / 1e3) + "MWh" : String.valueOf(dayE) + "kWh";
    ViewUtils.setTextOrDefault(mTvTotlaE, et, "0");
    ViewUtils.setTextOrDefault(mTvDayE, dt, "0");

    double totalSize = realData.getTotal_size();
    // Uses the same thresholds as total energy, with p units: 750,000 gives 750.00MWp.
    String st = totalSize > 1e6
        ? df.format(totalSize / 1e6) + "GWp"
        : totalSize > 1e3
            ? df.format(totalSize / 1e3) + "MWp"
            : String.valueOf(totalSize) + "kWp";
    ViewUtils.setTextOrDefault(mTvTotalSize, st, "0");

    ViewUtils.setTextOrDefault(mTvPCount, realData.getTotal_p_count(), "0");

    // Environmental equivalents derived from the total generated energy
    double co2 = realData.getTotal_e() * 0.997f;
    // Each figure scales total energy by its own factor, and the float literals are widened to
    // double. With a total of 30,000, co2 is about 29,910, leaves about 748, mileage 2,000 and
    // coal 10,800, and the format methods then truncate them to whole numbers.
    double leaves = realData.getTotal_e() * 0.997f/40;
    double mileage = realData.getTotal_e()/15;
    double coal = realData.getTotal_e() * 0.36f;


    ViewUtils.setTextOrEmpty(mTvCo2, formatCarbon(co2));
    ViewUtils.setTextOrEmpty(mTvLeaves, formatTrees(leaves));
    ViewUtils.setTextOrEmpty(mTvMileage, formatMileage(mileage));
    ViewUtils.setTextOrEmpty(mTvCoal, formatCarbon(coal));

    List<PieEntry> entries = new ArrayList<>();
    // Entry order must match indicatorNames, which holds exactly four labels built in onAttach.
    entries.add(new PieEntry((float) co2, indicatorNames[0]));
    entries.add(new PieEntry((float) leaves, indicatorNames[1]));
    entries.add(new PieEntry((float) mileage, indicatorNames[2]));
    entries.add(new PieEntry((float) coal, indicatorNames[3]));
    setPieData(entries);
  }

  private String formatCarbon(double kg) {
    if (kg >= 1e6) {
      // From 1,000,000 kg up, the value is divided by 1,000 and truncated, so 2,500,000 gives 2500
      // in the kFormatTon text. Below that it prints whole kilograms, so 999,999.9 gives 999999kg.
      return String.format(getString(R.string.kFormatTon), (int)(kg/1e3));
    }
    return String.format("%dkg", (int)kg);
  }

  private String formatTrees(double trees) {
    // There are three bands. Below 1,000 the count is printed whole; from 1,000 up to 100,000 it
    // is divided by 1,000, so 50,000 gives 50. From 100,000 up it is divided by 100,000, so
    // 250,000 gives 2.
    if (trees >= 1e3 && trees < 1e5) {
      return String.format(getString(R.string.kFormatThousandTree), (int)(trees/1e3));
    }
    if (trees >= 1e5) {
      return String.format(getString(R.string.kFormatWanTree), (int)(trees/1e5));
    }
    return String.format(getString(R.string.kFormatTree), (int)trees);
  }

  private String formatMileage(double mileage) {
    // The cast truncates toward zero, so 2,666.7 prints as 2666km.
    return String.format("%dkm", (int)mileage);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Built on attach, when getResources is available; bindRealData reads indices 0 to 3.
    indicatorNames = new String[]{
        getResources().getString(R.string.kIndicatorCo2),
        getResources().getString(R.string.kIndicatorPlant),
        getResources().getString(R.string.kIndicatorMils),
        getResources().getString(R.string.kIndicatorCoal)
    };
  }
}

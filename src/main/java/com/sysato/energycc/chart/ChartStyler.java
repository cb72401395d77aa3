/*
 * Applies a shared MPAndroidChart look to bar and line charts and supplies four-color palettes
 * from resources. Both style methods hide the description, legend and right axis. Both put an
 * unlabeled-grid x axis at the bottom with step 1, five labels and the caller's formatter, start
 * the left axis at zero, and attach a marker view built on the application context. The line chart
 * also gets larger axis text, eight left-axis labels and top headroom.
 */
package com.sysato.energycc.chart;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.sysato.energycc.MyApp;
import com.sysato.energycc.R;
import com.sysato.energycc.widget.ChartMarkerView;

/**
 * MPChart的样式工具类
 */

public class ChartStyler {

    /***
     * 柱形图样式
     */
    public static void styleBarChart(BarChart chart, IAxisValueFormatter xFormatter) {
        chart.setNoDataText("No chart data avaliable");
        chart.setBackgroundColor(Color.WHITE);
        chart.setDescription(null);
        // 隐藏图例
        chart.getLegend().setEnabled(false);
        // 隐藏右侧坐标轴
        chart.getAxisRight().setEnabled(false);

        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setTextSize(8f);
        chart.getXAxis().setDrawGridLines(false);
        // A granularity of 1 keeps zooming from producing fractional x positions, so the formatter
        // is asked only for whole-number positions.
        chart.getXAxis().setGranularity(1);
        chart.getXAxis().setLabelCount(5);
        chart.getXAxis().setValueFormatter(xFormatter);
        // Fixes the left axis minimum at zero instead of letting it start at the smallest data
        // value.
        chart.getAxisLeft().setAxisMinimum(0);

        // The marker is built on the application instance, not on the chart's own context.
        chart.setMarker(new ChartMarkerView(MyApp.getInstance(), R.layout.custom_marker_view));
    }

    /***
     * 折线图样式
     */
    public static void styleLineChart(LineChart chart, IAxisValueFormatter xFormatter) {
        chart.setNoDataText("No chart data avaliable");
        chart.setBackgroundColor(Color.WHITE);
        chart.setDescription(null);
        // 隐藏图例
        chart.getLegend().setEnabled(false);
        // 隐藏右侧坐标轴
        chart.getAxisRight().setEnabled(false);

        // MPAndroidChart stops drawing value labels when more than this many values are visible,
        // so labels appear only on sparse or zoomed-in views.
        chart.setMaxVisibleValueCount(5);

        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setTextSize(10f);
        chart.getXAxis().setDrawGridLines(false);
        chart.getXAxis().setGranularity(1);
        chart.getXAxis().setLabelCount(5);
        chart.getXAxis().setValueFormatter(xFormatter);
        chart.getAxisLeft().setAxisMinimum(0);
        chart.getAxisLeft().setTextSize(10f);
        chart.getAxisLeft().setLabelCount(8);
        chart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Adds 15% of the axis range above the highest value so the top point is not clipped
        // against the edge.
        chart.getAxisLeft().setSpaceTop(0.15f);

        chart.setDrawMarkers(true);
        chart.setMarker(new ChartMarkerView(MyApp.getInstance(), R.layout.custom_marker_view));
    }

    /**
     * Returns four colors in resource order at indices 0 to 3. The array has a fixed length of
     * four.
     */
    public static int[] getBarColors(Context context) {
        int[] colors = new int[4];
        colors[0] = context.getResources().getColor(R.color.color_bar_1);
        colors[1] = context.getResources().getColor(R.color.color_bar_2);
        colors[2] = context.getResources().getColor(R.color.color_bar_3);
        colors[3] = context.getResources().getColor(R.color.color_bar_4);

        return colors;
    }

    public static int[] getPieColors(Context context) {
        int[] colors = new int[4];
        colors[0] = context.getResources().getColor(R.color.color_pie_1);
        colors[1] = context.getResources().getColor(R.color.color_pie_2);
        colors[2] = context.getResources().getColor(R.color.color_pie_3);
        colors[3] = context.getResources().getColor(R.color.color_pie_4);

        return colors;
    }

}

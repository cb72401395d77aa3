/*
 * Holds a snapshot of plant output figures: current power, energy for the day, month, year and in
 * total, irradiance, ambient temperature, efficiency, irradiation hours, plus an owner's plant
 * count and total size, with update_time as text. Unlike the request VOs it implements no
 * interface and is not Serializable, and it only stores values.
 */
package com.sysato.energycc.entity;

public class RealDataResponse {
    /**
     * Stored as float but getSize returns double, so the value reads back widened and carries
     * float precision only.
     */
    private float size;
    /**
     * Kept as text; no date format is parsed or checked here.
     */
    private String update_time;//string // 最新的更新时间
    /**
     * All power and energy figures are doubles that default to 0.0 when unset, so a missing figure
     * looks the same as a real zero.
     */
    private double cur_power;//数值型 电站当前功率
    private double day_e;//电站天发电量
    private double month_e;//电站当月发电量
    private double year_e;//电站当年发电量
    private double total_e;//电站总发电量
    private double cur_irr;//今日辐照度
    private double enviro_t;//今日环境温度
    private double plant_eff;//今日电站效率
    private double max_irr_hour; //安装角度的最大辐照小时数
    private double irr_hour;// 电站当日实际的峰值辐照小时数
    private int total_p_count;// 业主电站总数
    private double total_size;//业主电站总容量

    public double getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public double getCur_power() {
        return cur_power;
    }

    public void setCur_power(double cur_power) {
        this.cur_power = cur_power;
    }

    public double getDay_e() {
        return day_e;
    }

    public void setDay_e(double day_e) {
        this.day_e = day_e;
    }

    public double getMonth_e() {
        return month_e;
    }

    public void setMonth_e(double month_e) {
        this.month_e = month_e;
    }

    public double getYear_e() {
        return year_e;
    }

    public void setYear_e(double year_e) {
        this.year_e = year_e;
    }

    public double getTotal_e() {
        return total_e;
    }

    public void setTotal_e(double total_e) {
        this.total_e = total_e;
    }

    public double getCur_irr() {
        return cur_irr;
    }

    /**
     * The setter takes a float although the field is double, so the stored value carries float
     * precision; the same holds for enviro_t, plant_eff, max_irr_hour and irr_hour.
     */
    public void setCur_irr(float cur_irr) {
        this.cur_irr = cur_irr;
    }

    public double getEnviro_t() {
        return enviro_t;
    }

    public void setEnviro_t(float enviro_t) {
        this.enviro_t = enviro_t;
    }

    public double getPlant_eff() {
        return plant_eff;
    }

    public void setPlant_eff(float plant_eff) {
        this.plant_eff = plant_eff;
    }

    public double getMax_irr_hour() {
        return max_irr_hour;
    }

    public void setMax_irr_hour(float max_irr_hour) {
        this.max_irr_hour = max_irr_hour;
    }

    public double getIrr_hour() {
        return irr_hour;
    }

    public void setIrr_hour(float irr_hour) {
        this.irr_hour = irr_hour;
    }

    public int getTotal_p_count() {
        return total_p_count;
    }

    public void setTotal_p_count(int total_p_count) {
        this.total_p_count = total_p_count;
    }

    public double getTotal_size() {
        return total_size;
    }

    public void setTotal_size(double total_size) {
        this.total_size = total_size;
    }
}

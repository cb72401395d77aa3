/*
 * Read-only plant summary with getters only. The capacity, energy and power fields are doubles and
 * the rest are text.
 */
package com.sysato.energycc.entity;

import java.io.Serializable;

/**
 * plant/list 返回的电站（p_list 的一项）。size 为容量（kWp），day_energy、total_energy 为 kWh，cur_power 为 W。
 */
public class PlantEntity implements IBaseEntity, Serializable {

    /**
     * Must hold numeric text, because AddCollectorFragment converts it with Long.valueOf when a
     * plant is picked.
     */
    private String plant_id;
    private String name;
    private double size;
    private String update_time;
    private String img;
    private double day_energy;
    private double total_energy;
    /**
     * In W, while the energy totals above are in kWh, so convert before showing them together.
     */
    private double cur_power;

    public String getPlant_id() {
        return plant_id;
    }

    public String getName() {
        return name;
    }

    public double getSize() {
        return size;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getImg() {
        return img;
    }

    public double getDay_energy() {
        return day_energy;
    }

    public double getTotal_energy() {
        return total_energy;
    }

    public double getCur_power() {
        return cur_power;
    }
}

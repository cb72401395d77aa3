/*
 * Read-only name and coordinates of one plant location. Unlike PlantEntity, it implements neither
 * Serializable nor IBaseEntity.
 */
package com.sysato.energycc.entity;

/**
 * plant/sample_list 返回的电站位置（p_list 的一项），用于地图标注。
 */
public class SampleEnergyEntity {

    private double latitude;
    private double longitude;
    private String name;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }
}

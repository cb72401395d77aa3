/*
 * Second level of the area tree, between CountryRegionEntity and CityEntity. It keeps its cities
 * as a settable list.
 */
package com.sysato.energycc.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 省/州。
 */
public class StateEntity extends BaseAreaEntity implements IAreaEntity, Serializable {

    private String name;
    private String code;
    /**
     * Null until setCities is called; the setter keeps the given list reference.
     */
    private List<CityEntity> cities;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<CityEntity> getCities() {
        return cities;
    }

    public void setCities(List<CityEntity> cities) {
        this.cities = cities;
    }
}

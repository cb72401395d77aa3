/*
 * Wraps a list of CountryRegionEntity values; the countrys field has package access, so
 * same-package code can bypass the accessors.
 */
package com.sysato.energycc.entity;

import java.io.Serializable;
import java.util.List;

public class LocationEntity implements IBaseEntity, Serializable {
    List<CountryRegionEntity> countrys;

    public List<CountryRegionEntity> getCountrys() {
        return countrys;
    }

    public void setCountrys(List<CountryRegionEntity> countrys) {
        this.countrys = countrys;
    }
}

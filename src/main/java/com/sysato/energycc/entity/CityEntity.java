/*
 * Middle level of the area tree: StateEntity holds a list of these, and each one holds its
 * RegionEntity list. Every field has a setter, so the tree can be built or edited in place.
 */
package com.sysato.energycc.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 市。
 */
public class CityEntity extends BaseAreaEntity implements IAreaEntity, Serializable {

    private String name;
    private String code;
    /**
     * Null until setRegions is called; the setter keeps the caller's list reference rather than a
     * copy.
     */
    private List<RegionEntity> regions;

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

    public List<RegionEntity> getRegions() {
        return regions;
    }

    public void setRegions(List<RegionEntity> regions) {
        this.regions = regions;
    }
}

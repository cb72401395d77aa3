/*
 * Leaf of the area tree: it holds name and code and has no child list, unlike CityEntity and
 * StateEntity.
 */
package com.sysato.energycc.entity;

import java.io.Serializable;

/**
 * 区/县。
 */
public class RegionEntity extends BaseAreaEntity implements IAreaEntity, Serializable {

    private String name;
    private String code;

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
}

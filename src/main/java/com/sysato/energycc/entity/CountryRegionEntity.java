/*
 * Top level of the area tree, holding its list of StateEntity. Unlike the lower levels, it does
 * not implement IAreaEntity, and code can be set but is not read back here.
 */
package com.sysato.energycc.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 国家/地区。firstLetter 为排序用的首字母，"*" 置顶。
 */
public class CountryRegionEntity extends BaseAreaEntity implements Serializable {

    private String name;
    private String code;
    /**
     * The SideBar index offers A to Z plus "#", which is the same set of values
     * PinyinUtils.getFirstLetter returns.
     */
    private String firstLetter;
    /**
     * Null until setStates is called; the setter keeps the reference it is given.
     */
    private List<StateEntity> states;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public List<StateEntity> getStates() {
        return states;
    }

    public void setStates(List<StateEntity> states) {
        this.states = states;
    }
}

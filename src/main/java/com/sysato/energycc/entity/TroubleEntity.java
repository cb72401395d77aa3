/*
 * Read-only fault record: time, device name and description, all as text with getters only.
 */
package com.sysato.energycc.entity;

/**
 * device/falutdata 返回的故障记录（t_list 的一项）。
 */
public class TroubleEntity {

    private String time_t;
    private String dev_name;
    private String f_desc;

    public String getTime_t() {
        return time_t;
    }

    public String getDev_name() {
        return dev_name;
    }

    public String getF_desc() {
        return f_desc;
    }
}

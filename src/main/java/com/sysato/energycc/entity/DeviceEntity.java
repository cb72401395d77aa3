/*
 * Read-only holder for one device, with getters only. Every field is text except dev_type. The
 * status codes and the collector name are described above the class.
 */
package com.sysato.energycc.entity;

import java.io.Serializable;

/**
 * device/list 与 device/detail 返回的设备。status："0" 待机，"1" 运行，"2" 故障，"3" 通讯失败，"4" 离线；
 * name 为所属采集器名称。
 */
public class DeviceEntity implements IBaseEntity, Serializable {

    private String dev_id;
    /**
     * The only numeric field; its values are not interpreted anywhere here.
     */
    private int dev_type;
    private String dev_name;
    private String dev_sn;
    private String model;
    /**
     * A String code, so test it with equals("1") rather than as a number.
     */
    private String status;
    private String comm_addr;
    /**
     * Kept as text, unlike PlantEntity.size, which is a double.
     */
    private String size;
    private String manufactor;
    private String name;

    public String getDev_id() {
        return dev_id;
    }

    public int getDev_type() {
        return dev_type;
    }

    public String getDev_name() {
        return dev_name;
    }

    public String getDev_sn() {
        return dev_sn;
    }

    public String getModel() {
        return model;
    }

    public String getStatus() {
        return status;
    }

    public String getComm_addr() {
        return comm_addr;
    }

    public String getSize() {
        return size;
    }

    public String getManufactor() {
        return manufactor;
    }

    public String getName() {
        return name;
    }
}

/*
 * Describes one device: its dev_id, the logger_sn it belongs to, dev_type, comm_addr, dev_sn,
 * dev_name, and size, manufactor and model. Instances appear in LoggerRequestVO.device_list and
 * PlantRequestVO.device_list. Fields are only stored and returned, so an unset number reads as 0
 * and an unset string as null.
 */
package com.sysato.energycc.entity;

import java.io.Serializable;

public class DeviceRequestVO implements IBaseEntity, Serializable {

    private long dev_id;//+ int64              设备DevID
    /**
     * Links the device to its logger by that logger's SN string rather than by an object
     * reference.
     */
    private String logger_sn;//+ char*              所属采集器SN
    private int dev_type;//        + int32              设备类型
    private String comm_addr;//+ char*              通信地址
    private String dev_sn;//+ char*                设备SN
    private String dev_name;//+ char*                别名
    /**
     * Kept as float here, while PlantRequestVO keeps size as a String and RealDataResponse keeps
     * it as a float that is widened to double on read.
     */
    private float size;
    private String manufactor;
    private String model;

    public long getDev_id() {
        return dev_id;
    }

    public void setDev_id(long dev_id) {
        this.dev_id = dev_id;
    }

    public String getLogger_sn() {
        return logger_sn;
    }

    public void setLogger_sn(String logger_sn) {
        this.logger_sn = logger_sn;
    }

    public int getDev_type() {
        return dev_type;
    }

    public void setDev_type(int dev_type) {
        this.dev_type = dev_type;
    }

    public String getComm_addr() {
        return comm_addr;
    }

    public void setComm_addr(String comm_addr) {
        this.comm_addr = comm_addr;
    }

    public String getDev_sn() {
        return dev_sn;
    }

    public void setDev_sn(String dev_sn) {
        this.dev_sn = dev_sn;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public String getManufactor() {
        return manufactor;
    }

    public void setManufactor(String manufactor) {
        this.manufactor = manufactor;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getDev_name() {
        return dev_name;
    }

    public void setDev_name(String dev_name) {
        this.dev_name = dev_name;
    }
}

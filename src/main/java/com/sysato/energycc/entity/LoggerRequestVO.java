/*
 * Describes one logger: sim_no, sn, l_id, name, the plant_id it belongs to and the devices under
 * it in device_list. Values are stored as given, with no checks.
 */
package com.sysato.energycc.entity;

import java.io.Serializable;
import java.util.List;

public class LoggerRequestVO implements IBaseEntity, Serializable {

    private String sim_no;// + char*             SIM卡卡号
    private String sn;// + char*             系统唯一ID
    /**
     * Boxed Long, so an unset plant reads as null, unlike the primitive plant_id in
     * PlantRequestVO, which reads as 0.
     */
    private Long plant_id;
    /**
     * Each DeviceRequestVO here also carries a logger_sn; nothing in this class checks it against
     * sn.
     */
    private List<DeviceRequestVO> device_list;
    private String l_id;//                采集器ID
    private String name;//+ char*                系统名称

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public Long getPlant_id() {
        return plant_id;
    }

    public void setPlant_id(Long plant_id) {
        this.plant_id = plant_id;
    }

    public List<DeviceRequestVO> getDevice_list() {
        return device_list;
    }

    public void setDevice_list(List<DeviceRequestVO> device_list) {
        this.device_list = device_list;
    }

    public String getL_id() {
        return l_id;
    }

    public void setL_id(String l_id) {
        this.l_id = l_id;
    }

    public String getSim_no() {
        return sim_no;
    }

    public void setSim_no(String sim_no) {
        this.sim_no = sim_no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

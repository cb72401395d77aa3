/*
 * Carries the full description of a plant: name, grid, investment and plant types, investor,
 * location from country down to street address, coordinates, timezone, orientation and roof pitch,
 * companies, start and grid dates, profile text, images, size, owner and ids. Devices can be
 * nested two ways: in logger_list, where each LoggerRequestVO has its own device_list, and
 * directly in device_list; nothing here keeps the two in step. Nearly every value is a String,
 * including coordinates, dates and size, so callers parse them; user_id and plant_id are primitive
 * longs that read as 0 when unset.
 */
package com.sysato.energycc.entity;

import java.io.Serializable;
import java.util.List;

public class PlantRequestVO implements IBaseEntity, Serializable {
    private String name;//+          char*           系统名称
    /**
     * grid_type, invest_type and p_type are free strings; no set of allowed values is enforced
     * here.
     */
    private String grid_type;//+ char*        系统类型
    /**
     * Stored alongside the numeric user_id, and nothing in this class ties the two together.
     */
    private String user_name;
    private String invest_type;//+       char*         投资方式
    private String p_type;//        + char*              电站类型
    private String p_invester;//+   char*         电站投资方
    /**
     * Location is split over country, province, city and area plus s_addr, each an independent
     * string with no consistency check.
     */
    private String country;//+      char*                国家
    private String province;//+           char*          电站省份
    private String city;//+         char*                电站城市
    private String area;//+         char*                电站区县
    private String s_addr;//+ char*                地址
    /**
     * Coordinates are text, so any numeric check or parsing happens outside this class.
     */
    private String longitude;//             电站经度
    private String latitude;//+ char*                  电站纬度
    private String timezone;//+ char*                  时区
    /**
     * Orientation and roof pitch are strings too, so units and ranges are left to callers.
     */
    private String orientation;//+ char*            方位角
    private String roofpitch;//+ char*      屋面倾角
    private String m_company;//+ char*                运维公司
    private String inv_company;//+ char*              安装公司
    /**
     * Dates are plain strings; no format is enforced here.
     */
    private String s_startdate;//+ char*              建站时间
    private String grid_date;//+ char*                并网时间
    private String p_profile;//+ char*                概况/备注
    /**
     * The two image fields, img and imgFile, are set and read independently.
     */
    private String img;//+              图片/附件
    private String imgFile;//+              图片/附件
    /**
     * A String here, whereas DeviceRequestVO and RealDataResponse hold size as float.
     */
    private String size;//+          char *             系统容量
    /**
     * Java long is signed, so a uint64 id above Long.MAX_VALUE would appear negative.
     */
    private long user_id;// + uint64              系统所属用户全局ID
    private long plant_id;// + uint64            系统全局ID
    /**
     * Setters store the caller's list reference as is, so later changes to that list show through
     * the getter.
     */
    private List<LoggerRequestVO> logger_list;

    public List<DeviceRequestVO> getDevice_list() {
        return device_list;
    }

    public void setDevice_list(List<DeviceRequestVO> device_list) {
        this.device_list = device_list;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * Declared after its accessors; a field's position in the class does not matter to Java.
     */
    private List<DeviceRequestVO> device_list;


    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getGrid_type() {
        return grid_type;
    }

    public void setGrid_type(String grid_type) {
        this.grid_type = grid_type;
    }

    public String getInvest_type() {
        return invest_type;
    }

    public void setInvest_type(String invest_type) {
        this.invest_type = invest_type;
    }

    public String getP_type() {
        return p_type;
    }

    public void setP_type(String p_type) {
        this.p_type = p_type;
    }

    public String getP_invester() {
        return p_invester;
    }

    public void setP_invester(String p_invester) {
        this.p_invester = p_invester;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getS_addr() {
        return s_addr;
    }

    public void setS_addr(String s_addr) {
        this.s_addr = s_addr;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getRoofpitch() {
        return roofpitch;
    }

    public void setRoofpitch(String roofpitch) {
        this.roofpitch = roofpitch;
    }

    public String getM_company() {
        return m_company;
    }

    public void setM_company(String m_company) {
        this.m_company = m_company;
    }

    public String getInv_company() {
        return inv_company;
    }

    public void setInv_company(String inv_company) {
        this.inv_company = inv_company;
    }

    public String getS_startdate() {
        return s_startdate;
    }

    public void setS_startdate(String s_startdate) {
        this.s_startdate = s_startdate;
    }

    public String getGrid_date() {
        return grid_date;
    }

    public void setGrid_date(String grid_date) {
        this.grid_date = grid_date;
    }

    public String getP_profile() {
        return p_profile;
    }

    public void setP_profile(String p_profile) {
        this.p_profile = p_profile;
    }

    public long getPlant_id() {
        return plant_id;
    }

    public void setPlant_id(long plant_id) {
        this.plant_id = plant_id;
    }

    public List<LoggerRequestVO> getLogger_list() {
        return logger_list;
    }

    public void setLogger_list(List<LoggerRequestVO> logger_list) {
        this.logger_list = logger_list;
    }

    public String getImgFile() {
        return imgFile;
    }

    public void setImgFile(String imgFile) {
        this.imgFile = imgFile;
    }
}

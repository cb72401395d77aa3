/*
 * Declares the Retrofit endpoints for the power-plant monitoring backend: users, plants, data
 * loggers, devices, faults, statistics, version checks and upload tokens. It also declares a
 * weather query, which WeatherApi sends through its own Retrofit instance with a different base
 * URL. Each method returns an unexecuted Call of the raw ResponseBody. RequestManager builds these
 * calls and ResponseHandler enqueues them and reads the JSON envelope. Paths are relative, so they
 * resolve against whatever base URL the Retrofit instance was built with.
 */
package com.sysato.energycc.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * FormUrlEncoded POST methods send their Field parameters as a form body, and GET methods put
 * their Query parameters in the URL. Retrofit leaves out a null Field or Query value, so passing
 * null is how a caller omits an optional filter, while primitive int and long parameters are
 * always sent. getDeviceHisData sends its date argument under the key q_date. listDevicesByType
 * shares the device/list path with listDevices and adds a dev_type filter.
 */
public interface ApiService {
	
    /**
     * 用户登录
     */
    @FormUrlEncoded
    @POST("user/user_login")
    Call<ResponseBody> login(@Field("login_name") String login_name, @Field("user_password") String user_password);
    

    /**
     * 用户注册
     */
    @FormUrlEncoded
    @POST("user/user_register")
    Call<ResponseBody> registerUser(
    		@Field("login_name") String login_name, 
    		@Field("user_tel") String user_tel,
    		@Field("user_name") String user_name,
    		@Field("user_password") String user_password,
    		@Field("agency_id") String agency_id,
    		@Field("user_email") String user_email,
    		@Field("user_type") String user_type,
    		@Field("plant_info") String plant_info
    		);
    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("user/modify_pwd")
    Call<ResponseBody> modifyPassword(@Field("user_id") String user_id, @Field("user_password") String user_password,
    		@Field("old_password") String old_password, @Field("v_code") String v_code);
    
    /**
     * 获取电站列表
     */
    @GET("plant/list?")
    Call<ResponseBody> listPlants(
    		@Query("user_id") String user_id, 
    		@Query("page") int page, 
    		@Query("perpage_count") int perpage_count, 
    		@Query("search_key") String search_key, 
    		@Query("country") String country,
    		@Query("province") String province,
    		@Query("city") String city,
    		@Query("area") String area,
    		@Query("p_size") String p_size,
    		@Query("p_status") String p_status
    		);
    /**
     * 获取样本电站
     */
    @GET("plant/sample_list?")
    Call<ResponseBody> listSamplePlants(
    		@Query("user_id") String user_id
    		);
    /**
     * 添加电站 
     */
    @FormUrlEncoded
    @POST("plant/add")
    Call<ResponseBody> addPlant(
    		@Field("user_id") String user_id, 
    		@Field("name") String name, 
    		@Field("size") String size, 
    		@Field("grid_type") String grid_type, 
    		@Field("invest_type") String invest_type, 
    		@Field("p_type") String p_type, 
    		@Field("p_invester") String p_invester, 
    		@Field("country") String country, 
    		@Field("province") String province, 
    		@Field("city") String city, 
    		@Field("area") String area, 
    		@Field("s_addr") String s_addr, 
    		@Field("longitude") String longitude, 
    		@Field("latitude") String latitude, 
    		@Field("img") String img, 
    		@Field("timezone") String timezone, 
    		@Field("orientation") String orientation, 
    		@Field("roofpitch") String roofpitch, 
    		@Field("m_company") String m_company, 
    		@Field("inv_company") String inv_company, 
    		@Field("s_startdate") String s_startdate, 
    		@Field("grid_date") String grid_date, 
    		@Field("p_profile") String p_profile
    		);
    
    /**
     * 修改电站 
     */
    @FormUrlEncoded
    @POST("plant/modify")
    Call<ResponseBody> modifyPlant(
    		@Field("user_id") String user_id, 
    		@Field("plant_id") long plant_id, 
    		@Field("name") String name, 
    		@Field("size") String size, 
    		@Field("grid_type") String grid_type, 
    		@Field("invest_type") String invest_type, 
    		@Field("p_type") String p_type, 
    		@Field("p_invester") String p_invester, 
    		@Field("country") String country, 
    		@Field("province") String province, 
    		@Field("city") String city, 
    		@Field("area") String area, 
    		@Field("s_addr") String s_addr, 
    		@Field("longitude") String longitude, 
    		@Field("latitude") String latitude, 
    		@Field("img") String img, 
    		@Field("timezone") String timezone, 
    		@Field("orientation") String orientation, 
    		@Field("roofpitch") String roofpitch, 
    		@Field("m_company") String m_company, 
    		@Field("inv_company") String inv_company, 
    		@Field("s_startdate") String s_startdate, 
    		@Field("grid_date") String grid_date, 
    		@Field("p_profile") String p_profile
    		);
    /**
     * 删除电站
     */
    @FormUrlEncoded
    @POST("plant/delete")
    Call<ResponseBody> deletePlant(@Field("plant_id") String plant_id);
    
    /**
     * 获取数据采集器列表
     */
    @GET("logger/list?")
    Call<ResponseBody> listLoggers(
    		@Query("user_id") String user_id, 
    		@Query("plant_id") String plant_id, 
    		@Query("search_key") String search_key, 
    		@Query("page") int page,
    		@Query("perpage_count") int perpage_count
    		);
    /**
     * 添加数据采集器
     */
    @FormUrlEncoded
    @POST("logger/add")
    Call<ResponseBody> addLogger(
    		@Field("plant_id") long plant_id, 
    		@Field("sn") String sn, 
    		@Field("sim_no") String sim_no, 
    		@Field("name") String name
    		);
    /**
     * 修改数据采集器
     */
    @FormUrlEncoded
    @POST("logger/modify")
    Call<ResponseBody> modifyLogger(
    		@Field("l_id") String l_id, 
    		@Field("plant_id") long plant_id, 
    		@Field("sn") String sn, 
    		@Field("sim_no") String sim_no, 
    		@Field("name") String name
    		);
    /**
     * 删除数据采集器
     */
    @FormUrlEncoded
    @POST("logger/delete")
    Call<ResponseBody> deleteLogger(@Field("sn") String sn);
    
    
    
    
    /**
     * 获取设备列表
     */
    @GET("device/list?")
    Call<ResponseBody> listDevices(
    		@Query("plant_id") String plant_id, 
    		@Query("logger_sn") String logger_sn, 
    		@Query("page") int page,
    		@Query("perpage_count") int perpage_count
    		);
    
    /**
     * 添加设备
     */
    @FormUrlEncoded
    @POST("device/add")
    Call<ResponseBody> addDevice(
    		@Field("logger_sn") String logger_sn,
    		@Field("dev_type") int dev_type, 
    		@Field("comm_addr") String comm_addr, 
    		@Field("dev_sn") String dev_sn, 
    		@Field("size") Float size,
    		@Field("manufactor") String manufactor,
    		@Field("model") String model,
    		@Field("dev_name") String dev_name
    		);
    
    /**
     * 修改设备
     */
    @FormUrlEncoded
    @POST("device/modify")
    Call<ResponseBody> modifyDevice(
    		@Field("dev_id") long dev_id, 
    		@Field("dev_type") int dev_type, 
    		@Field("comm_addr") String comm_addr, 
    		@Field("dev_sn") String dev_sn, 
    		@Field("size") Float size,
    		@Field("manufactor") String manufactor,
    		@Field("model") String model,
    		@Field("dev_name") String dev_name
    		);
    
    /**
     * 删除设备
     */
    @FormUrlEncoded
    @POST("device/delete")
    Call<ResponseBody> deleteDevice(@Field("dev_id") String dev_id);
    

    
    /**
     * 获取故障
     */
    @GET("device/falutdata?")
    Call<ResponseBody> listFaultData(
    		@Query("plant_id") String plant_id, 
    		@Query("stat_date") String stat_date, 
    		@Query("end_date") String end_date, 
    		@Query("f_type") String f_type, 
    		@Query("f_status") String f_status,
    		@Query("page") int page,
    		@Query("perpage_count") int perpage_count
    		);
    /**
     * 获取用户列表
     */
    @GET("user/list?")
    Call<ResponseBody> listUsers(
    		@Query("plant_id") String plant_id, 
    		@Query("user_id") String user_id, 
    		@Query("search_key") String search_key, 
    		@Query("user_type") String user_type, 
    		@Query("page") int page,
    		@Query("perpage_count") int perpage_count
    		);
    
    /**
     * 添加用户
     */
    @FormUrlEncoded
    @POST("user/user_add")
    Call<ResponseBody> addUser(
    		@Field("user_id") String user_id, 
    		@Field("user_name") String user_name, 
    		@Field("login_name") String login_name, 
    		@Field("user_password") String user_password, 
    		@Field("user_tel") String user_tel, 
    		@Field("user_email") String user_email, 
    		@Field("agency_id") String agency_id
    		);
    /**
     * 删除用户
     */
    @FormUrlEncoded
    @POST("user/delete")
    Call<ResponseBody> deleteUser(@Field("user_id") String user_id);
    
    /**
     * 修改用户
     */
    @FormUrlEncoded
    @POST("user/modify")
    Call<ResponseBody> modifyUser(
    		@Field("user_id") String user_id, 
    		@Field("login_name") String login_name, 
    		@Field("user_tel") String user_tel, 
    		@Field("user_name") String user_name, 
    		@Field("agency_id") String agency_id, 
    		@Field("user_email") String user_email, 
    		@Field("user_type") String user_type, 
    		@Field("plant_id") String plant_id
    		);
    
    /**
     * 获取电站详情
     * 参数：plant_id
     */
    @GET("plant/detail?")
    Call<ResponseBody> getPlantDetail(@Query("plant_id") String plant_id);
    
    /**
     * 获取电站实时数据
     * 参数：plant_id  / user_id 
     */
    @GET("plant/realdata?")
    Call<ResponseBody> getPlantRealData(@Query("plant_id") String plant_id, @Query("user_id") String user_id);
    
    /**
     * 获取电站统计数据
     * 参数：user_id / plant_id / parameter / date
     */
    @GET("plant/stdata?")
    Call<ResponseBody> getPlantStatistics(
    		@Query("user_id") String user_id, 
    		@Query("plant_id") String plant_id, 
    		@Query("parameter") String parameter, 
    		@Query("date") String date
    		);
    
    /**
     * 获取电站历史数据
     * 参数：plant_id / parameter / date / page / perpage_count,
     */
    @GET("plant/hisdata?")
    Call<ResponseBody> getPlantHisData(
    		@Query("plant_id") String plant_id, 
    		@Query("parameter") String parameter, 
    		@Query("date") String date, 
    		@Query("page") int page,
    		@Query("perpage_count") int perpage_count
    		);
    
    /**
     * 获取设备实时数据
     * 参数：dev_id
     */
    @GET("device/realdata")
    Call<ResponseBody> getDeviceRealData(@Query("dev_id") String dev_id);
    
    /**
     * 获取设备历史数据
     * 参数：dev_id / tag_id / date / page / perpage_count,
     */
    @GET("device/hisdata?")
    Call<ResponseBody> getDeviceHisData(
    		@Query("dev_id") String dev_id, 
    		@Query("tag_id") String tag_id, 
    		@Query("q_date") String date, 
    		@Query("page") int page,
    		@Query("perpage_count") int perpage_count
    		);
    
    /**
     * 获取设备列表 按照设备类型划分
     * 参数：plant_id / logger_sn / dev_type / page / perpage_count,
     */
    @GET("device/list")
    Call<ResponseBody> listDevicesByType(
    		@Query("plant_id") String plant_id, 
    		@Query("logger_sn") String logger_sn, 
    		@Query("dev_type") String dev_type, 
    		@Query("page") int page,
    		@Query("perpage_count") int perpage_count
    		);
    
    /**
     * 获取设备详情
     * 参数：dev_id 
     */
    @GET("device/detail")
    Call<ResponseBody> getDeviceDetail(@Query("dev_id") String dev_id);
    
    /**
     * 设备参数设置
     */
    @FormUrlEncoded
    @POST("device/devset")
    Call<ResponseBody> setDeviceParams(
    		@Field("dev_id") String dev_id,
    		@Field("comm_addr") String comm_addr,
    		@Field("code") int code,
    		@Field("obj_addr") long obj_addr,
    		@Field("obj_len") int obj_len,
    		@Field("bit_set") String bit_set,
    		@Field("value") String value
    		);

    /**
     * 版本更新
     * 参数：v_flag 
     */
    @GET("user/v_info?")
    Call<ResponseBody> getVersionInfo(@Query("v_flag") String v_flag);


    /**
     * 找回密码
     */
    @GET("user/find_pwd?")
    Call<ResponseBody> findPassword(@Query("login_name") String login_name);

    /**
     * 发送邮件
     */
    @GET("user/send_mail?")
    Call<ResponseBody> sendMail(@Query("to") String to);
    
    /**
     * 获取上传token
     */
    @GET("qn/uploadToken?")
    Call<ResponseBody> getUploadToken(
    		@Query("fileName") String fileName, 
    		@Query("mimeType") String mimeType, 
    		@Query("bucketType") String bucketType
    		);
    

    // 访问数据天气接口
    @GET("query?")
    Call<ResponseBody> queryWeather(
    		@Query("key") String key, 
    		@Query("city") String city, 
    		@Query("province") String province
    		);

}

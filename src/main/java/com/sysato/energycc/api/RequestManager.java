/*
 * Turns the app's request objects and arguments into ApiService calls and hands each call to
 * ResponseHandler. ResponseHandler runs it asynchronously and reports the outcome through the
 * RequestCallback passed in. One instance is created lazily and builds the ApiService from
 * ApiClient's Retrofit, so every method shares the same service. Most methods only unpack their
 * arguments into the call. The rest convert types, hash passwords or fill fixed values, as noted
 * where they occur. No method here returns the reply; callers get it only through the callback.
 */
package com.sysato.energycc.api;

import android.content.Context;

import com.sysato.energycc.MyApp;
import com.sysato.energycc.entity.ConfigTempEntity;
import com.sysato.energycc.entity.DeviceEntity;
import com.sysato.energycc.entity.DeviceRequestVO;
import com.sysato.energycc.entity.LoggerRequestVO;
import com.sysato.energycc.entity.PlantRequestVO;
import com.sysato.energycc.entity.UserInfoEntity;
import com.sysato.energycc.entity.UserRequestVO;
import com.sysato.energycc.utils.CommonUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class RequestManager {
	private static volatile RequestManager instance;
	private Context mContext;
	/**
	 * Static but assigned in the constructor, so it is ready only after getInstance has run once.
	 */
	private static ApiService apiService;
	private RequestManager() {
		mContext = MyApp.getInstance().getApplicationContext();
		// ApiClient supplies the Retrofit instance, and with it the base URL and HTTP client every
		// call here uses.
		apiService = ApiClient.createRetrofit().create(ApiService.class);
	}
	/**
	 * The first call builds the instance and its ApiService; later calls return the same one.
	 */
	public static RequestManager getInstance() {
		if (instance == null) {
			synchronized (RequestManager.class) {
				instance = new RequestManager();
			}
		}
		return instance;
	}
	
	/**
	 * The password goes out exactly as passed. registerUser, addUser and modifyPassword run theirs
	 * through CommonUtil.md5Hex, so logging in with a password set that way needs the same
	 * transformation by the caller.
	 */
	public void login(String login_name, String password, RequestCallback callback) {
		Call<ResponseBody> call = apiService.login(login_name, password);
		ResponseHandler.enqueue(call, callback);
	}
	public void registerUser(UserRequestVO user, RequestCallback callback) {
		// Only the password is transformed, through CommonUtil.md5Hex; every other field is sent
		// as read from the request object, and null fields are left out of the form.
		Call<ResponseBody> call = apiService.registerUser(
				user.getLogin_name(), 
				user.getUser_tel(), 
				user.getUser_name(), 
				CommonUtil.md5Hex(user.getUser_password()), 
				user.getAgency_id(), 
				user.getUser_email(), 
				user.getUser_type(), 
				user.getPlant_info()
				);
		ResponseHandler.enqueue(call, callback);
	}
	/** old_password (as hashed for the login) for a change, v_code for a reset by mail; the other is null. */
	public void modifyPassword(String user_id, String password, String old_password, String v_code, RequestCallback callback) {
		// Only the new password is hashed; old_password and v_code are sent unchanged, and
		// whichever is null is omitted from the form.
		Call<ResponseBody> call = apiService.modifyPassword(user_id, CommonUtil.md5Hex(password), old_password, v_code);
		ResponseHandler.enqueue(call, callback);
	}
	public void listPlants(String user_id, int page, int perpage_count, String search_key, String country, String province, String city, String area, String p_size, String p_status, RequestCallback callback) {
		Call<ResponseBody> call = apiService.listPlants(user_id, page, perpage_count, search_key, country, province, city, area, p_size, p_status);
		ResponseHandler.enqueue(call, callback);
	}
	public void listSamplePlants(String user_id, RequestCallback callback) {
		Call<ResponseBody> call = apiService.listSamplePlants(user_id);
		ResponseHandler.enqueue(call, callback);
	}
	/**
	 * The owner id comes from the argument here, whereas modifyPlant takes it from the plant
	 * object.
	 */
	public void addPlant(String user_id, PlantRequestVO plant, RequestCallback callback) {
		Call<ResponseBody> call = apiService.addPlant(
				user_id, 
				plant.getName(), 
				plant.getSize(), 
				plant.getGrid_type(), 
				plant.getInvest_type(), 
				plant.getP_type(), 
				plant.getP_invester(), 
				plant.getCountry(), 
				plant.getProvince(), 
				plant.getCity(), 
				plant.getArea(), 
				plant.getS_addr(), 
				plant.getLongitude(), 
				plant.getLatitude(), 
				plant.getImg(), 
				plant.getTimezone(), 
				plant.getOrientation(), 
				plant.getRoofpitch(), 
				plant.getM_company(), 
				plant.getInv_company(), 
				plant.getS_startdate(), 
				plant.getGrid_date(), 
				plant.getP_profile()
				);
		ResponseHandler.enqueue(call, callback);
	}
	public void modifyPlant(PlantRequestVO plant, RequestCallback callback) {
		// Same field order as addPlant, with plant_id added to pick the record; String.valueOf
		// turns the stored user id into text.
		Call<ResponseBody> call = apiService.modifyPlant(
				String.valueOf(plant.getUser_id()), 
				plant.getPlant_id(), 
				plant.getName(), 
				plant.getSize(), 
				plant.getGrid_type(), 
				plant.getInvest_type(), 
				plant.getP_type(), 
				plant.getP_invester(), 
				plant.getCountry(), 
				plant.getProvince(), 
				plant.getCity(), 
				plant.getArea(), 
				plant.getS_addr(), 
				plant.getLongitude(), 
				plant.getLatitude(), 
				plant.getImg(), 
				plant.getTimezone(), 
				plant.getOrientation(), 
				plant.getRoofpitch(), 
				plant.getM_company(), 
				plant.getInv_company(), 
				plant.getS_startdate(), 
				plant.getGrid_date(), 
				plant.getP_profile()
				);
		ResponseHandler.enqueue(call, callback);
	}
	public void deletePlant(String plant_id, RequestCallback callback) {
		Call<ResponseBody> call = apiService.deletePlant(plant_id);
		ResponseHandler.enqueue(call, callback);
	} 
	public void listLoggers(String user_id, String plant_id, String search_key, int page, int perpage_count, RequestCallback callback) {
		Call<ResponseBody> call = apiService.listLoggers(user_id, plant_id, search_key, page, perpage_count);
		ResponseHandler.enqueue(call, callback);
	}
	public void addLogger(LoggerRequestVO logger, RequestCallback callback) {
		Call<ResponseBody> call = apiService.addLogger(logger.getPlant_id(), logger.getSn(), logger.getSim_no(), logger.getName());
		ResponseHandler.enqueue(call, callback);
	}
	public void modifyLogger(LoggerRequestVO logger, RequestCallback callback) {
		Call<ResponseBody> call = apiService.modifyLogger(logger.getL_id(), logger.getPlant_id(), logger.getSn(), logger.getSim_no(), logger.getName());
		ResponseHandler.enqueue(call, callback);
	}
	public void deleteLogger(String logger_sn, RequestCallback callback) {
		Call<ResponseBody> call = apiService.deleteLogger(logger_sn);
		ResponseHandler.enqueue(call, callback);
	} 
	public void listDevices(String plant_id, String logger_sn, int page, int perpage_count, RequestCallback callback) {
		Call<ResponseBody> call = apiService.listDevices(plant_id, logger_sn, page, perpage_count);
		ResponseHandler.enqueue(call, callback);
	}
	public void addDevice(DeviceRequestVO device, RequestCallback callback) {
		// Float.valueOf converts the size. If getSize returns text, a non-numeric value makes it
		// throw here, before anything is queued, so the callback never runs.
		Call<ResponseBody> call = apiService.addDevice(device.getLogger_sn(), device.getDev_type(), device.getComm_addr(), device.getDev_sn(), Float.valueOf(device.getSize()), device.getManufactor(), device.getModel(), device.getDev_name());
		ResponseHandler.enqueue(call, callback);
	}
	public void modifyDevice(DeviceRequestVO device, RequestCallback callback) {
		// Same conversion as addDevice, with dev_id in place of logger_sn.
		Call<ResponseBody> call = apiService.modifyDevice(device.getDev_id(), device.getDev_type(), device.getComm_addr(), device.getDev_sn(), Float.valueOf(device.getSize()), device.getManufactor(), device.getModel(), device.getDev_name());
		ResponseHandler.enqueue(call, callback);
	}
	public void deleteDevice(String dev_id, RequestCallback callback) {
		Call<ResponseBody> call = apiService.deleteDevice(dev_id);
		ResponseHandler.enqueue(call, callback);
	} 
	public void listFaultData(String plant_id, String stat_date, String end_date, String f_type, String f_status, int page, int perpage_count, RequestCallback callback) {
		Call<ResponseBody> call = apiService.listFaultData(plant_id, stat_date, end_date, f_type, f_status, page, perpage_count);
		ResponseHandler.enqueue(call, callback);
	} 
	public void listUsers(String plant_id, String user_id, String search_key, String user_type, int page, int perpage_count, RequestCallback callback) {
		Call<ResponseBody> call = apiService.listUsers(plant_id, user_id, search_key, user_type, page, perpage_count);
		ResponseHandler.enqueue(call, callback);
	}
	public void addUser(
			String  user_id,
			UserRequestVO user, 
			RequestCallback callback) {
		// user_id comes from the argument, not from the request object; only the password is run
		// through CommonUtil.md5Hex.
		Call<ResponseBody> call = apiService.addUser(
				user_id, 
				user.getUser_name(), 
				user.getLogin_name(), 
				CommonUtil.md5Hex(user.getUser_password()), 
				user.getUser_tel(), 
				user.getUser_email(), 
				user.getAgency_id()
				);
		ResponseHandler.enqueue(call, callback);
	}
	public void deleteUser(String user_id, RequestCallback callback) {
		Call<ResponseBody> call = apiService.deleteUser(user_id);
		ResponseHandler.enqueue(call, callback);
	}
	public void modifyUser(UserInfoEntity userInfo, RequestCallback callback) {
		// String.valueOf turns the numeric ids and type into text. plant_id is always sent as an
		// empty string.
		Call<ResponseBody> call = apiService.modifyUser(
				String.valueOf(userInfo.getUser_id()), 
				userInfo.getLogin_name(), 
				userInfo.getUser_tel(), 
				userInfo.getUser_name(), 
				String.valueOf(userInfo.getAgency_id()), 
				userInfo.getUser_email(), 
				String.valueOf(userInfo.getUser_type()), 
				""
				);
		ResponseHandler.enqueue(call, callback);
	}
	public void findPassword(String login_name, RequestCallback callback) {
		Call<ResponseBody> call = apiService.findPassword(login_name);
		ResponseHandler.enqueue(call, callback);
	}
	public void sendMail(String to, RequestCallback callback) {
		Call<ResponseBody> call = apiService.sendMail(to);
		ResponseHandler.enqueue(call, callback);
	}
	public void getPlantRealData(String plant_id, String user_id, RequestCallback callback) {
		Call<ResponseBody> call = apiService.getPlantRealData(plant_id, user_id);
		ResponseHandler.enqueue(call, callback);
	}
	public void getPlantDetail(String plant_id, RequestCallback callback) {
		Call<ResponseBody> call = apiService.getPlantDetail(plant_id);
		ResponseHandler.enqueue(call, callback);
	}
	public void getPlantStatistics(String user_id, String plant_id, String parameter, String date, RequestCallback callback) {
		Call<ResponseBody> call = apiService.getPlantStatistics(user_id, plant_id, parameter, date);
		ResponseHandler.enqueue(call, callback);
	}
	public void getPlantHisData(String plant_id, String parameter, String date, int page, int perpage_count, RequestCallback callback) {
		Call<ResponseBody> call = apiService.getPlantHisData(plant_id, parameter, date, page, perpage_count);
		ResponseHandler.enqueue(call, callback);
	}
	public void getDeviceRealData(String dev_id, RequestCallback callback) {
		Call<ResponseBody> call = apiService.getDeviceRealData(dev_id);
		ResponseHandler.enqueue(call, callback);
	}
	public void getDeviceHisData(String dev_id, String tag_id, String date, RequestCallback callback) {
		// page and perpage_count are fixed at -1, so callers cannot request a particular page of
		// device history through this method.
		Call<ResponseBody> call = apiService.getDeviceHisData(dev_id, tag_id, date, -1, -1);
		ResponseHandler.enqueue(call, callback);
	}
	public void listDevicesByType(String plant_id, String logger_sn, String dev_type, int page, int perpage_count, RequestCallback callback) {
		Call<ResponseBody> call = apiService.listDevicesByType(plant_id, logger_sn, dev_type, page, perpage_count);
		ResponseHandler.enqueue(call, callback);
	}
	public void getDeviceDetail(String dev_id, RequestCallback callback) {
		Call<ResponseBody> call = apiService.getDeviceDetail(dev_id);
		ResponseHandler.enqueue(call, callback);
	}
	public void setDeviceParams(DeviceEntity deviceEntity, ConfigTempEntity.SetObjListBean objList, RequestCallback callback) {
		// Maps the entry onto the form: func_type becomes code and getObj_ddr becomes obj_addr,
		// while bit_set is always empty.
		Call<ResponseBody> call = apiService.setDeviceParams(
				deviceEntity.getDev_id(), 
				deviceEntity.getComm_addr(), 
				objList.getFunc_type(), 
				objList.getObj_ddr(), 
				objList.getObj_len(), 
				"", 
				objList.getValue()
				);
		ResponseHandler.enqueue(call, callback);
	}
	public void getVersionInfo(RequestCallback callback) {
		// v_flag is always sent as 1.
		Call<ResponseBody> call = apiService.getVersionInfo("1");
		ResponseHandler.enqueue(call, callback);
	}
	public void getUploadToken(String fileName, String mimeType, String bucketType , RequestCallback callback) {
		Call<ResponseBody> call = apiService.getUploadToken(fileName, mimeType, bucketType);
		ResponseHandler.enqueue(call, callback);
	}
}

/*
 * Runs a backend call asynchronously and turns its JSON envelope of error_code, error_msg and data
 * into a RequestCallback success or failure, showing toasts for errors.
 */
package com.sysato.energycc.api;

import android.text.TextUtils;

import com.sysato.energycc.MyApp;
import com.sysato.energycc.R;
import com.sysato.energycc.utils.CommonUtil;
import com.sysato.energycc.utils.LogUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseHandler {

	public static void enqueue(Call<ResponseBody> call, final RequestCallback callback) {
		
		call.enqueue(new Callback<ResponseBody>() {

			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				try {
					// Retrofit leaves body() null for a non-2xx status, so such a reply throws
					// here and ends in the catch below as a data error.
					String respBody = response.body().string();
					LogUtils.debug("onResponse", respBody);
					handleResponse(respBody, callback);
				} catch (Exception e) {
					e.printStackTrace();
					callback.onFailure("exception", MyApp.getInstance().getString(R.string.sHttpDataError));
					LogUtils.debug("onResponse", MyApp.getInstance().getString(R.string.sHttpDataError) + e.getMessage());
					CommonUtil.showToast(MyApp.getInstance().getString(R.string.sHttpServerError));
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				CommonUtil.showToast(MyApp.getInstance().getString(R.string.sHttpServerError));
				callback.onFailure("exception", t.getMessage());
				LogUtils.debug("onResponse", MyApp.getInstance().getString(R.string.sHttpServerError) + t.getMessage());
			}
		});
	}


	private static  void handleResponse (String respBody, RequestCallback callback) throws Exception {
		JSONObject json = new JSONObject(respBody);
		String error_code= "";
		String error_msg = "";
		String data = "";
		if (json.has("error_code")) error_code = json.getString("error_code");
		if (json.has("error_msg")) error_msg = json.getString("error_msg");
		if (json.has("data")) data = json.getString("data");
		
		// A missing error_code stays empty and so lands in the last branch as a failure; on
		// success, data is passed even when empty.
		if ("0".equals(error_code)) {
			callback.onSuccess(data);
		} else if ("1000".equals(error_code)) {
			if (TextUtils.isEmpty(error_msg)) {
				error_msg = "参数错误";
			} 
			callback.onFailure(error_code, error_msg);
			CommonUtil.showToast(error_msg);
		} else {
			if (!TextUtils.isEmpty(error_msg)) {
				CommonUtil.showToast(error_msg);
			} 
			callback.onFailure(error_code, error_msg);
		}
	}
	
}

/*
 * Fetches weather for a province and city through the queryWeather endpoint and reports the result
 * text or an error through a DataCallback. A new Retrofit instance is built on every call, with
 * the base URL taken from the energycc.weather system property when that property is set.
 */
package com.sysato.energycc.api;

import java.io.IOException;

import com.sysato.energycc.utils.LogUtils;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class WeatherApi {
	
	public static void fetchWeather(String province, String city, final DataCallback callback) {
		
		Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("energycc.weather", "http://apicloud.mob.com/v1/weather/"))
                .client(ApiClient.newHttpClientBuilder().build())
                .build();
		ApiService apiService = retrofit.create(ApiService.class);
		Call<ResponseBody> call = apiService.queryWeather("YOUR_MOB_API_KEY", city, province);
		call.enqueue(new Callback<ResponseBody>() {

			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				try {
					// A non-2xx reply reports its HTTP status code and message without parsing the
					// body.
					if (!response.isSuccessful()) {
						callback.onFailure(String.valueOf(response.code()), response.message());
						return;
					}
					String resString = response.body().string();
					JSONObject json = new JSONObject(resString);
					// Only retCode 200 counts as success; a missing retCode or msg makes getString
					// throw, which ends as an exception failure.
					if ("200".equals(json.getString("retCode"))) {
						LogUtils.debug("MobApi", json.getString("result"));
						callback.onSuccess(json.getString("result"));
					} else {
						LogUtils.debug("MobApi", json.getString("retCode") + ":" + json.getString("msg"));
						callback.onFailure(json.getString("retCode"), json.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					callback.onFailure("exception", e.getMessage());
				}catch (IOException e) {
					e.printStackTrace();
					callback.onFailure("exception", e.getMessage());
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				callback.onFailure("exception", t.getMessage());
			}

		});
	}

}

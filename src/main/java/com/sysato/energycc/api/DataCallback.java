/*
 * Receives a weather fetch result as JSON text, or an error code and message.
 */
package com.sysato.energycc.api;

public interface DataCallback {
	void onSuccess(String jsonData);
	void onFailure(String error_code, String error_msg);
}

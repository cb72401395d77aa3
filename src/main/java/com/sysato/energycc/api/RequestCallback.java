/*
 * Receives a backend call's data string, or its error code and message.
 */
package com.sysato.energycc.api;

public interface RequestCallback {
	void onSuccess(String jsonData);
	void onFailure(String error_code, String error_msg);
}

package com.dalralia.plug.tools;

import net.RequestCallback;
import net.TokenRequest;

public class HomeDataRequest {

	/**
	 * 请求token
	 */
	public void requestToken(final String uid, final OnDataRequestListener<User> listener) {
		// Runs on a new thread, so the listener is called off the main thread. Failures and non-OK
		// users reach it as failures.
		new Thread(new Runnable() {

			@Override
			public void run() {
				TokenRequest request = new TokenRequest();
				request.send(uid, new RequestCallback() {

					@Override
					public void onFailed(int httpCode, String errMsg) {
						if (listener != null) {
							listener.onRequestDataFailed(httpCode, errMsg);
						}
					}

					@Override
					public void onSuccess(String responseString) {
						User data = new User();
						data.parse(responseString);
						if (data != null && data.isOk()) {
							if (listener != null) {
								listener.onRequestDataSuccess(data);
							}
						} else if (listener != null) {
							listener.onRequestDataFailed(data.status, data.message);
						}
					}
				});
			}
		}).start();
	}
}

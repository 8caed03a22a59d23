/*
 * Receives a request's typed result, a failure code and message, or notice of no data.
 */
package com.dalralia.plug.tools;

public interface OnDataRequestListener<T> {
	public void onRequestDataSuccess(T t);

	public void onRequestDataFailed(int why, String message);

	public void onHasNoData();
}

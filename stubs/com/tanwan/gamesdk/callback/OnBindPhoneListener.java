package com.tanwan.gamesdk.callback;

/** Stand-in for the channel SDK's (not rebuilt) listener for the phone-binding result. */
public interface OnBindPhoneListener {

	void bindPhone(int code, String message);
}

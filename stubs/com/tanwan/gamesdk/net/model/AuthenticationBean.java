package com.tanwan.gamesdk.net.model;

/** Stand-in for the channel SDK's (not rebuilt) real-name authentication state of the account. */
public class AuthenticationBean {

	public int code;

	public int getCode() {
		return code;
	}
}

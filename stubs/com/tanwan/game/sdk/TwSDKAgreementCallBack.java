package com.tanwan.game.sdk;

/** Stand-in for the channel SDK's (not rebuilt) callback for the player accepting its agreement. */
public interface TwSDKAgreementCallBack {

	void onAccept();
}

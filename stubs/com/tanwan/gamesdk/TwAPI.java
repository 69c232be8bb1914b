package com.tanwan.gamesdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.tanwan.game.sdk.TWPayParams;
import com.tanwan.game.sdk.TWUserExtraData;
import com.tanwan.game.sdk.TwSDKAgreementCallBack;
import com.tanwan.game.sdk.TwSDKCallBack;
import com.tanwan.gamesdk.callback.OnBindPhoneListener;
import com.tanwan.gamesdk.net.model.AuthenticationBean;
import com.tanwan.gamesdk.net.model.TwUser;

/**
 * Stand-in for the channel SDK (a sign-in and billing service, not rebuilt). It answers at once
 * through the callbacks it was given, logs what it was handed, and payV2 always answers unpaid.
 */
public class TwAPI {

	private static final TwAPI INSTANCE = new TwAPI();

	/** The account the player signs in with, and its real-name and phone state. */
	public TwUser account;
	public AuthenticationBean authentication = new AuthenticationBean();
	public boolean phoneBound;

	/** What the SDK answers the game through. */
	public TwSDKCallBack callBack;
	public OnBindPhoneListener bindPhoneListener;

	public static TwAPI getInstance() {
		return INSTANCE;
	}

	private static void log(String what) {
		Log.i("TwAPI", what);
	}

	public void showAgreement(Activity activity, TwSDKAgreementCallBack agreementCallBack) {
		agreementCallBack.onAccept();
	}

	public void initSDK(Activity activity, Bundle savedInstanceState, TwSDKCallBack callBack) {
		this.callBack = callBack;
		callBack.onInitResult(1);
	}

	public void login(Activity activity) {
		if (account != null) {
			callBack.onLoginResult(account);
		}
	}

	public AuthenticationBean getAuthenticationBean() {
		return authentication;
	}

	public boolean isBindPhone() {
		return phoneBound;
	}

	public void logout(Activity activity) {
		callBack.onLogoutResult(1);
	}

	public void deleteAccount(Activity activity) {
		log("deleteAccount");
		callBack.onDeleteAccountResult(true);
	}

	public void exit(Activity activity) {
		callBack.onExitResult(true);
	}

	public void setOnBindPhoneCallBack(OnBindPhoneListener listener) {
		bindPhoneListener = listener;
	}

	public void showBindPhoneView(Activity activity) {
		phoneBound = true;
		bindPhoneListener.bindPhone(100, "bound");
	}

	public void payV2(Activity activity, TWPayParams params) {
		log("payV2 " + new Gson().toJson(params));
		callBack.onPayResult(11);
	}

	public void submitExtendData(Activity activity, TWUserExtraData data) {
		log("submitExtendData " + new Gson().toJson(data));
	}

	public void showAgreementDialog() {
		log("showAgreementDialog");
	}

	public void setScreenOrientation(int orientation) {
		log("setScreenOrientation " + orientation);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) { log("onActivityResult"); }
	public void onConfigurationChanged(Configuration newConfig) { log("onConfigurationChanged"); }
	public void onDestroy() { log("onDestroy"); }
	public void onNewIntent(Intent intent) { log("onNewIntent"); }
	public void onPause() { log("onPause"); }
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { log("onRequestPermissionsResult"); }
	public void onRestart() { log("onRestart"); }
	public void onResume() { log("onResume"); }
	public void onSaveInstanceState(Bundle outState) { log("onSaveInstanceState"); }
	public void onStart() { log("onStart"); }
	public void onStop() { log("onStop"); }
	public void onWindowFocusChanged(boolean hasFocus) { log("onWindowFocusChanged"); }
}

/*
 * Default bridge behaviour: every forwarded Android callback and every w* call from Unity does
 * nothing, and onKeyDown reports the key as not handled, so a subclass overrides only what its
 * channel needs. MainActivity calls init from onCreate, ahead of every other forwarded callback,
 * so unityPlayerActivity and savedInstanceState are already set when the lifecycle methods reach a
 * subclass.
 */
package api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * The base of every channel's bridge: a channel without an SDK. The game's activity hands it the
 * activity and forwards Android's callbacks; Unity sets sdkObj, the GameObject that receives the
 * callbacks, then calls init_sdk() and the w* methods.
 */
public class E_sdkbase {

	public Activity unityPlayerActivity;
	public Bundle savedInstanceState;
	public String sdkObj;

	/**
	 * Keeps the activity and the state bundle for subclasses to use later; the bundle is null on a
	 * fresh start, as Android passes it to onCreate.
	 */
	public void init(Activity activity, Bundle bundle) {
		unityPlayerActivity = activity;
		savedInstanceState = bundle;
	}

	public void init_sdk() {}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {}

	public void onAppQuit() {}

	public void onBackPressed() {}

	public void onConfigurationChanged(Configuration newConfig) {}

	public void onDestroy() {}

	/**
	 * False tells Android the key was not consumed; MainActivity returns this value without
	 * calling Activity.onKeyDown, so the activity adds no default key handling of its own.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	public void onNewIntent(Intent intent) {}

	public void onPause() {}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

	public void onRestart() {}

	public void onResume() {}

	public void onSaveInstanceState(Bundle outState) {}

	public void onStart() {}

	public void onStop() {}

	public void onWindowFocusChanged(boolean hasFocus) {}

	public void wBindPhone(String data) {}

	public void wDeleteAccount() {}

	public void wExit() {}

	public void wGetAgreement() {}

	public void wGetUserInfo() {}

	public void wLogin() {}

	public void wLogout() {}

	public void wPay(String data) {}

	public void wSubmitExtendData(String data) {}
}

/*
 * Routes each Android lifecycle, result, configuration, permission, focus and key callback of the
 * game's activity to one bridge object. Most callbacks run the activity's own implementation first
 * and then the bridge's; back press and key down go to the bridge alone. The bridge is created
 * with the activity and gets init right after super.onCreate, so it holds the activity before any
 * later callback reaches it.
 */
package api;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's activity. It creates the channel bridge, where Unity's C# reaches it as the field sdk,
 * hands it the activity and forwards Android's callbacks to it.
 */
public class MainActivity extends UnityPlayerActivity {

	/**
	 * The activity and the tests use this object only through E_sdkbase, so another channel needs
	 * only a different subclass here; a recreated activity builds a new bridge and passes it the
	 * saved bundle.
	 */
	public E_sdkbase sdk = new Sdk_tanwan();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sdk.init(this, savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		sdk.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		sdk.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		sdk.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		sdk.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		sdk.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		sdk.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		sdk.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		sdk.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		sdk.onConfigurationChanged(newConfig);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		sdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		sdk.onSaveInstanceState(outState);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		sdk.onWindowFocusChanged(hasFocus);
	}

	// The bridge runs the SDK's exit flow: the activity neither finishes itself nor tracks the back key.
	@Override
	public void onBackPressed() {
		sdk.onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The result is the bridge's alone, since super.onKeyDown never runs; with the base class,
		// every key is reported as not handled.
		return sdk.onKeyDown(keyCode, event);
	}
}

package com.tanwan.game.sdk;

import com.tanwan.gamesdk.net.model.ExtensionBean;
import com.tanwan.gamesdk.net.model.TwUser;

/** Stand-in for the channel SDK's (not rebuilt) callback through which it answers the game. */
public interface TwSDKCallBack {

	void onDeleteAccountResult(boolean codes);

	void onExitResult(boolean codes);

	void onExtension(ExtensionBean bean);

	void onInitResult(int codes);

	void onLoginResult(TwUser user);

	void onLogoutResult(int codes);

	void onPayResult(int codes);
}

/*
 * Connects the TwAPI game SDK to a Unity game. Unity calls come in through the overridden
 * w-methods and lifecycle hooks and are passed on to the TwAPI singleton. SDK results go back to
 * Unity as UnitySendMessage strings or JSON sent to the object named by sdkObj. The order of calls
 * matters: init applies window and orientation settings, and init_sdk shows the agreement. Only
 * accepting the agreement runs _init, which registers the callback that reports init, login,
 * logout, pay and exit results. A successful login stores the user in _twuser, and wGetUserInfo,
 * wPay and wSubmitExtendData all depend on that stored user.
 */
package api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.tanwan.game.sdk.TWPayParams;
import com.tanwan.game.sdk.TWUserExtraData;
import com.tanwan.game.sdk.TwSDKAgreementCallBack;
import com.tanwan.game.sdk.TwSDKCallBack;
import com.tanwan.gamesdk.TwAPI;
import com.tanwan.gamesdk.callback.OnBindPhoneListener;
import com.tanwan.gamesdk.net.model.ExtensionBean;
import com.tanwan.gamesdk.net.model.TwUser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.unity3d.player.UnityPlayer;

public class Sdk_tanwan extends E_sdkbase {	
	
	/**
	 * Assigned only in onLoginResult and never cleared, so it stays null until the first login
	 * callback. While it is null, wPay and wSubmitExtendData return without calling the SDK.
	 */
	TwUser _twuser = null;
	
	/**
	 * Runs only from the agreement's onAccept. If the agreement is never accepted, initSDK is
	 * never called and no callback below can fire.
	 */
	public void _init(){
		TwAPI.getInstance().initSDK(unityPlayerActivity, savedInstanceState, new TwSDKCallBack(){
			@Override
			public void onDeleteAccountResult(boolean codes) {
			}
			
			@Override
			public void onExitResult(boolean codes) {
				// The boolean becomes the string "1" for true or "0" for false.
				int code = codes ? 1 : 0;
				UnityPlayer.UnitySendMessage(sdkObj, "OnAppQuit", "" + code);
			}
			
			@Override
			public void onExtension(ExtensionBean bean) {

			}

			@Override
			public void onInitResult(int codes) {
				Log.v("unity", "SDK初始化成功");
				// The SDK's int code is sent unchanged as its decimal string, whatever its value.
				UnityPlayer.UnitySendMessage(sdkObj, "OnInit", "" + codes);
			}
			
			@Override
			public void onLoginResult(TwUser user) {
				Log.v("unity", "登录成功");
				JsonObject jdata = new JsonObject();
				try {
					// The user is stored before the JSON is built, so later calls still see this
					// user even if a later line throws.
					_twuser = user;
					String userId = "" + user.getUserID();
					String sid = user.getToken();
					String userName = user.getUsername();
					// This is inverted: an authentication code of 1 gives realName 0, and any
					// other code, for example 0, gives 1.
					int realName = TwAPI.getInstance().getAuthenticationBean().getCode() == 1? 0 : 1;
					int bindPhone = TwAPI.getInstance().isBindPhone() ? 1 : 0;
					jdata.addProperty("userId", userId);
					jdata.addProperty("token", sid);
					jdata.addProperty("userName", userName);
					jdata.addProperty("realName", realName);
					jdata.addProperty("bindPhone", bindPhone);
					// Always 0 in this payload.
					jdata.addProperty("firstLoginMtype", 0);
					
					// Sends a compact object, for example
					// {"userId":"42","token":"t","userName":"u","realName":0,"bindPhone":1,"firstLoginMtype":0}.
					UnityPlayer.UnitySendMessage(sdkObj, "OnLoginSucc", jdata.toString());
				} catch (Exception e) {
					// Any exception thrown while building the payload, including a
					// NullPointerException from a null authentication bean, is only printed. In
					// that case OnLoginSucc is never sent.
					e.printStackTrace();
				}
			}

			@Override
			public void onLogoutResult(int codes) {
				UnityPlayer.UnitySendMessage(sdkObj, "OnLogout", "" + codes);
			}

			@Override
			public void onPayResult(int codes) {
				// SDK codes are mapped to a small code: 10 gives 1, 11 gives 2, 33 gives 3, and
				// every other value stays 0. For example, 11 sends "2".
				int code = 0;
				switch (codes) {
				case 10:
					code = 1;
					break;
					
				case 11:
					code = 2;
					break;
					
				case 33:
					code = 3;
					break;
				}
				UnityPlayer.UnitySendMessage(sdkObj, "OnPayCb", "" + code);
			}
		});
	}

	@Override
	public void init(Activity activity, Bundle bundle) {
		super.init(activity, bundle);
		// The navigation bar is made translucent only when the activity has a window; otherwise
		// the step is skipped.
		Window window = unityPlayerActivity.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
		
		TwAPI.getInstance().setScreenOrientation(0);
	}

	@Override
	public void init_sdk() {
		super.init_sdk();
		// The base init_sdk runs first, then the agreement dialog is shown. SDK initialisation is
		// deferred until the user accepts.
		TwAPI.getInstance().showAgreement(unityPlayerActivity, new TwSDKAgreementCallBack(){
			@Override
			public void onAccept() {
				_init();
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The base handling runs first, then the SDK receives the same result so its own screens
		// can finish.
		TwAPI.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAppQuit() {
		// The SDK's exit flow answers through onExitResult, which sends OnAppQuit to Unity.
		TwAPI.getInstance().exit(unityPlayerActivity);
	}

	@Override
	public void onBackPressed() {
		// The base onBackPressed is not called here, so only the SDK exit flow handles the back
		// button.
		TwAPI.getInstance().exit(unityPlayerActivity);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		TwAPI.getInstance().onConfigurationChanged(newConfig);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		TwAPI.getInstance().onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Other keys are ignored.
			TwAPI.getInstance().exit(unityPlayerActivity);
		}
		
		// Returns false for every key, including back, so the event is never marked as consumed
		// here.
		return false;
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		TwAPI.getInstance().onNewIntent(intent);
	}

	@Override
	public void onPause() {
		super.onPause();
		TwAPI.getInstance().onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		TwAPI.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onRestart() {
		super.onRestart();
		TwAPI.getInstance().onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
		TwAPI.getInstance().onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		TwAPI.getInstance().onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
		TwAPI.getInstance().onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		TwAPI.getInstance().onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		TwAPI.getInstance().onWindowFocusChanged(hasFocus);
	}

	@Override
	public void wBindPhone(String data) {
		super.wBindPhone(data);
		// The listener is registered before the bind view opens so the result can be reported.
		// Codes 100 and 101 send "1", and any other code sends "0".
		TwAPI.getInstance().setOnBindPhoneCallBack(new OnBindPhoneListener(){
			@Override
			public void bindPhone(int code, String message) {
				if(code == 100 || code == 101){
					UnityPlayer.UnitySendMessage(sdkObj, "OnBindPhoneCb", "1");
				}else{
					UnityPlayer.UnitySendMessage(sdkObj, "OnBindPhoneCb", "0");
				}
			}
		});
		TwAPI.getInstance().showBindPhoneView(unityPlayerActivity);
	}

	@Override
	public void wDeleteAccount() {
		Log.v("unity", "调用注销用户");
		super.wDeleteAccount();
		TwAPI.getInstance().deleteAccount(unityPlayerActivity);
	}
	
	@Override
	public void wExit() {
		super.wExit();
		TwAPI.getInstance().exit(unityPlayerActivity);
	}

	@Override
	public void wGetAgreement() {
		Log.v("unity", "调用用户协议");
		super.wGetAgreement();
		TwAPI.getInstance().showAgreementDialog();
	}

	@Override
	public void wGetUserInfo() {
		JsonObject jdata = new JsonObject();
		try {
			// If no login has happened, _twuser is null. The resulting exception is caught below
			// and OnGetUserInfoCb is not sent.
			String userId = "" + _twuser.getUserID();
			String userName = _twuser.getUsername();
			int realName = TwAPI.getInstance().getAuthenticationBean().getCode() == 1? 0 : 1;
			int bindPhone = TwAPI.getInstance().isBindPhone() ? 1 : 0;
			jdata.addProperty("userId", userId);
			jdata.addProperty("userName", userName);
			jdata.addProperty("realName", realName);
			jdata.addProperty("bindPhone", bindPhone);
			
			UnityPlayer.UnitySendMessage(sdkObj, "OnGetUserInfoCb", jdata.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void wLogin() {
		Log.v("unity", "调用SDK登录");
		super.wLogin();
		TwAPI.getInstance().login(unityPlayerActivity);
	}

	@Override
	public void wLogout() {
		super.wLogout();
		TwAPI.getInstance().logout(unityPlayerActivity);
	}

	@Override
	public void wPay(String data) {

		TWPayParams params = new TWPayParams();
		// All fields are read before the login check, and there is no catch in this method. A
		// missing key makes get return null and throws, and a non-numeric money, roleLevel or
		// coinNum throws from getAsInt.
		JsonObject argsList = (JsonObject) new JsonParser().parse(data);
		int price = argsList.get("money").getAsInt();
		String roleId = argsList.get("roleId").getAsString();
		int roleLevel = argsList.get("roleLevel").getAsInt();
		String productId = argsList.get("productId").getAsString();
		String productName = argsList.get("productName").getAsString();
		String productDesc = argsList.get("productDesc").getAsString();
		String roleName = argsList.get("roleName").getAsString();
		String serverId = argsList.get("serverId").getAsString();
		String serverName = argsList.get("serverName").getAsString();
		String vip = argsList.get("vip").getAsString();
		int coinNum = argsList.get("coinNum").getAsInt();
		params.setCoinNum(coinNum);
		String extension = argsList.get("extension").getAsString();
		// With no logged-in user, the call returns without paying and without sending anything to
		// Unity.
		if(_twuser == null){
			return;
		}
		// The user id comes from the logged-in user, not from the Unity data.
		String userId = "" + _twuser.getUserID();
		params.setUserId(userId);
		params.setCoinNum(coinNum);
		params.setExtension(extension);
		params.setPrice(price);
		params.setProductId(productId); //商品ID
		params.setProductName(productName);//商品名称
		params.setProductDesc(productDesc);//商品描述
		params.setRoleId(roleId);//角色ID
		params.setRoleLevel(roleLevel);//角色等级
		params.setRoleName(roleName);//角色名称
		params.setServerId(serverId);//服务器ID
		params.setServerName(serverName);//服务器名称
		// The order id is the same string that is passed as the extension.
		params.setOrderID(extension);
		params.setVip(vip);//vip等级
		
		// The outcome arrives later through onPayResult as OnPayCb.
		TwAPI.getInstance().payV2(unityPlayerActivity, params);
	}

	@Override
	public void wSubmitExtendData(String data) {
		super.wSubmitExtendData(data);
		// As in wPay, every key below must be present and convertible. Otherwise the parse or a
		// getAs call throws before the login check is reached.
		JsonObject argsList = (JsonObject) new JsonParser().parse(data);
		
		int dataType = argsList.get("dataType").getAsInt();
		String additional = argsList.get("additional").getAsString();
		String eventType = argsList.get("eventType").getAsString();
		String serverId = argsList.get("serverId").getAsString();
		String serverName = argsList.get("serverName").getAsString();
		String roleName = argsList.get("roleName").getAsString();
		String roleLevel = argsList.get("roleLevel").getAsString();
		String roleId = argsList.get("roleId").getAsString();
		String roleMoney = argsList.get("roleMoney").getAsString();
		long roleCreateTime = argsList.get("roleCreateTime").getAsLong();
		String guildName = argsList.get("guildName").getAsString();
		String guildId = argsList.get("guildId").getAsString();
		String guildLevel = argsList.get("guildLevel").getAsString();
		String guildPresident = argsList.get("guildPresident").getAsString();
		long power = argsList.get("zhanli").getAsLong();
		// The value is read and discarded, so the key must still exist for the call not to throw.
		argsList.get("occupationId").getAsString();
		String occupationName = argsList.get("occupationName").getAsString();
		String sex = argsList.get("sex").getAsString();
		int vip = argsList.get("vip").getAsInt();
		String roleLvDesc = argsList.get("roleLvDesc").getAsString();
		long roleLvUTime = argsList.get("roleLvUTime").getAsLong();
		String balance = argsList.get("balance").getAsString();
		String totalPayAmount = argsList.get("totalPayAmount").getAsString();
		long onlineTime = argsList.get("onlineTime").getAsLong();

		// With no logged-in user, nothing is submitted to the SDK.
		if(_twuser == null){
			return;
		}

		TWUserExtraData extraData = new TWUserExtraData();
		extraData.setDataType(dataType);
		extraData.setEventType(eventType);//角色进行的事件类型
		extraData.setAdditionalParameters(additional);
		// The user id is taken from the logged-in SDK user rather than from the submitted data.
		extraData.setUserID(_twuser.getUserID());

		extraData.setServerID(serverId);//服务器ID

		extraData.setServerName(serverName);//服务器名称
		extraData.setRoleName(roleName);//角色名称
		extraData.setRoleLevel(roleLevel);//角色等级
		extraData.setRoleID(roleId);//角色ID
		extraData.setMoneyNum(roleMoney);//货币数量
		extraData.setRoleCreateTime(roleCreateTime ); //角色创建时间
		extraData.setGuildId(guildId);//公会ID
		extraData.setGuildName(guildName);//公会名称
		extraData.setGuildLevel(guildLevel);//公会等级
		extraData.setGuildLeader(guildPresident);//公会会长名称
		extraData.setPower(power);//角色战力
		// The profession id, camp id and camp name below are fixed values and are not taken from
		// the data.
		extraData.setProfessionid(0);//职业ID
		extraData.setProfession(occupationName);//职业
		// Only the exact string "1" maps to 1. Any other value, including "2" or an empty string,
		// maps to 2.
		extraData.setRoleGender(sex.equals("1")? 1 : 2);//角色性别 1:男 2：女
		extraData.setProfessionroleid(0);//阵营ID
		extraData.setProfessionrolename("无");//阵营名称
		extraData.setVip(vip);
		extraData.setRoleGradeDesc(roleLvDesc);//角色等级描述
		extraData.setRoleGradeUTime(roleLvUTime);//角色等级更新时间
		extraData.setBalance(balance);//货币余额
		extraData.setTotalPayAmount(totalPayAmount);//总充值金额
		extraData.setTotalOnlineTime(onlineTime);//角色累积在线时间
		
		// Submits the filled record for the activity; this method sends no reply to Unity.
		TwAPI.getInstance().submitExtendData(unityPlayerActivity, extraData);
	}

}

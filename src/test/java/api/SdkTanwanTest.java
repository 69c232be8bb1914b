package api;

import static api.UnityExample.PAY;
import static api.UnityExample.ROLE;
import static org.junit.Assert.*;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tanwan.gamesdk.TwAPI;
import com.tanwan.gamesdk.net.model.TwUser;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Drives the bridge as Unity does, through MainActivity, and reads what Unity and the SDK got. */
@RunWith(RobolectricTestRunner.class)
public class SdkTanwanTest {

	private final TwAPI api = TwAPI.getInstance();
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private E_sdkbase sdk;

	@Before
	public void start() {
		// The singleton keeps these values between tests, so they are set again each time; code 1
		// and an unbound phone are what the login test expects as realName 0 and bindPhone 0.
		api.account = new TwUser("42", "player", "token-42");
		api.authentication.code = 1;
		api.phoneBound = false;
		// setup() runs create, start and resume, so the bridge already holds the activity when
		// init_sdk is called.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		sdk = activity.sdk;
		sdk.sdkObj = "SdkObject";
		sdk.init_sdk();
	}

	/** The rest of each message logged under tag that starts with prefix. */
	private static List<String> log(String tag, String prefix) {
		// Returns the trimmed remainders in logged order; for the message "SdkObject OnPayCb 2"
		// and the prefix "SdkObject OnPayCb", that gives "2".
		return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.startsWith(prefix))
				.map(item -> item.msg.substring(prefix.length()).trim()).toList();
	}

	private static List<String> sent(String method) {
		return log("Unity", "SdkObject " + method);
	}

	/**
	 * An empty list throws here, so the tests check for "nothing sent" with
	 * assertEquals(List.of(), ...) instead.
	 */
	private static JsonElement last(List<String> messages) {
		return json(messages.get(messages.size() - 1));
	}

	/**
	 * Gson parses leniently, so single quotes and bare words are accepted, and JSON object
	 * equality ignores key order; the string '42' and the number 42 still differ.
	 */
	private static JsonElement json(String text) {
		return JsonParser.parseString(text);
	}

	@Test
	public void startFlagsWindowSetsOrientationAndInits() {
		int flags = activity.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0);
		assertEquals(List.of("0"), log("TwAPI", "setScreenOrientation"));
		assertEquals(List.of("1"), sent("OnInit"));
	}

	@Test
	public void loginSendsAccountAndMapsRealNameAndPhone() {
		sdk.wLogin();
		// Authentication code 1 maps to realName 0 and an unbound phone to bindPhone 0; after code
		// 2 and a bound phone, both become 1.
		assertEquals(json("{userId:'42',token:'token-42',userName:player,realName:0,bindPhone:0,firstLoginMtype:0}"),
				last(sent("OnLoginSucc")));
		api.authentication.code = 2;
		api.phoneBound = true;
		sdk.wLogin();
		assertEquals(json("{userId:'42',token:'token-42',userName:player,realName:1,bindPhone:1,firstLoginMtype:0}"),
				last(sent("OnLoginSucc")));
	}

	@Test
	public void userInfoOnlyAfterLogin() {
		sdk.wGetUserInfo();
		// Before wLogin, Unity gets no user-info message at all, not even an empty one.
		assertEquals(List.of(), sent("OnGetUserInfoCb"));
		sdk.wLogin();
		sdk.wGetUserInfo();
		assertEquals(json("{userId:'42',userName:player,realName:0,bindPhone:0}"), last(sent("OnGetUserInfoCb")));
	}

	@Test
	public void payOnlyAfterLoginWithUserAndOrderId() {
		sdk.wPay(PAY);
		// Before login, the payment never reaches the SDK.
		assertEquals(List.of(), log("TwAPI", "payV2"));
		sdk.wLogin();
		sdk.wPay(PAY);
		assertEquals(json("{coinNum:60,price:6,roleLevel:12,userId:'42',extension:o1,productId:p1,productName:Gems,"
				+ "productDesc:'60 gems',roleId:r7,roleName:Hero,serverId:s1,serverName:S1,orderID:o1,vip:'3'}"),
				last(log("TwAPI", "payV2")));
		assertEquals(List.of("2"), sent("OnPayCb"));
		// A payload without the product and role fields is expected to throw NullPointerException
		// rather than report anything to Unity.
		assertThrows(NullPointerException.class, () -> sdk.wPay("{money:6}"));
	}

	@Test
	public void payCodesMapToUnityCodes() {
		// These calls go straight to the callback the SDK was given, so they test the code mapping
		// without a payment: 10 gives 1, 33 gives 3 and 12 gives 0.
		api.callBack.onPayResult(10);
		api.callBack.onPayResult(33);
		api.callBack.onPayResult(12);
		assertEquals(List.of("1", "3", "0"), sent("OnPayCb"));
	}

	@Test
	public void roleDataOnlyAfterLoginMapped() {
		sdk.wSubmitExtendData(ROLE);
		assertEquals(List.of(), log("TwAPI", "submitExtendData"));
		sdk.wLogin();
		sdk.wSubmitExtendData(ROLE);
		// Keys are renamed (zhanli to power, guildPresident to guildLeader, roleMoney to moneyNum,
		// onlineTime to totalOnlineTime); occupationName fills profession, both profession ids
		// stay 0, professionrolename gets a fixed value and sex 1 gives roleGender 1.
		assertEquals(json("{dataType:3,professionid:0,roleGender:1,professionroleid:0,vip:3,roleCreateTime:1700,"
				+ "power:9000,roleGradeUTime:1800,totalOnlineTime:3600,eventType:up,additionalParameters:add,"
				+ "userID:'42',serverID:s1,serverName:S1,roleName:Hero,roleLevel:'12',roleID:r7,moneyNum:'500',"
				+ "guildId:g1,guildName:Guild,guildLevel:'2',guildLeader:Boss,profession:Mage,"
				+ "professionrolename:'无',roleGradeDesc:Lv12,balance:'20',totalPayAmount:'60'}"),
				last(log("TwAPI", "submitExtendData")));
		sdk.wSubmitExtendData(ROLE.replace("\"sex\":\"1\"", "\"sex\":\"0\""));
		// Sex 0 gives roleGender 2.
		assertEquals(2, last(log("TwAPI", "submitExtendData")).getAsJsonObject().get("roleGender").getAsInt());
	}

	@Test
	public void bindPhoneReportsCodesAndUserInfo() {
		sdk.wLogin();
		sdk.wBindPhone("");
		api.bindPhoneListener.bindPhone(101, "");
		api.bindPhoneListener.bindPhone(102, "");
		assertEquals(List.of("1", "1", "0"), sent("OnBindPhoneCb"));
		sdk.wGetUserInfo();
		assertEquals(1, last(sent("OnGetUserInfoCb")).getAsJsonObject().get("bindPhone").getAsInt());
	}

	@Test
	public void logoutSendsCode() {
		sdk.wLogout();
		assertEquals(List.of("1"), sent("OnLogout"));
	}

	@Test
	public void exitFromUnityAndBackKey() {
		sdk.wExit();
		sdk.onAppQuit();
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		activity.onBackPressed();
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertFalse(activity.isFinishing());
		api.callBack.onExitResult(false);
		// The test expects four 1s, from wExit, onAppQuit, the back key and onBackPressed, none
		// from the menu key, and 0 from onExitResult(false); the activity never finishes.
		assertEquals(List.of("1", "1", "1", "1", "0"), sent("OnAppQuit"));
	}

	@Test
	public void deleteAccountAndAgreementDialogReachSdk() {
		sdk.wDeleteAccount();
		sdk.wGetAgreement();
		// Each of these logs a bare name, so the remainder after the prefix is empty.
		assertEquals(List.of(""), log("TwAPI", "deleteAccount"));
		assertEquals(List.of(""), log("TwAPI", "showAgreementDialog"));
	}

	@Test
	public void androidCallbacksReachSdk() {
		// Driving the controller sends each callback through MainActivity and then the bridge, as
		// Android would.
		controller.saveInstanceState(new Bundle()).pause().stop().restart().start().resume()
				.newIntent(new Intent()).configurationChange(new Configuration()).windowFocusChanged(true);
		activity.onActivityResult(1, 0, null);
		activity.onRequestPermissionsResult(1, new String[0], new int[0]);
		controller.pause().stop().destroy();
		assertTrue(log("TwAPI", "on").containsAll(List.of("Start", "SaveInstanceState", "Pause", "Stop", "Restart",
				"Resume", "NewIntent", "ConfigurationChanged", "WindowFocusChanged", "ActivityResult",
				"RequestPermissionsResult", "Destroy")));
	}
}

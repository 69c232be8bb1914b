package api;

import com.tanwan.gamesdk.TwAPI;
import com.tanwan.gamesdk.net.model.TwUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * What the game's C# does: starts the game, lets the player sign in and calls the bridge. With
 * -Drobolectric.logging=stdout it shows what Unity is sent (tag Unity) and what the SDK gets (tag TwAPI).
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

	/**
	 * These use the game's own key names; SdkTanwanTest checks how each is mapped onto the SDK's
	 * fields, such as money to price.
	 */
	static final String PAY = """
			{"money":6,"roleId":"r7","roleLevel":12,"productId":"p1","productName":"Gems","productDesc":"60 gems",
			"roleName":"Hero","serverId":"s1","serverName":"S1","vip":"3","coinNum":60,"extension":"o1"}""";
	static final String ROLE = """
			{"dataType":3,"additional":"add","eventType":"up","serverId":"s1","serverName":"S1","roleName":"Hero",
			"roleLevel":"12","roleId":"r7","roleMoney":"500","roleCreateTime":1700,"guildName":"Guild","guildId":"g1",
			"guildLevel":"2","guildPresident":"Boss","zhanli":9000,"occupationId":"5","occupationName":"Mage",
			"sex":"1","vip":3,"roleLvDesc":"Lv12","roleLvUTime":1800,"balance":"20","totalPayAmount":"60",
			"onlineTime":3600}""";

	@Test
	public void play() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The player signs in at the SDK's login screen with this account.
		TwAPI.getInstance().account = new TwUser("42", "player", "token-42");
		E_sdkbase sdk = activity.sdk;
		// Every message to Unity names this object, and the test logs are read by this prefix.
		sdk.sdkObj = "SdkObject";
		sdk.init_sdk();
		// Login comes first because user info, role data and payment are sent only after it, as
		// SdkTanwanTest expects.
		sdk.wLogin();
		sdk.wGetUserInfo();
		sdk.wBindPhone("");
		sdk.wSubmitExtendData(ROLE);
		sdk.wPay(PAY);
		sdk.wLogout();
		sdk.wExit();
	}
}

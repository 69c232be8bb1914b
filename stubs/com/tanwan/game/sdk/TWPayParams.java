package com.tanwan.game.sdk;

/** Stand-in for the channel SDK's (not rebuilt) payment request: its setters keep what they are given. */
@lombok.Setter
public class TWPayParams {

	private int coinNum, price, roleLevel;
	private String userId, extension, productId, productName, productDesc, roleId, roleName, serverId,
			serverName, orderID, vip;
}

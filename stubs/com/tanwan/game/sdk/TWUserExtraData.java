package com.tanwan.game.sdk;

/** Stand-in for the channel SDK's (not rebuilt) role data: its setters keep what they are given. */
@lombok.Setter
public class TWUserExtraData {

	private int dataType, professionid, roleGender, professionroleid, vip;
	private long roleCreateTime, power, roleGradeUTime, totalOnlineTime;
	private String eventType, additionalParameters, userID, serverID, serverName, roleName, roleLevel, roleID,
			moneyNum, guildId, guildName, guildLevel, guildLeader, profession, professionrolename,
			roleGradeDesc, balance, totalPayAmount;
}

package com.tanwan.gamesdk.net.model;

/** Stand-in for the channel SDK's (not rebuilt) signed-in account. */
@lombok.Getter
@lombok.AllArgsConstructor
public class TwUser {

	private final String userID, username, token;
}

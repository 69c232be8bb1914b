package com.unity3d.player;

import android.util.Log;

/** Stand-in for the Unity engine, not rebuilt: each message Unity would be sent is logged instead. */
public class UnityPlayer {

	/**
	 * Only logs the message under the tag Unity, unlike Unity, which calls the named method on the
	 * named GameObject.
	 */
	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		Log.i("Unity", gameObject + " " + methodName + " " + message);
	}
}

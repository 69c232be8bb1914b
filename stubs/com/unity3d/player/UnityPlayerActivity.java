package com.unity3d.player;

import android.app.Activity;

/** Stand-in for Unity's activity, not rebuilt: a plain Activity that shows no game. */
public class UnityPlayerActivity extends Activity {
}

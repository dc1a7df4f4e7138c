package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's host class, which this project can't have: only the member the
 * Unity bridge reads. Whoever plays the host (the example, a test) sets the current activity.
 * Compiled for the bridge and left out of the packaged jar.
 */
public class UnityPlayer {
    /**
     * Null until the host assigns it; real Unity sets it itself.
     */
    public static Activity currentActivity;
}

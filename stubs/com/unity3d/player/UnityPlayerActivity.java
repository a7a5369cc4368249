// Stand-in for Unity's player activity. The Unity engine is not rebuilt here: this is a plain
// Activity, so that the game's own activity can start on top of it.
package com.unity3d.player;

import android.app.Activity;

/**
 * Empty here: no Unity player or engine runs.
 */
public class UnityPlayerActivity extends Activity {
}

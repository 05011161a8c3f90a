// Stand-in for Baidu's reward-video player activity (the app only recognises it).
package com.baidu.mobads.sdk.api;

import android.app.Activity;

public class MobRewardVideoActivity extends Activity {
}

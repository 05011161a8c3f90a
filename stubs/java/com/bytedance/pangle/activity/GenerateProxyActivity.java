// Stand-in for Pangle's proxy player activity (the app only recognises it).
package com.bytedance.pangle.activity;

import android.app.Activity;

public class GenerateProxyActivity extends Activity {
}

// Stand-in for Tencent GDT's ad player activity (the app only recognises it).
package com.qq.e.ads;

import android.app.Activity;

public class ADActivity extends Activity {
}

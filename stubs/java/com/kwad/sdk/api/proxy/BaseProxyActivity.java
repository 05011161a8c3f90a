// Stand-in for Kuaishou's proxy player activity (the app only recognises it).
package com.kwad.sdk.api.proxy;

import android.app.Activity;

public class BaseProxyActivity extends Activity {
}

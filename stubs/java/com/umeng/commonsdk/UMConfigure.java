// Stand-in for UMeng's setup: init only logs; the OAID is the device's ANDROID_ID (null if none).
package com.umeng.commonsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    public static final String TAG = "UMConfigure";

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        // UMeng's init sets up its SDK with deviceType and pushSecret; this stub ignores both.
        Log.d(TAG, "init " + appKey + " " + channel);
    }

    public static void getOaid(Context context, final OnGetOaidListener listener) {
        final String oaid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetOaid(oaid);
            }
        });
    }
}

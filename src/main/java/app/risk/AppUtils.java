/*
 * Static helpers for the package: lazily decodes and caches the app configuration, plus clipboard,
 * animation, hashing, number parsing, context unwrapping, intent launching and process exit.
 * getConfig is the hub: it Base64-decodes the string from WdVideo.json, parses it with Gson into
 * StringJson and keeps it in the static config field, which RiskChecker and AgreementLinks read
 * through getConfig.
 */
package app.risk;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.app.port.WdVideo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvolio.song.Game;
import com.melvolio.song.bean.StringJson;
import com.umeng.analytics.MobclickAgent;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@SuppressWarnings("unused")
public class AppUtils {
    /**
     * Null until the first getConfig call; after that call it is never null, because getConfig
     * falls back to an empty StringJson.
     */
    public static StringJson config;

    public static void exitApp() {
        // Reports the process end to the analytics agent before killing this process by its own
        // pid; nothing after killProcess runs.
        MobclickAgent.onKillProcess(Game.instance.getContext());
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static boolean copyToClipboard(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(text);
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static AnimatorSet startPulseAnimation(View view, long duration) {
        // Both axes go from 0.9 to 1.1 and back forever because of REVERSE, so one cycle of
        // duration ms grows the view and the next shrinks it; the caller must cancel the returned
        // set to stop it.
        ValueAnimator scaleAnimX = ObjectAnimator.ofFloat(view, "scaleX", 0.9F, 1.1F);
        ValueAnimator scaleAnimY = ObjectAnimator.ofFloat(view, "scaleY", 0.9F, 1.1F);
        scaleAnimX.setDuration(duration);
        scaleAnimX.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnimX.setRepeatMode(ValueAnimator.REVERSE);
        scaleAnimY.setDuration(duration);
        scaleAnimY.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnimY.setRepeatMode(ValueAnimator.REVERSE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleAnimX, scaleAnimY);
        set.start();
        return set;
    }

    public static StringJson getConfig() {
        if (config == null) {
            try {
                // Any failure here, such as a null string or malformed JSON, is caught and leaves
                // config null for the fallback below.
                String baseEncoded = WdVideo.json();
                String json = new String(Base64.decode(baseEncoded.getBytes(), Base64.NO_WRAP));
                config = new Gson().fromJson(json, new TypeToken<StringJson>() {
                }.getType());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // The empty StringJson is cached as well, so later calls return it without trying the
        // decode again.
        if (config == null) {
            config = new StringJson();
        }
        return config;
    }

    public static void openGroupChat(Context context, String groupNumber) {
        if (TextUtils.isEmpty(groupNumber)) return;
        Intent intent = new Intent();
        // The number is appended straight onto the configured URI prefix; if no activity handles
        // the URI, the exception is only printed.
        intent.setData(Uri.parse(getConfig().getGroup_intent() + groupNumber));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String md5(String content) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // A null content throws NullPointerException here, which the NoSuchAlgorithmException
            // catch does not handle.
            byte[] bytes = md5.digest(content.getBytes());
            StringBuffer stringBuffer = new StringBuffer();
            // The 0xFF mask turns a signed byte such as -1 into 255 ("ff") instead of "ffffffff";
            // together with the padding, the 16-byte digest always gives 32 lowercase hex
            // characters.
            for (int i = 0; i < bytes.length; i++) {
                //输出的字符串不能同一时候输出两位，当字符串长度为2，直接输出。当字符串长度为1时在前面加个0。
                String hex = Integer.toHexString(bytes[i] & 0xFF);
                if (hex.length() == 1) {
                    stringBuffer.append("0" + hex);
                }
                if (hex.length() != 1) {
                    stringBuffer.append(hex);
                }
            }
            return stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 字符串转换浮点数
     *
     * @param str      字符串
     * @param fallback 转换失败的默认值
     * @return 返回浮点数
     */
    public static double parseDoubleOr(String str, double fallback) {
        if (TextUtils.isEmpty(str)) {
            return fallback;
        }
        try {
            // Any form Double.parseDouble accepts works, e.g. "1e3" gives 1000.0; text it rejects
            // is logged and returns fallback.
            return Double.parseDouble(str);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return fallback;
        }
    }


    /**
     * 通过上下文取得Activity
     *
     * @param context 上下文
     * @return 如果没有找到继续返回null
     */
    public static Activity getActivity(Context context) {
        try {
            // Walks the ContextWrapper chain through getBaseContext until it finds an Activity; a
            // context that is neither, such as one whose base is not a wrapper, ends the walk with
            // null.
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (context instanceof ContextWrapper) {
                return getActivity(((ContextWrapper) context).getBaseContext());
            }
            if (context instanceof ContextThemeWrapper) {
                //noinspection ConstantConditions
                return getActivity(((ContextThemeWrapper) context).getBaseContext());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 字符串转换整数
     *
     * @param str 字符串
     * @return 返回整数
     */
    public static int parseIntOrZero(String str) {
        return parseIntOr(str, 0);
    }

    /**
     * 字符串转换整数
     *
     * @param str      字符串
     * @param fallback 转换失败的默认值
     * @return 返回整数
     */
    public static int parseIntOr(String str, int fallback) {
        if (TextUtils.isEmpty(str)) {
            return fallback;
        }
        try {
            // Unlike parseDoubleOr, failures are not logged; e.g. "12.5" and "3000000000" both
            // return fallback.
            return Integer.parseInt(str);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}

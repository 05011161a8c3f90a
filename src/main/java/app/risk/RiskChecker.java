/*
 * Runs device-environment checks and records and reports the ones that trip. runChecks, started by
 * CheckTask on a Timer or by RiskSubscriber, sets flags for proxy or VPN, debugging, a missing
 * dial handler, Bluetooth, SIM state, blacklisted apps and root signs, each in its own try so one
 * failure does not stop the rest. Each tripped flag goes through addRiskTip, which picks a message
 * from the config, then reportRisk, which sets the shared static riskDetected and riskCode and
 * posts code and message to the server. currentRisk exposes that static state afterwards.
 */
package app.risk;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.accessibility.AccessibilityManager;

import app.api2.ApiService;
import app.callback2.JsonResultCallback;

import com.melvolio.song.Game;
import com.melvolio.song.bean.StringJson;

import app.common.AppInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RiskChecker {
    public static Timer checkTimer;
    /**
     * Holds the last reported code, "0" until a check trips; runChecks never resets riskCode or
     * riskDetected, so once set they last for the process and later runs only overwrite the code.
     */
    public static String riskCode = "0";
    public static boolean riskDetected;

    static {
        // Loads the config on first use
        AppUtils.getConfig().getRisk_service1();
        AppUtils.getConfig().getRisk_service2();
    }

    public static CheckTask checkTask;

    /**
     * Each timer tick runs the full check set; results reach callers only through the static state
     * and the server reports.
     */
    public static class CheckTask extends TimerTask {
        public CheckTask(ResultConsumer consumer) {
        }

        @Override
        public void run() {
            RiskChecker.runChecks();
        }
    }

    public static void runChecks() {
        // Locking on the class keeps runs from the timer and from RiskSubscriber from overlapping,
        // so their writes to the shared static state do not interleave.
        synchronized (RiskChecker.class) {
            boolean proxy = false;
            boolean vpn = false;
            boolean openDebug = false;
            boolean developerMode = false;
            boolean isEmulator = false;
            boolean hasBluetooth = false;
            boolean missingSim = false;
            boolean isRoot = false;
            boolean japanSim = false;
            try {
                Context ctx = Game.instance.getContext();
                try {
                    String proxyHost = System.getProperty("http.proxyHost");
                    String proxyPort = System.getProperty("http.proxyPort");
                    // A missing port becomes -1, so the proxy flag needs both a host and a port; a
                    // non-numeric port throws and leaves proxy false.
                    int port = Integer.parseInt(proxyPort == null ? "-1" : proxyPort);
                    proxy = !TextUtils.isEmpty(proxyHost) && port != -1;
                } catch (Throwable ignore) {
                }
                try {
                    // A null result leaves vpn false.
                    NetworkInfo networkInfo = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_VPN);
                    if (networkInfo != null) {
                        vpn = networkInfo.isConnected();
                    }
                } catch (Throwable ignore) {
                }
                try {
                    // The default of 0 makes an absent setting count as off.
                    if (Settings.Secure.getInt(ctx.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0) {
                        openDebug = true;
                    }
                } catch (Throwable ignore) {
                }
                try {
                    if (Settings.Global.getInt(ctx.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) > 0) {
                        developerMode = true;
                    }
                } catch (Throwable ignore) {
                }
                try {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("tel:121"));
                    intent.setAction("android.intent.action.DIAL");
                    // A device with no activity that can handle the dial intent is flagged as an
                    // emulator.
                    isEmulator = intent.resolveActivity(ctx.getPackageManager()) == null;
                } catch (Throwable ignore) {
                }
                try {
                    // Only an exception from getDefaultAdapter sets hasBluetooth; a null adapter,
                    // which the call returns when the device has no Bluetooth, does not.
                    BluetoothAdapter.getDefaultAdapter();
                } catch (Throwable e) {
                    e.printStackTrace();
                    hasBluetooth = true;
                }
                try {
                    int simState = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getSimState();
                    // Any state other than SIM_STATE_READY, e.g. absent or PIN-locked, counts as
                    // missing.
                    missingSim = simState != TelephonyManager.SIM_STATE_READY;
                } catch (Throwable ignore) {
                }
                // Blacklisted apps are looked up here but reported below as code 8; the reports
                // run in a fixed order and each overwrites riskCode, so the last tripped check
                // wins, e.g. proxy plus root leaves "9".
                Pair<Boolean, String> riskApps = findRiskApps(ctx);
                try {
                    List<String> confRootFilePath = AppUtils.getConfig().getRisk_root();
                    boolean rootFile = false;
                    // A null path list throws here and, being caught, leaves isRoot false even
                    // when the build tags would match.
                    for (String spath : confRootFilePath) {
                        File file = new File(spath);
                        if (file.exists()) {
                            rootFile = true;
                            break;
                        }
                    }
                    // Root is flagged when Build.TAGS contains the configured key or any
                    // configured path exists.
                    isRoot = (Build.TAGS != null && Build.TAGS.contains(AppUtils.getConfig().getRisk_key())) || rootFile;
                } catch (Throwable ignore) {
                }

                //无障碍检测
                hasAccessibilityRisk(ctx);

                //代理，VPN
                addRiskTip((proxy || vpn), "1");
                //调试模式
                addRiskTip((openDebug && developerMode), "3");
                //模拟器
                addRiskTip(isEmulator, "4");
                //蓝牙
                addRiskTip(hasBluetooth, "5");
                //无卡模式
                addRiskTip(missingSim, "6");
                addRiskTip(japanSim, "7");
                //风险应用
                reportRisk(riskApps.first, "8", riskApps.second);
                //ROOT认证
                addRiskTip(isRoot, "9");
            } catch (Throwable e) {
                // The outer catch covers failures outside the per-check tries, such as a null
                // Game.instance; any flags already reported stay recorded.
                e.printStackTrace();
            }
        }
    }

    /**
     * When the config's risk_tips field is empty, the message stays the fixed fallback text;
     * otherwise risk_tips0 is the default, replaced by the matching entry for codes 1 to 10.
     */
    public static void addRiskTip(boolean canReportRisk, String riskCode) {
        if (canReportRisk) {
            StringJson config = AppUtils.getConfig();
            String riskTip = "未知";
            if (!TextUtils.isEmpty(config.getRisk_tips())) {
                riskTip = config.getRisk_tips0();
                switch (riskCode) {
                    case "1":
                        riskTip = config.getRisk_tips1();
                        break;
                    case "2":
                        riskTip = config.getRisk_tips2();
                        break;
                    case "3":
                        riskTip = config.getRisk_tips3();
                        break;
                    case "4":
                        riskTip = config.getRisk_tips4();
                        break;
                    case "5":
                        riskTip = config.getRisk_tips5();
                        break;
                    case "6":
                        riskTip = config.getRisk_tips6();
                        break;
                    case "7":
                        riskTip = config.getRisk_tips7();
                        break;
                    case "8":
                        riskTip = config.getRisk_tips8();
                        break;
                    case "9":
                        riskTip = config.getRisk_tips9();
                        break;
                    case "10":
                        riskTip = config.getRisk_tips10();
                        break;
                }
            }
            // A null per-code entry reaches reportRisk, which then records the risk but skips the
            // server call.
            reportRisk(true, riskCode, riskTip);
        }
    }

    public static void reportRisk(boolean canReportRisk, String riskCode, String riskTip) {
        if (canReportRisk) {
            // State is recorded before the empty check, so a flagged risk with no message still
            // shows in currentRisk.
            riskDetected = true;
            RiskChecker.riskCode = riskCode;
            if (TextUtils.isEmpty(riskCode) || TextUtils.isEmpty(riskTip)) {
                return;
            }
            try {
                // The request runs on the io scheduler and JsonResultCallback handles its response
                // on the main thread; an exception thrown while building or subscribing is
                // swallowed.
                AppInfo.getRetrofit().create(ApiService.class)
                        .reportRiskPermissions("v2", riskCode, riskTip)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new JsonResultCallback(Game.instance.getApplicationContext()));
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * 收集本应用已安装的无障碍服务，结果始终为 false
     */
    public static boolean hasAccessibilityRisk(Context ctx) {
        // Matching services go into a local list that is dropped on return; a service with null
        // packageNames ends the scan early.
        try {
            // 当前应用pkgName
            String pkgName = ctx.getPackageName();
            // 打开的辅助功能的pkgName合集（当前应用）
            List<AccessibilityServiceInfo> accessibilityServiceInfoFilterList = new ArrayList<>();
            // 获取无障碍服务管理器对象
            AccessibilityManager aManager = (AccessibilityManager) ctx.getApplicationContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (aManager == null) {
                return false;
            }
            // 获取已安装的辅助功能的列表(相应的开关状态可能是关闭的)
            List<AccessibilityServiceInfo> serviceList = aManager.getInstalledAccessibilityServiceList();
            // 判断是否存在无障碍功能
            if (serviceList == null || serviceList.size() == 0) {
                return false;
            }
            // 添加此模块中所有已安装的无障碍功能相关的包名
            for (AccessibilityServiceInfo info : serviceList) {
                String[] packageNames = info.packageNames;
                if (packageNames == null) {
                    return false;
                }
                for (String packageName : packageNames) {
                    if (pkgName.equals(packageName)) {
                        accessibilityServiceInfoFilterList.add(info);
                    }
                }
            }
        } catch (Throwable ignore) {
        }
        return false;
    }


    public static Pair<Boolean, String> findRiskApps(Context ctx) {
        try {
            List<String> blacks = AppSettings.getInstance().getBlacklist();
            // A null or empty blacklist skips the package scan and gives (false, null).
            if (blacks != null && blacks.size() > 0) {
                PackageManager pm = ctx.getPackageManager();
                List<ApplicationInfo> applications = pm.getInstalledApplications(0);
                ArrayList<ApplicationInfo> downloadedApplications = new ArrayList<>();
                if (applications != null) {
                    for (ApplicationInfo applicationInfo : applications) {
                        // Only non-system apps are compared, so a blacklisted package that is
                        // installed as a system app is not matched.
                        boolean sysApp = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? true : false;
                        if (!sysApp) {
                            downloadedApplications.add(applicationInfo);
                        }
                    }
                }
                // The first match in the order getInstalledApplications returns ends the search,
                // and its label and package name go into the message.
                for (ApplicationInfo info : downloadedApplications) {
                    for (String pkg : blacks) {
                        if (info.packageName.equals(pkg)) {
                            String appName = info.loadLabel(pm).toString();
                            return new Pair<>(true, String.format("风险应用:%s,包名:%s", appName, info.packageName));
                        }
                    }
                }
            }
        } catch (Throwable ignore) {
        }
        return new Pair<>(false, null);
    }


    /**
     * Returns a new pair built from the static state, e.g. (true, "9") after root was flagged, or
     * (false, "0") before any report.
     */
    public static Pair<Boolean, String> currentRisk() {
        return new Pair<>(riskDetected, riskCode);
    }
}

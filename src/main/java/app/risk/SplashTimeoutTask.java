/*
 * Reports a null OAID, so nothing is stored and the splash goes on only if no result came first.
 */
package app.risk;

/**
 * OAID 超时：不带 OAID 继续
 */
public class SplashTimeoutTask implements Runnable {

    public final SplashHelper helper;

    public SplashTimeoutTask(SplashHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.onOaidResult(null);
    }
}

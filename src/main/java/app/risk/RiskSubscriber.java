/*
 * Turns the risk checks into an Observable source: each subscription runs runChecks on the
 * subscribing thread, then emits currentRisk once and does not complete.
 */
package app.risk;

import android.annotation.SuppressLint;
import android.util.Pair;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class RiskSubscriber implements ObservableOnSubscribe<Pair<Boolean, String>> {

    @SuppressLint("CheckResult")
    @Override
    public void subscribe(ObservableEmitter<Pair<Boolean, String>> e) {
        RiskChecker.runChecks();
        e.onNext(RiskChecker.currentRisk());
    }
}

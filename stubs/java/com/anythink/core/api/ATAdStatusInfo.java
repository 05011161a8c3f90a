// Stand-in for TopOn's ad status of a placement.
package com.anythink.core.api;

public class ATAdStatusInfo {
    public final boolean loading;
    public final boolean ready;

    public ATAdStatusInfo(boolean loading, boolean ready) {
        this.loading = loading;
        this.ready = ready;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isReady() {
        return ready;
    }
}

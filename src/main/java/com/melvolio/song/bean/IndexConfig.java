/*
 * Gson bean for the index answer; it carries only the internal testing popup.
 */
package com.melvolio.song.bean;

public class IndexConfig {
    private InternalTestingBean internal_testing_popup;

    public InternalTestingBean getInternal_testing_popup() {
        return internal_testing_popup;
    }
}

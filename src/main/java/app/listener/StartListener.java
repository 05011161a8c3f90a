/*
 * Service check listener that holds the start activity, which ServiceUnavailableTask reads to show
 * its dialog or to navigate.
 */
package app.listener;

import app.main.core.net.ServiceChecker;

import com.melvolio.song.ui.activity.StartActivity;

public class StartListener implements ServiceChecker.CheckListener {
    public final StartActivity activity;

    public StartListener(StartActivity activity) {
        this.activity = activity;
    }
}

/*
 * Checks that the home activity shows the server's coin balance, switches among its three
 * fragments by showing and hiding them, and starts UpdateActivity carrying the update JSON in the
 * update extra.
 */
package com.melvolio.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import com.melvolio.song.ui.activity.MainActivity;
import com.melvolio.song.ui.activity.UpdateActivity;
import org.junit.Test;

public class HomeTest extends AppTest {

    @Test
    public void homeSwitchesTabsAndOffersTheUpdate() throws Exception {
        MainActivity activity = home();
        assertEquals("3000", ((TextView) activity.findViewById(R.id.coin)).getText().toString());
        assertTrue(activity.fragments[0].isVisible());

        activity.findViewById(R.id.tab_share).performClick();
        assertTrue(activity.fragments[1].isVisible());
        assertFalse(activity.fragments[0].isVisible());
        // Tab selection must follow the fragment being shown.
        assertTrue(activity.tabs[1].isSelected() && !activity.tabs[0].isSelected());
        activity.findViewById(R.id.tab_mine).performClick();
        assertTrue(activity.fragments[2].isVisible() && !activity.fragments[1].isVisible());
        // each page is added once and then only shown or hidden
        activity.findViewById(R.id.tab_game).performClick();
        assertEquals(3, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(activity.fragments[0].isVisible() && !activity.fragments[2].isVisible());

        // The update offer arrives asynchronously, so it is read last, after the tab clicks; its
        // extra must carry version 1.0.1.
        Intent update = waitForNext();
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
        assertTrue(update.getStringExtra("update").contains("\"version\":\"1.0.1\""));
    }
}

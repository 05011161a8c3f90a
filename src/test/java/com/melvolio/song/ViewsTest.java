/*
 * Tests custom views on their own: GradientTextView reading its gradient attributes and drawing
 * with a linear shader, CountdownText forwarding clicks only once a listener is set, FloatBoxView
 * being dragged inside its FloatWindow, and FloatWindow measuring with padding. Touch events are
 * built by hand with MotionEvent.obtain and sent straight to the box, and the main looper is idled
 * wherever the outcome of a gesture is posted.
 */
package com.melvolio.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.melvolio.song.mobile.view.VideoPlayerDialog;
import com.melvolio.song.ui.activity.MainActivity;
import com.melvolio.song.ui.view.CountdownText;
import com.melvolio.song.ui.view.FloatBoxView;
import com.melvolio.song.ui.view.FloatWindow;
import com.melvolio.song.ui.view.GradientTextView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ViewsTest extends AppTest {

    @Test
    public void gradientTextReadsItsColoursAndCountdownTextForwardsClicks() {
        Activity activity = start(AppCompatActivity.class);
        // The colours are parsed from hex strings into Color.RED and Color.BLUE, and the
        // orientation string "1" must become gradientDirection 1.
        GradientTextView text = new GradientTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.gradientStart, "#FF0000")
                .addAttribute(R.attr.gradientEnd, "#0000FF")
                .addAttribute(R.attr.gradientOrientation, "1").build());
        assertEquals(Color.RED, text.startColor);
        assertEquals(Color.BLUE, text.endColor);
        assertEquals(1, text.gradientDirection);
        text.setText("金币");
        // The view is measured and then drawn onto a bitmap canvas, after which the paint must
        // hold a LinearGradient shader.
        text.measure(0, 0);
        text.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        assertTrue(text.getPaint().getShader() instanceof LinearGradient);

        CountdownText countdown = new CountdownText(activity, null);
        View[] clicked = new View[1];
        // A click before any listener is set must not fail; only the click after
        // setOnViewClickListener reaches it, passing the view itself.
        countdown.performClick();
        countdown.setOnViewClickListener(v -> clicked[0] = v);
        countdown.performClick();
        assertSame(countdown, clicked[0]);
    }

    @Test
    public void floatBoxFollowsTheFingerInsideTheWindowAndADragIsNoTap() throws Exception {
        MainActivity activity = home();
        // Clears earlier dialogs so the later check sees only what this drag might open.
        ShadowDialog.reset();
        FloatWindow window = activity.findViewById(R.id.worldWx);
        FloatBoxView box = window.getFloatBoxView();
        long t = SystemClock.uptimeMillis();
        box.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Down at (5,5), then a move to (105,155): the finger moved 100 and 150, and the box must
        // land at (100,150).
        box.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 105, 155, 0));
        assertEquals(100f, box.getX(), 0.5f);
        assertEquals(150f, box.getY(), 0.5f);
        // A move far outside the window is clamped: x to the window width minus the box width, and
        // y to 0.
        box.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 100000, -500, 0));
        assertEquals(window.getWidth() - box.getWidth(), box.getX(), 0.5f);
        assertEquals(0f, box.getY(), 0.5f);
        // Lifting after a drag is no tap, so no VideoPlayerDialog may open.
        box.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100000, -500, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof VideoPlayerDialog);

        // a window lower on the screen: the box still follows the finger
        window.setTranslationY(200);
        box.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // With the window moved down 200, the window offset is taken off the finger's y: 355 - 5 -
        // 200 gives 150.
        box.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 105, 355, 0));
        assertEquals(150f, box.getY(), 0.5f);

        // with padding, measure after measure keeps the exact size, so the limits stay on screen
        int width = window.getWidth();
        int exactly = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        window.setPadding(16, 16, 16, 16);
        // Two exact measures with padding must keep the full width, so the drag limits do not
        // shrink on each pass.
        window.measure(exactly, exactly);
        window.measure(exactly, exactly);
        assertEquals(width, window.getMeasuredWidth());
    }
}

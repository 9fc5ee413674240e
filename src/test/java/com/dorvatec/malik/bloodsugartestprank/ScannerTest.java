/*
 * Drives the scanner screen by sending touch events to Thumb and advancing the main looper's
 * clock, then checks the result text with its colour and size, the slider animation, the thumb
 * background and the media player's state. Ad behaviour is checked only through messages logged
 * under the "Ads" tag. setUp registers media info for the scan sound before each activity is
 * built.
 */
package com.dorvatec.malik.bloodsugartestprank;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // The entry must exist before the activity is built, because ShadowMediaPlayer rejects
        // data sources it has no info for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
                "android.resource://com.dorvatec.malik.bloodsugartestprank/" + R.raw.scan_inprogress), new ShadowMediaPlayer.MediaInfo());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void touch(int action, long thenIdleMillis) {
        // Every event is at (0, 0) with zero times, so the tests vary only the action and how long
        // the clock then runs.
        activity.Thumb.dispatchTouchEvent(obtain(0, 0, action, 0, 0, 0));
        // idleFor advances the paused main looper's clock and runs each delayed message that
        // becomes due along the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(thenIdleMillis));
    }

    private MediaPlayer pressUntilTheScanRuns() {
        // After 999 ms a step due at one second is still pending; runOneTask runs the next queued
        // task, and the assertion requires the player to be playing and looping after it.
        touch(ACTION_DOWN, 999);
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(activity.mp.isPlaying() && activity.mp.isLooping());
        return activity.mp;
    }

    private void assertResult(String text, String color, float size) {
        assertEquals(text, activity.result.getText().toString());
        assertEquals(Color.parseColor(color), activity.result.getCurrentTextColor());
        assertEquals(size, activity.result.getTextSize(), 0.01);
    }

    private void assertAdLogged(String message) {
        // Passes if any entry under the tag matches exactly, including entries logged earlier in
        // the same test.
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(item -> item.msg.equals(message)));
    }

    @Test
    public void startOpensTheScanner() {
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        start.btn03.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aHeldScanShowsAReading() {
        MediaPlayer player = pressUntilTheScanRuns();
        assertEquals(View.VISIBLE, activity.image_slider.getVisibility());
        assertNotNull(activity.image_slider.getAnimation());
        assertEquals(R.drawable.scaning_selecter, shadowOf(activity.Thumb.getBackground()).getCreatedFromResId());

        touch(ACTION_MOVE, 3000);
        String reading = activity.result.getText().toString();
        // Accepts exactly the integers 90 to 125: 9x gives 90–99, 1[01]x gives 100–119 and 12[0-5]
        // gives 120–125.
        assertTrue(reading, reading.matches("9\\d|1[01]\\d|12[0-5]"));
        assertResult(reading, "#00561d", 55);
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.scaning, shadowOf(activity.Thumb.getBackground()).getCreatedFromResId());
    }

    @Test
    public void releasingThePadCancelsTheScan() {
        MediaPlayer player = pressUntilTheScanRuns();
        touch(ACTION_UP, 5000);
        assertEquals(View.INVISIBLE, activity.image_slider.getVisibility());
        assertNull(activity.image_slider.getAnimation());
        assertFalse(player.isPlaying());
        assertEquals("", activity.result.getText().toString());

        // Released within the first second, nothing starts.
        touch(ACTION_DOWN, 500);
        touch(ACTION_UP, 5000);
        // assertSame shows the activity still holds the same player instance after the short
        // press.
        assertSame(player, activity.mp);
        pressUntilTheScanRuns();
        activity.onDestroy();
        assertFalse(activity.mp.isPlaying());
    }

    @Test
    public void aPressAfterAReadingFirstShowsNoData() {
        // A press held long enough for a reading, a release, then a new press with no idle time
        // must show the dark red No Data at size 40.
        touch(ACTION_DOWN, 5000);
        touch(ACTION_UP, 0);
        touch(ACTION_DOWN, 0);
        assertResult("No Data", "#6f0007", 40);
    }

    @Test
    public void checkShowsNoDataAndTheInterstitial() {
        activity.findViewById(R.id.check).performClick();
        assertResult("No Data", "#034841", 28);
        assertAdLogged("interstitial shown");
    }

    @Test
    public void helpOpensTheHelpScreenAndTheInterstitial() {
        activity.findViewById(R.id.help).performClick();
        assertAdLogged("interstitial shown");
        assertEquals(help.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity only records the intent, so the help screen is built separately
        // to check its content.
        help screen = Robolectric.buildActivity(help.class).setup().get();
        // The content view is cast to TextView, so this passes only if the help layout's root is a
        // TextView.
        assertEquals(screen.getString(R.string.help_text), ((TextView) shadowOf(screen).getContentView()).getText());
    }

    @Test
    public void onCreateLoadsTheAds() {
        assertAdLogged("banner loaded");
        // The expected message carries the ad unit id from resources, so a different id given to
        // the interstitial fails the test.
        assertAdLogged("interstitial loaded: " + activity.getString(R.string.adUnitId_intersitial));
    }
}

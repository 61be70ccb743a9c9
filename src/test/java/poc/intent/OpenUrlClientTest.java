/*
 * Robolectric tests check how OpenUrlClient hands links and the back key to the Qt side, using the
 * native calls that ShadowOpenUrlClient records. Each test builds the activity, drives it with
 * intents or key events, and calls checkPendingIntent to mark the Qt side ready. It then compares
 * the recorded calls with what it expects.
 */
package poc.intent;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OpenUrlClientTest {

    @Before
    public void reset() {
        // These flags and the recorded list are static, so without clearing them here they would
        // carry over from an earlier test.
        OpenUrlClient.hasPendingIntent = false;
        OpenUrlClient.isInitialized = false;
        ShadowOpenUrlClient.received.clear();
    }

    /**
     * Builds the intent a tapped link delivers: a VIEW action with the URL as its data.
     */
    private static Intent link(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    @Test
    public void linkAtColdStartIsHandedOnceWhenReady() {
        Intent link = link("https://example.org/cold");
        // Confirms the manifest routes a VIEW link to OpenUrlClient, so this start matches a real
        // tap.
        assertEquals(OpenUrlClient.class.getName(), RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(link, 0).activityInfo.name);
        OpenUrlClient activity = Robolectric.buildActivity(OpenUrlClient.class, link).setup().get();
        assertEquals(asList(), ShadowOpenUrlClient.received);

        activity.checkPendingIntent();
        // The second ready call must not hand the same link on again.
        activity.checkPendingIntent();
        assertEquals(asList("setUrl https://example.org/cold"), ShadowOpenUrlClient.received);
    }

    @Test
    public void linkWhileRunningIsQueuedUntilReadyThenHandedAtOnce() {
        ActivityController<OpenUrlClient> controller = Robolectric.buildActivity(OpenUrlClient.class).setup();
        controller.newIntent(link("https://example.org/first"));
        // Two links arrive before ready, and only the latest is expected, so a newer link replaces
        // the queued one.
        controller.newIntent(link("https://example.org/latest"));
        assertEquals(asList(), ShadowOpenUrlClient.received);

        controller.get().checkPendingIntent();
        // Once ready, a new link reaches setUrl at once.
        controller.newIntent(link("http://example.org/after"));
        assertEquals(asList("setUrl https://example.org/latest", "setUrl http://example.org/after"),
                ShadowOpenUrlClient.received);
    }

    @Test
    public void backKeyIsIgnoredBeforeReadyThenHandedOnFirstPressOnly() {
        OpenUrlClient activity = Robolectric.buildActivity(OpenUrlClient.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Before ready, the key is consumed but the activity stays open and nothing reaches Qt.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(activity.isFinishing());
        assertEquals(asList(), ShadowOpenUrlClient.received);

        activity.checkPendingIntent();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        // A repeat count of 1 marks an auto-repeat of the held key, and the expected list shows it
        // is not handed on.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent.changeTimeRepeat(back, back.getEventTime(), 1));
        assertEquals(asList("backButtonPressed"), ShadowOpenUrlClient.received);
    }

    @Test
    public void launcherStartHandsNothing() {
        // A launcher start carries no data URI, so nothing is expected even after ready.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        OpenUrlClient activity = Robolectric.buildActivity(OpenUrlClient.class, launcher).setup().get();
        activity.checkPendingIntent();
        assertEquals(asList(), ShadowOpenUrlClient.received);
    }
}

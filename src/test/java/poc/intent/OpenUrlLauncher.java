package poc.intent;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app with the link given as -Durl, as a tapped link would, and prints what reached the Qt side. */
@RunWith(RobolectricTestRunner.class)
public class OpenUrlLauncher {

    @Test
    public void launch() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("url")));
        Robolectric.buildActivity(OpenUrlClient.class, link).setup().get().checkPendingIntent();
        ShadowOpenUrlClient.received.forEach(System.out::println);
    }
}

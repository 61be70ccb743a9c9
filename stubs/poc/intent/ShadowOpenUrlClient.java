// Stand-in for the Qt app's native side, which implements OpenUrlClient's native methods and is not
// here: a Robolectric shadow, registered in src/test/resources/robolectric.properties, that keeps
// every call that reaches the Qt side, in order.
package poc.intent;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(OpenUrlClient.class)
public class ShadowOpenUrlClient extends ShadowActivity {

    public static final List<String> received = new ArrayList<>();

    @Implementation
    protected static void setUrl(String urlStr) {
        received.add("setUrl " + urlStr);
    }

    @Implementation
    protected static void backButtonPressed() {
        received.add("backButtonPressed");
    }
}

/*
 * An activity that passes the data URL of its launch or new intents to native code through setUrl,
 * and back-key presses through backButtonPressed. Before checkPendingIntent runs, an incoming
 * intent is only flagged in hasPendingIntent. checkPendingIntent then sets isInitialized and
 * replays the current intent once. After that, onNewIntent processes each intent immediately. Both
 * flags are static, so they outlive a single activity instance.
 */
package poc.intent;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import org.qtproject.qt5.android.bindings.QtActivity;

public class OpenUrlClient extends QtActivity {

    /**
     * Set when an intent with data arrives before initialization, and cleared when
     * checkPendingIntent replays it.
     */
    public static boolean hasPendingIntent = false;

    public static boolean isInitialized = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getDataString() != null) {
            hasPendingIntent = true;
        }
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // Storing the new intent lets processIntent read its data instead of the launch intent's
        // data.
        setIntent(newIntent);

        if (isInitialized) {
            processIntent();
        } else {
            hasPendingIntent = true;
        }
        Bundle bundle = newIntent.getExtras();

        if (bundle != null) {
            if (bundle.getString(EXTRA_MESSAGE_ID_KEY) == null) {
                bundle.getString(EXTRA_MESSAGE_ID_KEY_SERVER);
            }
        }
    }

    private static final String EXTRA_MESSAGE_ID_KEY = "google.message_id";
    private static final String EXTRA_MESSAGE_ID_KEY_SERVER = "message_id";

    /**
     * Routes the first press of the "back" key to onBackPressed.
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The SDK string is parsed as a number, and back is intercepted only above ECLAIR; older
        // levels fall through to default handling.
        if( Integer.parseInt( Build.VERSION.SDK ) > Build.VERSION_CODES.ECLAIR ){
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onBackPressed() {
        // super is not called, so before initialization the back press is swallowed and the
        // activity stays open.
        if (isInitialized) {
            backButtonPressed();
        }
    }


    public void checkPendingIntent() {
        isInitialized = true;
        if (hasPendingIntent) {
            hasPendingIntent = false;
            processIntent();
        }
    }

    private void processIntent() {
        String dataString = getIntent().getDataString();
        // A null data string, as from a plain launcher intent, sends nothing to native code.
        if (dataString != null) {
            setUrl(dataString);
        }
    }

    /**
     * Native method for setting the url.
     */
    public static native void setUrl(String urlStr);

    public static native void backButtonPressed();
}

// Stand-in for Qt for Android's QtActivity, which no registry serves: the Qt runtime is the app's
// host. It adds nothing to Activity; OpenUrlClient reaches only Activity's own members through it.
package org.qtproject.qt5.android.bindings;

import android.app.Activity;

public class QtActivity extends Activity {
}

/*
 * Stand-in for androidx.appcompat's AppCompatActivity, which the registries here do not serve.
 * It adds nothing: the activities run on the plain android.app.Activity.
 */
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Unlike this empty subclass of Activity, the library's version builds on FragmentActivity and
 * adds getSupportActionBar.
 */
public class AppCompatActivity extends Activity {
}

// Stand-in for androidx.appcompat's AppCompatActivity, which no registry reachable here serves:
// a plain android.app.Activity, since the activities call nothing of it beyond that.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}

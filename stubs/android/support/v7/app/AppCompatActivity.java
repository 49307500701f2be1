/*
 * Stand-in for appcompat-v7's AppCompatActivity. The served appcompat-v7 needs a generated
 * android.support.v7.appcompat.R, and this project holds that package's R$layout and R$string
 * itself, so the real one cannot link here. A plain framework Activity does the screens' work.
 */
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}

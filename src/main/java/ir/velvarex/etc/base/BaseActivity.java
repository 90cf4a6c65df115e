/*
 * Base for activities: after the platform onCreate it runs ActivityHelper.setupActivity and then
 * the subclass hook customizeOnCreate, logging rather than rethrowing any exception that either
 * one throws.
 */
package ir.velvarex.etc.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import ir.velvarex.etc.R;

public abstract class BaseActivity extends AppCompatActivity {
    public abstract void customizeOnCreate();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Setup runs before the hook, so customizeOnCreate can rely on it; if setup throws,
            // the hook is skipped.
            ActivityHelper.setupActivity(this);
            customizeOnCreate();
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.AppCompatActivity2_onCreate_Exception), ex, null, 8, null);
        }
    }
}

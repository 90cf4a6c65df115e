// Stand-in for the mobile-signature (MSS) SDK's UI base screen (sdk.android.ui.base.BaseActivity);
// the SDK's UI library is not in the tree and can't be had. It hands the SDK core the application
// context.
package sdk.android.ui.base;

import android.app.Activity;
import android.os.Bundle;

import org.elvatro.mss.msau.sdk.user.UserManager;

public class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserManager.init(this, null);
    }
}

// Stand-in for the legacy support library's android.support.v4.app.FragmentActivity. Ion 2.2.1's
// bytecode names this type (Ion.with(Fragment) hands Fragment.getActivity() on as a Context), so
// the class must exist, as an Activity, for Ion to load; the app's activities are AndroidX ones and
// never this class.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}

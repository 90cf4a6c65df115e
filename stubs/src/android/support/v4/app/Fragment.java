// Stand-in for the legacy support library's android.support.v4.app.Fragment. Ion 2.2.1's API
// (Ion.with / Ion.build overloads) names this type, so javac needs the class to pick the
// Ion.with(Context) overload the app calls; the app never creates one.
package android.support.v4.app;

public class Fragment {
}

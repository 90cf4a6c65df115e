// Stand-in for android.support.v4.app.Fragment (the old support library, not served). Ion 2.2.1's
// builder API names it in overloads (Ion.build/with(android.support.v4.app.Fragment)); javac needs the
// type to resolve those calls. Nothing creates one: the app passes Contexts.
package android.support.v4.app;

public class Fragment {
}

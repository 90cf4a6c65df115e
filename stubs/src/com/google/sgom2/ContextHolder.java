// Stand-in for the identity/liveness SDK core's context supplier (com.google.sgom2.ContextHolder);
// the SDK core is not in the tree and can't be had. The liveness screen passes itself.
package com.google.sgom2;

import android.content.Context;

public interface ContextHolder {
    Context getContext();
}

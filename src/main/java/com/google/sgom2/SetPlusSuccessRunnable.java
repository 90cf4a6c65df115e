package com.google.sgom2;

/**
 * Posts the step update once the national code has been set.
 */
public final class SetPlusSuccessRunnable implements java.lang.Runnable {
    /**
     * It holds no state, so one shared instance serves every post.
     */
    public static final com.google.sgom2.SetPlusSuccessRunnable INSTANCE = new com.google.sgom2.SetPlusSuccessRunnable();

    @Override
    public final void run() {
        com.google.sgom2.VerificationState.postUpdate(true);
    }
}

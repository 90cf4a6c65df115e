/*
 * Restores the delete button's text on the given row once its width animation ends;
 * reverseEditAnimation attaches it. Android also calls onAnimationEnd after a cancel, so the text
 * is restored in that case too.
 */
package com.google.sgom2;

import android.animation.Animator;

public final class ReminderAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.holder.getDeleteButton().setButtonText();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    public final ReminderAdapter.ReminderViewHolder holder;

    public ReminderAnimatorListener(ReminderAdapter.ReminderViewHolder holder) {
        this.holder = holder;
    }
}

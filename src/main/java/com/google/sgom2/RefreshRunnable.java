/*
 * A stateless singleton task that asks the reminder adapter, when one exists, to refresh its data
 * with true.
 */
package com.google.sgom2;

public final class RefreshRunnable implements Runnable {
  public static final RefreshRunnable INSTANCE = new RefreshRunnable();

  @Override
  public final void run() {
    ReminderViewModel adapter = ReminderHelper.getReminderAdapter();

    if (adapter != null) {
      adapter.refreshData(true);
    }
  }
}

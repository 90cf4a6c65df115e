/*
 * Updates the download notification's progress bar as Ion reports bytes, and records the latest
 * total size in the holder that DownloadCallback later checks.
 */
package com.google.sgom2;

import android.app.Activity;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.koushikdutta.ion.ProgressCallback;
import kotlin.jvm.internal.Ref;

public final class DownloadProgressListener implements ProgressCallback {
   public final NotificationManagerCompat notificationManager;
   public final NotificationCompat.Builder builder;
   public final int progressMax;
   public final int notificationId;
   public final Ref.LongRef totalSize;

   public DownloadProgressListener(NotificationManagerCompat notificationManager, NotificationCompat.Builder builder, int progressMax, int progressCurrent, int notificationId, Activity activity, String url, Ref.LongRef totalSize, String filePath) {
      this.notificationManager = notificationManager;
      this.builder = builder;
      this.progressMax = progressMax;
      this.notificationId = notificationId;
      this.totalSize = totalSize;
   }

   @Override
   public final void onProgress(long downloaded, long total) {
      // Written on every report, so the callback sees the last total.
      this.totalSize.element = total;
      AppLogger.INSTANCE.debug("total/downloaded = " + total + "/" + downloaded);
      // Truncates to a whole percent: 350 of 1000 gives 35, which skips the update, while 400 of
      // 1000 gives 40, which posts one. A total of 0 with nothing downloaded gives NaN, which
      // casts to 0 and also posts an update.
      int percent = (int)(((double)downloaded / (double)total) * (double)100);
      AppLogger.INSTANCE.debug("percent = " + percent);
      // Only refresh the notification at every 10 percent step
      if (percent % 10 == 0) {
         this.builder.setProgress(this.progressMax, percent, false);
         NotificationManagerCompat manager = this.notificationManager;
         manager.notify(this.notificationId, this.builder.build());
      }

   }
}

/*
 * Finishes a PDF download started by AccreditationController. If Ion reports an error, or the last
 * total from DownloadProgressListener is under 10000 bytes, it deletes the file and turns the
 * progress notification into a failure message. Otherwise it removes the progress notification and
 * posts one for the saved PDF.
 */
package com.google.sgom2;

import android.app.Activity;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.koushikdutta.async.future.FutureCallback;

import ir.velvarex.etc.R;

import java.io.File;
import kotlin.jvm.internal.Ref;

public final class DownloadCallback<T> implements FutureCallback<File> {
   public final NotificationManagerCompat notificationManager;
   public final NotificationCompat.Builder builder;
   public final int notificationId;
   public final Activity activity;
   /**
    * Shared with DownloadProgressListener, which writes each reported total; it stays 0 if
    * progress never fired.
    */
   public final Ref.LongRef totalSize;
   public final String filePath;

   public DownloadCallback(NotificationManagerCompat notificationManager, NotificationCompat.Builder builder, int progressMax, int progressCurrent, int notificationId, Activity activity, String url, Ref.LongRef totalSize, String filePath) {
      this.notificationManager = notificationManager;
      this.builder = builder;
      this.notificationId = notificationId;
      this.activity = activity;
      this.totalSize = totalSize;
      this.filePath = filePath;
   }

   @Override
   public final void onCompleted(Exception e, File result) {
      try {
         // A failed transfer may leave a partial file, so it is deleted, and setProgress(0, 0,
         // false) removes the bar from the notification.
         if (e != null) {
            AppLogger.INSTANCE.warn(AppUtils.INSTANCE.getString(R.string.show_dwn_error), e);
            (new File(this.filePath)).delete();
            this.builder.setContentText(AppUtils.INSTANCE.getString(R.string.noti_dwnf)).setStyle(new NotificationCompat.BigTextStyle().bigText(AppUtils.INSTANCE.getString(R.string.noti_dwnf))).setProgress(0, 0, false);
            NotificationManagerCompat manager = this.notificationManager;
            manager.notify(this.notificationId, this.builder.build());
         } else {
            AppLogger.INSTANCE.debug("result = " + result);
            AppLogger.INSTANCE.debug("totalSize = " + this.totalSize.element);
            // A small body is treated as a failed download rather than a PDF. For example, a total
            // of 8000 gives 8000 < 10000, so the file is deleted. If no progress was reported the
            // value is 0, and the same happens.
            if (this.totalSize.element < (long)10000) {
               (new File(this.filePath)).delete();
               this.builder.setContentText(AppUtils.INSTANCE.getString(R.string.noti_dwnf)).setStyle(new NotificationCompat.BigTextStyle().bigText(AppUtils.INSTANCE.getString(R.string.noti_dwnf))).setProgress(0, 0, false);
               NotificationManagerCompat manager = this.notificationManager;
               manager.notify(this.notificationId, this.builder.build());
            } else {
               AppLogger.INSTANCE.debug(this.filePath + " is downloaded.");
               // Cancels the progress notification by its id before the PDF notification is shown.
               NotificationManagerCompat manager = NotificationManagerCompat.from(this.activity);
               manager.cancel(this.notificationId);

               AppUtils2 newUtils = new AppUtils2();
               newUtils.showPdfNotification(activity, result, AppUtils.INSTANCE.getString(R.string.app_name_3), AppUtils.INSTANCE.getString(R.string.dialog_txt0));
            }
         }
      } catch (Exception e2) {
         // Exceptions thrown while updating files or notifications are only logged.
         AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.show_dwn_error2), e2, null, 8, null);
      }

   }
}

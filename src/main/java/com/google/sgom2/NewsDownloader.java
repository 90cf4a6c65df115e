/*
 * Opens or downloads the PDF for a news issue. openNewsPdf builds a path under the public
 * Downloads folder, in one subfolder per date. If the file exists, it shows a dialog whose action
 * opens it; otherwise it starts downloadFile on a background runner. downloadFile shows a progress
 * notification and streams the file through Ion with auth headers. It deletes the result on error
 * or when the reported size is too small, and otherwise replaces the notification with one that
 * opens the PDF. The class also holds a static listener and two issue lists, exposed through
 * accessors.
 */
package com.google.sgom2;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;
import com.koushikdutta.ion.builder.Builders;

import ir.velvarex.etc.G;
import ir.velvarex.etc.model.setPlus.IssueData;
import ir.velvarex.etc.nativeData.NewDataLib;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlin.Unit;

public final class NewsDownloader {
   public static NewsPaperViewModel downloadListener;
   public static List<IssueData> issues;
   public static List<IssueData> pendingIssues;

   /**
    * This is a direct call, so the download setup runs on the caller's thread, which for
    * openNewsPdf is the background runner.
    */
   public static final void startDownload(Activity activity, String fileUrl, String filePath) {
      downloadFile(activity, fileUrl, filePath);
   }

   public static final NewsPaperViewModel getDownloadListener() {
      return downloadListener;
   }

   public static final void setDownloadListener(NewsPaperViewModel listener) {
      downloadListener = listener;
   }

   public static final List<IssueData> getIssues() {
      return issues;
   }

   public static final List<IssueData> getPendingIssues() {
      return pendingIssues;
   }

   public static final void openNewsPdf(final Activity activity, final IssueData issueData, String date) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(issueData, "issueData");
      Intrinsics.checkNotNullParameter(date, "date");

      try {
         // Each date string gets its own folder under the public Downloads directory.
         File cacheDirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
         String dirName = "my-news-" + date;
         String newsDirectory = cacheDirPath + "/" + dirName;
         (new File(newsDirectory)).mkdirs();
         // The base address is looked up under "setPlusUrl" and gets "/npms" appended; the issue's
         // PDF path is appended to that when downloading.
         final String url = NewDataLib.helper.fetchServiceIp("setPlusUrl") + "/npms";
         // For example, issue id 42 yields "<Downloads>/my-news-<date>/n42.pdf".
         final String filepathPdf = newsDirectory + "/n" + issueData.getId() + ".pdf";
         final File filePdf = new File(filepathPdf);
         AppLogger.INSTANCE.debug(filepathPdf + " is exists = " + filePdf.exists());
         // An existing file is reused without downloading; failed downloads delete their file, so
         // they are fetched again next time.
         if (!filePdf.exists()) {
            AppUtils.INSTANCE.runInBackground((Runnable)(new Runnable() {
               @Override
               public final void run() {
                  NewsDownloader.startDownload(activity, url + issueData.getIssueUrl().getPdfUrl(), filepathPdf);
               }
            }));
         } else {
            AppLogger.showAlertDialog$default(AppLogger.INSTANCE, activity, "", AppUtils.INSTANCE.getString(R.string.NewsDownloader_run_Exception), null, (Function0)(new Function0() {
               @Override
               public Object invoke() {
                  this.openFile();
                  return Unit.INSTANCE;
               }

               public final void openFile() {
                  AppUtils.INSTANCE.openPdf(activity, filePdf);
               }
            }), 8, (Object)null);
         }
      } catch (Exception e) {
         // Failures while building the path or scheduling are logged and not rethrown, so callers
         // see no error.
         AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.NewsDownloader_openFile_Exception), e, (String)null, 8, (Object)null);
      }
   }

   public static final void downloadFile(final Activity activity, final String fileUrl, final String filePath) {
      try {
         // The LongRef lets the progress callback record the total that the completion callback
         // reads later.
         final Ref.LongRef totalSize = new Ref.LongRef();
         totalSize.element = 0L;
         // The last path segment, for example "n42.pdf", names the Ion instance and the log lines.
         final String name = CollectionsKt.last(StringsKt.split((CharSequence)filePath, new String[]{"/"}, false, 0));
         AppLogger.INSTANCE.debug("url = " + fileUrl);
         String channelId = "12345";
         // Every download uses notification id 12, so concurrent downloads update one shared
         // notification.
         final int notificationId = 12;
         int progressMax = 100;
         int progressCurrent = 0;
         final NotificationCompat.Builder builder = new NotificationCompat.Builder((Context)activity, channelId);
         builder.setContentTitle((CharSequence)AppUtils.INSTANCE.getString(R.string.news_downloader_download_file_title));
         builder.setContentText((CharSequence)AppUtils.INSTANCE.getString(R.string.news_downloader_download_file_text)).setStyle((NotificationCompat.Style)(new NotificationCompat.BigTextStyle().bigText((CharSequence)AppUtils.INSTANCE.getString(R.string.news_downloader_download_file_text))));
         builder.setSmallIcon(R.drawable.ic_app_utils2);
         // -1 is NotificationCompat's low priority.
         builder.setPriority(-1);
         builder.setAutoCancel(true);
         final NotificationManagerCompat notificationManager = NotificationManagerCompat.from((Context)activity);
         // The bar starts as a determinate 0 of 100.
         builder.setProgress(progressMax, progressCurrent, false);
         notificationManager.notify(notificationId, builder.build());
         // Each request sends a timestamp token, a bearer access token from preferences and the
         // device id as headers, and progress is hooked before write starts.
         Builders.Any.B request = Ion.getInstance((Context)activity, name).build(activity).load(fileUrl).setHeader("traceNumber", AppUtils.INSTANCE.createTimestampToken()).setHeader("Authorization", "Bearer " + G.Companion.getPreferenceHelper().getAccessToken()).setHeader("deviceId", AppUtils.INSTANCE.getAndroidId((Context)activity)).progress((ProgressCallback)(new ProgressCallback() {
            @Override
            public final void onProgress(long downloaded, long total) {
               totalSize.element = total;
               AppLogger.INSTANCE.debug("name = " + name + ", total/downloaded = " + total + '/' + downloaded);
               // For example, 3,000,000 of 10,000,000 gives 30; with a total of 0 the double
               // division yields NaN or infinity, which casts to 0 or Integer.MAX_VALUE.
               int percent = (int)((double)downloaded / (double)total * (double)100);
               AppLogger.INSTANCE.debug("percent = " + percent);
               // Only multiples of 10 refresh the notification, which limits how often it is
               // posted; percents skipped between callbacks are never shown.
               if (percent % 10 == 0) {
                  builder.setProgress(100, percent, false);
                  notificationManager.notify(notificationId, builder.build());
               }

            }
         }));
         File targetFile = new File(filePath);
         // write streams the body into targetFile and fires the callback once the transfer ends or
         // fails.
         Future download = request.write(targetFile);
         download.setCallback((FutureCallback)(new FutureCallback<File>() {
            @Override
            public final void onCompleted(Exception error, File result) {
               try {
                  // On error the partial file is removed and the bar is replaced by failure text;
                  // setProgress(0, 0, false) hides the bar.
                  if (error != null) {
                     AppLogger.INSTANCE.warn(AppUtils.INSTANCE.getString(R.string.NewsDownloader_onCompleted3_Exception), (Throwable)error);
                     (new File(filePath)).delete();
                     builder.setContentText((CharSequence)AppUtils.INSTANCE.getString(R.string.NewsDownloader_onCompleted4_Exception)).setStyle((NotificationCompat.Style)(new NotificationCompat.BigTextStyle().bigText((CharSequence)AppUtils.INSTANCE.getString(R.string.NewsDownloader_onCompleted4_Exception)))).setProgress(0, 0, false);
                     notificationManager.notify(notificationId, builder.build());
                     return;
                  }

                  AppLogger.INSTANCE.debug("result = " + result);
                  // totalSize stays 0 if progress never fired, so such a result falls into the
                  // failure branch below.
                  AppLogger.INSTANCE.debug("totalSize = " + totalSize.element);
                  // Files under 10000 bytes are treated as failed downloads
                  if (totalSize.element < (long)10000) {
                     (new File(filePath)).delete();
                     builder.setContentText((CharSequence)AppUtils.INSTANCE.getString(R.string.NewsDownloader_onCompleted4_Exception)).setStyle((NotificationCompat.Style)(new NotificationCompat.BigTextStyle().bigText((CharSequence)AppUtils.INSTANCE.getString(R.string.NewsDownloader_onCompleted4_Exception)))).setProgress(0, 0, false);
                     notificationManager.notify(notificationId, builder.build());
                  } else {
                     AppLogger.INSTANCE.debug(filePath + " is downloaded.");
                     // The progress notification is cancelled by its shared id before the
                     // notification that opens the PDF is shown.
                     NotificationManagerCompat.from((Context)activity).cancel(notificationId);
                     (new NotificationHelper()).showPdfNotification(activity, result, AppUtils.INSTANCE.getString(R.string.news_downloader_download_file_title), AppUtils.INSTANCE.getString(R.string.NewsDownloader_run_Exception));
                  }
               } catch (Exception e) {
                  // Failures while handling the result are logged and not rethrown.
                  AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.NewsDownloader_onCompleted2_Exception), e, (String)null, 8, (Object)null);
               }

            }
         }));
      } catch (Exception e) {
         // An exception after the first notify can leave the 0% notification showing.
         AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.NewsDownloader_onCompleted_Exception), e, (String)null, 8, (Object)null);
      }

   }

   static {
      // Both lists start empty and are shared through static state.
      issues = (List)(new ArrayList());
      pendingIssues = (List)(new ArrayList());
   }
}

/*
 * Reuses NewsPaperAdapter's view holder with the item_news_paper layout. submitIssues replaces the
 * list and redraws it; each bind reads the cover from the cache file named by the issue's date and
 * id and wires a tap on the image. Any exception during a bind is logged and the rest of that bind
 * is skipped.
 */
package com.google.sgom2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import ir.velvarex.etc.R;
import ir.velvarex.etc.model.setPlus.IssueData;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the user's own issues of a date ("my news"). Covers come from
 * cacheDir/my-news-<date>/s<id>.jpg; tapping one publishes it to selectedIssue and opens its PDF
 * through NewsDownloader.openNewsPdf, which downloads it first when it isn't there yet.
 */
public final class MyNewsPaperAdapter extends RecyclerView.Adapter<NewsPaperAdapter.NewsPaperViewHolder> {
    public final Activity activity;
    /**
     * Observers learn the last issue tapped; it is set from the click listener on the main thread.
     */
    public final MutableLiveData<IssueData> selectedIssue = new MutableLiveData<>();
    public final ArrayList<IssueData> issues = new ArrayList<>();

    public MyNewsPaperAdapter(Activity activity) {
        this.activity = activity;
    }

    public final MutableLiveData<IssueData> getSelectedIssue() {
        return this.selectedIssue;
    }

    public final void submitIssues(List<IssueData> dataSet) {
        this.issues.clear();
        this.issues.addAll(dataSet);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.issues.size();
    }

    @Override
    @NonNull
    public NewsPaperAdapter.NewsPaperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NewsPaperAdapter.NewsPaperViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_news_paper, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NewsPaperAdapter.NewsPaperViewHolder holder, int position) {
        try {
            IssueData issueData = issues.get(position);
            // Only the part of fileDate before the first "T" names the folder, e.g. fileDate
            // "d1T00" with id 42 gives cacheDir/my-news-d1/s42.jpg; a value with no T is used
            // whole.
            String date = issueData.getFileDate().split("T")[0];
            holder.getCategory().setText(issueData.getCategoryTitle());
            // decodeFile returns null when the file is absent or can't be decoded, and then the
            // placeholder is shown.
            Bitmap bitmap = BitmapFactory.decodeFile(activity.getCacheDir().getAbsolutePath() + "/my-news-" + date + "/s" + issueData.getId() + ".jpg");
            if (bitmap != null) {
                holder.getImage().setImageBitmap(bitmap);
            } else {
                holder.getImage().setImageResource(R.drawable.placeholder_image);
            }
            holder.getImage().setOnClickListener(it -> {
                selectedIssue.setValue(issueData);
                // The same trimmed date is passed on, so the PDF is looked up under the same date
                // as the cover.
                NewsDownloader.openNewsPdf(activity, issueData, date);
            });
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.NewsPaperAdapter_onClick2_Exception), e, null, 8, null);
        }
    }
}

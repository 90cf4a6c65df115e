/*
 * Shows a list of newspaper issues as image cards in a RecyclerView. submitIssues replaces the
 * whole list and refreshes every row. Binding fills in the category title and a cover, taken from
 * the app cache when a file for that issue exists. Tapping a cover publishes the issue through
 * selectedIssue and opens the purchase screen, passing the issue as JSON with a shared-element
 * transition from the cover image. Errors while binding, loading or opening are logged, not
 * thrown.
 */
package com.google.sgom2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import ir.velvarex.etc.R;
import ir.velvarex.etc.model.setPlus.IssueData;
import ir.velvarex.etc.ui.newspaper.PurchaseNewsPaperActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NewsPaperAdapter extends RecyclerView.Adapter<NewsPaperAdapter.NewsPaperViewHolder> {

    public final Activity activity;
    /**
     * Holds the issue most recently tapped, so observers of this LiveData learn which cover was
     * opened.
     */
    public final MutableLiveData<IssueData> selectedIssue;
    /**
     * Backing list read by getItemCount and onBindViewHolder; submitIssues replaces its contents.
     */
    public final ArrayList<IssueData> issues;

    public NewsPaperAdapter(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.selectedIssue = new MutableLiveData();
        this.issues = new ArrayList();
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final MutableLiveData<IssueData> getSelectedIssue() {
        return this.selectedIssue;
    }

    public final void submitIssues(List<IssueData> dataSet) {
        Intrinsics.checkNotNullParameter(dataSet, "dataSet");
        // Copying into the adapter's own list keeps later changes to dataSet away from the rows;
        // notifyDataSetChanged then rebinds every visible row.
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
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_news_paper, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "LayoutInflater.from(acti\u2026  false\n                )");
        return new NewsPaperViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsPaperViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        try {
            Object item = issues.get(position);
            Intrinsics.checkNotNullExpressionValue(item, "dataSet[position]");
            IssueData issueData = (IssueData) item;
            holder.getCategory().setText(issueData.getCategoryTitle());
            // The cache file name comes from the issue id, so id 42 becomes s42.jpg.
            String fileName = "s" + issueData.getId() + ".jpg";
            // Keeps the text before the first T; a limit of 0 means no limit on splits, and a
            // string without a T is kept whole.
            List dateParts = StringsKt.split(issueData.getFileDate(), new String[]{"T"}, false, 0);
            String fileDate = (String) dateParts.get(0);
            // The placeholder goes in first because a recycled holder may still show another
            // issue's cover, and loadCachedImage leaves the image untouched when no cached file is
            // found.
            holder.getImage().setImageResource(R.drawable.placeholder_image);
            loadCachedImage(holder, fileName, fileDate);

            // A new listener is set on each bind and replaces the one from the row this holder
            // showed before, so a tap opens the issue just bound.
            holder.getImage().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    try {
                        // The issue is published first, then sent to the purchase screen as JSON
                        // in the intent.
                        NewsPaperAdapter.this.getSelectedIssue().setValue(issueData);
                        String json = ActivityHelper.toJson(issueData);
                        // The cover image is the shared element, matched to the next screen by the
                        // transition name from the string resource.
                        ActivityOptionsCompat options = ActivityOptionsCompat
                                .makeSceneTransitionAnimation(NewsPaperAdapter.this.getActivity(), holder.getImage(),
                                        NewsPaperAdapter.this.getActivity().getString(R.string.news_paper_adapter_on_click_text));
                        Intrinsics.checkNotNullExpressionValue(options,
                                "ActivityOptionsCompat.ma\u2026er)\n                    )");
                        NewsPaperAdapter.this.getActivity()
                                .startActivity(
                                        PurchaseNewsPaperActivity.Companion.createIntent(NewsPaperAdapter.this.getActivity(), json),
                                        options.toBundle());
                    } catch (Exception e) {
                        AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.NewsPaperAdapter_onClick_Exception), e, null, 8, null);
                    }
                }
            });
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.NewsPaperAdapter_onClick2_Exception), e, null, 8, null);
        }

    }

    /**
     * Looks for cacheDir/news-date/fileName and shows it if it decodes; a missing file or a failed
     * decode leaves the placeholder in place.
     */
    public final void loadCachedImage(NewsPaperViewHolder holder, String fileName, String date) {
        try {
            File cacheDirFile = activity.getCacheDir();
            Intrinsics.checkNotNullExpressionValue(cacheDirFile, "activity.cacheDir");
            String cacheDir = cacheDirFile.getAbsolutePath();
            String imagesFolder = "news-" + date;
            String imageFolderPath = cacheDir + "/" + imagesFolder;
            String filePath = imageFolderPath + "/" + fileName;
            File file = new File(filePath);
            if (file.exists()) {
                // decodeFile returns null for a file it cannot decode, hence the check.
                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                if (bitmap != null) {
                    holder.getImage().setImageBitmap(bitmap);
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.NewsPaperAdapter_loadCachedImage_Exception), e, null, 8, null);
        }

    }

    public static final class NewsPaperViewHolder extends RecyclerView.ViewHolder {

        public final ImageView image;
        public final TextView category;

        public NewsPaperViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Each checkNotNullExpressionValue throws if the layout lacks that id; only the image
            // and category views are stored in fields for binding.
            View view = itemView.findViewById(R.id.newsPaperRoot);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.newsPaperRoot)");
            ViewGroup newsPaperRoot = (ViewGroup) view;
            view = itemView.findViewById(R.id.ivNewsPaper);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.ivNewsPaper)");
            this.image = (ImageView) view;
            view = itemView.findViewById(R.id.tvNewsPaperCat);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.tvNewsPaperCat)");
            this.category = (TextView) view;
            view = itemView.findViewById(R.id.layoutNewsPaper);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.layoutNewsPaper)");
            ViewGroup layoutNewsPaper = (ViewGroup) view;
        }

        public final ImageView getImage() {
            return this.image;
        }

        public final TextView getCategory() {
            return this.category;
        }
    }
}

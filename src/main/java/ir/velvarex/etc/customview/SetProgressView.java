/*
 * Draws a horizontal progress bar as a weighted linear layout. The container's weightSum holds the
 * maximum and the inner card's weight holds the current progress, so the card fills progress/max
 * of the width. The constructor must set the maximum and both colors before the first progress,
 * because setProgress compares against maxProgress and may apply the completion color at once. A
 * progress exactly at the maximum switches to a full-width card in the completion color; any other
 * value uses the regular color.
 */
package ir.velvarex.etc.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorRes;
import androidx.cardview.widget.CardView;

import ir.velvarex.etc.R;

public final class SetProgressView extends RelativeLayout {
    public int currentProgress;
    public int maxProgress;
    /**
     * Both color fields store resource ids, which are resolved to colors only when they are
     * applied to the card.
     */
    @ColorRes
    public int progressColor;
    @ColorRes
    public int completeProgressColor;
    public TypedArray typedArray;

    public SetProgressView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SetProgressView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray array = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.SetProgressView, 0, 0);
        this.typedArray = array;
        inflateView();
        setMaxProgress();
        setProgressBackground();
        setProgressColor();
        setProgressCompleteColor();
        setProgress();
    }

    public final int getMaxProgress() {
        return this.maxProgress;
    }

    public final int getProgress() {
        return this.currentProgress;
    }

    public final void setProgress(int progress) {
        this.currentProgress = progress;
        // Only an exact match completes the bar. For example, with max 10, a progress of 12 takes
        // the weighted branch below with weight 12.0.
        if (progress == this.maxProgress) {
            completeProgressView();
            return;
        }
        // Width 0 with MATCH_PARENT height (-1) lets the weight set the width. With max 10 and
        // progress 3, the weight is 3.0 out of a weightSum of 10.0, about 30% of the width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1);
        layoutParams.weight = ((float) progress) / 1.0f;
        CardView cardView = (CardView) findViewById(R.id.cardProgress);
        cardView.setLayoutParams(layoutParams);
        // The regular color is reapplied each time so that a bar which completed earlier loses the
        // completion color.
        cardView.setCardBackgroundColor(getContext().getResources().getColor(this.progressColor));
    }

    private final void inflateView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_set_progress_view, this);
    }

    public final void setProgressColor() {
        // Index 3 or the default color id; it is stored so that later setProgress calls reuse it.
        this.progressColor = this.typedArray.getResourceId(3, R.color.color_campaign_detail_2);
        CardView cardView = (CardView) findViewById(R.id.cardProgress);
        Context context = getContext();
        cardView.setCardBackgroundColor(context.getResources().getColor(this.progressColor));
    }

    public final void setProgressCompleteColor() {
        // Index 4 is only stored here and is applied once progress reaches the maximum.
        this.completeProgressColor = this.typedArray.getResourceId(4, R.color.color_campaign_detail_1);
    }

    private final void setMaxProgress() {
        // Index 0 is the maximum and defaults to 10.
        this.maxProgress = this.typedArray.getInteger(0, 10);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.progressContainer);
        linearLayout.setWeightSum(((float) this.maxProgress) / 1.0f);
    }

    private final void setProgress() {
        // Index 1 defaults to 10, the same as the default maximum, so a bar with neither attribute
        // starts complete.
        setProgress(this.typedArray.getInteger(1, 10));
    }

    private final void setProgressBackground() {
        ((LinearLayout) findViewById(R.id.progressContainer)).setBackgroundResource(this.typedArray.getResourceId(2, R.drawable.bg_set_progress_view));
    }

    public final void setMaxProgress(int maxProgress) {
        // Only the weightSum changes here; the card keeps its old weight and color until
        // setProgress is called again.
        this.maxProgress = maxProgress;
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.progressContainer);
        linearLayout.setWeightSum(((float) maxProgress) / 1.0f);
    }

    // Fills the whole container and switches the bar to the completion color.
    private final void completeProgressView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        layoutParams.weight = ((float) this.maxProgress) / 1.0f;
        CardView cardView = (CardView) findViewById(R.id.cardProgress);
        cardView.setLayoutParams(layoutParams);
        CardView progressCard = (CardView) findViewById(R.id.cardProgress);
        Context context = getContext();
        progressCard.setCardBackgroundColor(context.getResources().getColor(this.completeProgressColor));
    }
}

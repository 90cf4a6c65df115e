/*
 * Shows text in a typeface picked from the app's font helper according to the textStyle attribute
 * in the view's XML. It can also swap its text with a fade. The constructor reads textStyle from
 * the raw attribute set and then applies the matching font.
 */
package ir.velvarex.etc.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.sgom2.AnimationBuilder;
import com.google.sgom2.CompletableMerger;
import io.reactivex.functions.Action;

import ir.velvarex.etc.utlility.Utils;

public final class SetTextView extends AppCompatTextView {

    public SetTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SetTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        applyFont(context, whatStyle(attributeSet));
    }

    /**
     * Returns 0 when there are no attributes or when reading fails, so the regular font is used in
     * both cases.
     */
    public final int whatStyle(AttributeSet attributeSet) {
        int style = 0;
        if (attributeSet == null) {
            return 0;
        }
        try {
            style = attributeSet.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", 0);
            return style;
        } catch (Exception e) {
            // falls back to the regular style
        }
        return style;
    }

    public final void applyFont(Context context, int style) {
        // A style of 0 gives the regular font and 1 gives bold. A style of 2, which Android uses
        // for italic, gets the light font. Any other value, such as the combined 3, keeps the
        // typeface the superclass set.
        if (style == 0) {
            setTypeface(Utils.INSTANCE.getFont(context));
        } else if (style == 1) {
            setTypeface(Utils.INSTANCE.getBoldFont(context));
        } else if (style == 2) {
            setTypeface(Utils.INSTANCE.getLightFont(context));
        }
    }

    /**
     * The constructor does not call this; it replaces whatever style-based font was applied.
     */
    public final void setEnglishFont(Context context) {
        setTypeface(Utils.INSTANCE.getEnglishFont(context));
    }

    /**
     * Neither subscription's result is kept, which is why the lint check is suppressed.
     */
    @SuppressLint({"CheckResult"})
    public final void setTextWithAnimation(final String text) {
        // Fades out, swaps the text, then fades back in.
        CompletableMerger.INSTANCE.mergeAll(AnimationBuilder.fadeOut(this, 250L, null, null, false)).subscribe(new Action() {
            @Override
            public final void run() {
                SetTextView.this.setText(text);
                CompletableMerger.INSTANCE.mergeAll(AnimationBuilder.fadeIn(SetTextView.this, 500L, null, null, false)).subscribe();
            }
        });
    }
}

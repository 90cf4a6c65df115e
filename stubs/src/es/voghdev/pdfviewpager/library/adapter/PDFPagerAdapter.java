// Stand-in for es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter (the PdfViewPager library,
// not served by any registry). A stand-in written from this app's callers: pages are rendered with
// android.graphics.pdf.PdfRenderer into ImageViews.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.io.File;

/**
 * Opens the PDF at a file path and gives one page per ViewPager item. A file that can't be opened
 * (missing, not a PDF, or no PDF renderer on this platform) is logged and gives no pages.
 */
public class PDFPagerAdapter extends PagerAdapter {
    private static final String TAG = "PDFPagerAdapter";
    /** Pages are rendered at this many times their size in points (1/72 inch), capped below. */
    private static final float RENDER_QUALITY = 2f;
    private static final int MAX_BITMAP_SIDE = 2048;

    protected final Context context;
    protected final String pdfPath;
    private ParcelFileDescriptor fileDescriptor;
    private PdfRenderer renderer;
    /** Fixed at open, so the ViewPager sees a steady count even after close(). */
    private int pageCount;
    private final SparseArray<Bitmap> bitmaps = new SparseArray<>();

    public PDFPagerAdapter(Context context, String pdfPath) {
        this.context = context;
        this.pdfPath = pdfPath;
        open();
    }

    private void open() {
        try {
            fileDescriptor = ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(fileDescriptor);
            pageCount = renderer.getPageCount();
        } catch (Throwable e) {
            // IOException for a missing or broken file; a LinkageError where the platform has no renderer.
            Log.e(TAG, "can't open PDF " + pdfPath, e);
            pageCount = 0;
            close();
        }
    }

    public String getPdfPath() {
        return pdfPath;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        Bitmap bitmap = render(position);
        if (bitmap != null) imageView.setImageBitmap(bitmap);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    private Bitmap render(int position) {
        if (renderer == null) return null;
        Bitmap cached = bitmaps.get(position);
        if (cached != null && !cached.isRecycled()) return cached;
        try {
            synchronized (this) {
                PdfRenderer.Page page = renderer.openPage(position);
                try {
                    float scale = RENDER_QUALITY;
                    int longest = Math.max(page.getWidth(), page.getHeight());
                    if (longest * scale > MAX_BITMAP_SIDE) scale = MAX_BITMAP_SIDE / (float) longest;
                    int width = Math.max(1, Math.round(page.getWidth() * scale));
                    int height = Math.max(1, Math.round(page.getHeight() * scale));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    bitmaps.put(position, bitmap);
                    return bitmap;
                } finally {
                    page.close();
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "can't render page " + position + " of " + pdfPath, e);
            return null;
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        if (view instanceof ImageView) ((ImageView) view).setImageDrawable(null);
        Bitmap bitmap = bitmaps.get(position);
        bitmaps.remove(position);
        if (bitmap != null) bitmap.recycle();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /** Frees the rendered pages and closes the renderer and the file. */
    public void close() {
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = bitmaps.valueAt(i);
            if (bitmap != null) bitmap.recycle();
        }
        bitmaps.clear();
        synchronized (this) {
            if (renderer != null) {
                try {
                    renderer.close();
                } catch (Throwable ignored) {
                }
                renderer = null;
            }
            if (fileDescriptor != null) {
                try {
                    fileDescriptor.close();
                } catch (Throwable ignored) {
                }
                fileDescriptor = null;
            }
        }
    }
}

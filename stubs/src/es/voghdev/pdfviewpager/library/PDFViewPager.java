// Stand-in for es.voghdev.pdfviewpager.library.PDFViewPager (the PdfViewPager library, not served by
// any registry). A stand-in written from this app's callers: a ViewPager whose pages come from a
// PDFPagerAdapter.
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;

/** A ViewPager showing one PDF page per screen; set a {@link PDFPagerAdapter} as its adapter. */
public class PDFViewPager extends ViewPager {

    public PDFViewPager(Context context) {
        super(context);
    }

    public PDFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the PDF at {@code pdfPath} (a file path). */
    public PDFViewPager(Context context, String pdfPath) {
        super(context);
        setAdapter(new PDFPagerAdapter(context, pdfPath));
    }
}

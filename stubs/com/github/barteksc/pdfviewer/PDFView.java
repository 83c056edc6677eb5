/*
 * Stand-in for the PDF viewer's PDFView, whose native pdfium renderer can't load on the JVM.
 * Apache PDFBox reads the asset: page count and outline; swipes move between pages.
 * Drawing the page is the renderer's part and is left out.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the page count and outline with PDFBox but draws nothing, unlike the library's PDFView,
 * which renders pages through pdfium.
 */
public class PDFView extends FrameLayout {
    private static final String TAG = PDFView.class.getSimpleName();

    private Configurator configurator;
    private int page;
    private int pageCount;
    private PdfDocument.Meta meta;
    private List<PdfDocument.Bookmark> tableOfContents = new ArrayList<>();
    private float swipeStart;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String asset) {
        return new Configurator(asset);
    }

    public PdfDocument.Meta getDocumentMeta() {
        return meta;
    }

    public List<PdfDocument.Bookmark> getTableOfContents() {
        return tableOfContents;
    }

    /**
     * Loads synchronously on the calling thread, so onLoad fires before load() returns, while the
     * library decodes the document in the background and reports completion later.
     */
    private void load(Configurator config) {
        try (InputStream in = getContext().getAssets().open(config.asset);
             PDDocument document = Loader.loadPDF(in.readAllBytes())) {
            pageCount = document.getNumberOfPages();
            tableOfContents = bookmarks(document, document.getDocumentCatalog().getDocumentOutline());
            meta = new PdfDocument.Meta();
        } catch (IOException e) {
            Log.e(TAG, "Cannot load " + config.asset, e);
            return;
        }
        configurator = config;
        page = Math.max(0, Math.min(config.defaultPage, pageCount - 1));
        if (config.scrollHandle != null) {
            addView(config.scrollHandle);
        }
        if (config.onLoad != null) {
            config.onLoad.loadComplete(pageCount);
        }
        showPage();
    }

    private static List<PdfDocument.Bookmark> bookmarks(PDDocument document, PDOutlineNode node) throws IOException {
        List<PdfDocument.Bookmark> list = new ArrayList<>();
        if (node != null) {
            for (PDOutlineItem item : node.children()) {
                list.add(new PdfDocument.Bookmark(item.getTitle(),
                        document.getPages().indexOf(item.findDestinationPage(document)),
                        bookmarks(document, item)));
            }
        }
        return list;
    }

    private void showPage() {
        if (configurator.scrollHandle != null) {
            configurator.scrollHandle.setText(String.valueOf(page + 1));
        }
        if (configurator.onPageChange != null) {
            configurator.onPageChange.onPageChanged(page, pageCount);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (configurator == null || !configurator.swipe) {
            return super.onTouchEvent(event);
        }
        float position = configurator.swipeHorizontal ? event.getX() : event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            swipeStart = position;
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float distance = swipeStart - position;
            if (Math.abs(distance) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                // Each swipe past the touch slop moves exactly one page, whereas the library
                // scrolls continuously through the pages.
                int next = Math.max(0, Math.min(page + (distance > 0 ? 1 : -1), pageCount - 1));
                if (next != page) {
                    page = next;
                    showPage();
                }
            }
        }
        return true;
    }

    /** The settings of one load, from {@link PDFView#fromAsset(String)} to {@link #load()}. */
    public class Configurator {
        private final String asset;
        private int defaultPage;
        private boolean swipe = true;
        private boolean swipeHorizontal;
        private OnPageChangeListener onPageChange;
        private OnLoadCompleteListener onLoad;
        private DefaultScrollHandle scrollHandle;

        private Configurator(String asset) {
            this.asset = asset;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableSwipe(boolean swipe) {
            this.swipe = swipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChange) {
            this.onPageChange = onPageChange;
            return this;
        }

        /** Annotation rendering: drawing is left out, so there is nothing to render. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}

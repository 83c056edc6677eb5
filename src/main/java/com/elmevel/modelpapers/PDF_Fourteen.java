/*
 * Shows the bundled fourteen.pdf in a vertically scrolling PDFView. loadPdf registers this
 * activity for page changes and load completion. onPageChanged keeps the title at "name page /
 * count", and loadComplete writes the table of contents to the log.
 */
package com.elmevel.modelpapers;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.shockwave.pdfium.PdfDocument;

import java.util.List;

public class PDF_Fourteen extends AppCompatActivity implements OnLoadCompleteListener, OnPageChangeListener {
    PDFView pdfView;
    Integer pageIndex = 0;
    /**
     * Bookmark lines are logged under the tag "MainActivity", not under this class's name.
     */
    private static final String TAG = MainActivity.class.getSimpleName();
    String assetName;

    private void loadPdf(String assetName) {
        this.assetName = assetName;
        // The argument only feeds the title; the file opened is this literal, so renaming the
        // asset means changing both.
        pdfView.fromAsset("fourteen.pdf")
                .defaultPage(pageIndex)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle(this))
                .load();
    }


    @Override
    public void onPageChanged(int page, int pageCount) {
        pageIndex = page;
        // page is zero-based, so page 0 of a two-page file shows as "fourteen.pdf 1 / 2".
        setTitle(String.format("%s %s / %s", assetName, page + 1, pageCount));
    }

    public void printBookmarks(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark bookmark : tree) {

            Log.e(TAG, String.format("%s %s, p %d", sep, bookmark.getTitle(), bookmark.getPageIdx()));

            // Depth-first: each nesting level adds one "-", so a child entry logs as "-- Title, p
            // 3". An empty list logs nothing.
            if (bookmark.hasChildren()) {
                printBookmarks(bookmark.getChildren(), sep + "-");
            }
        }
    }

    @Override
    public void loadComplete(int nbPages) {
        pdfView.getDocumentMeta();

        printBookmarks(pdfView.getTableOfContents(), "-");


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf__first);
        // Must run before loadPdf, which uses pdfView straight away.
        pdfView = findViewById(R.id.pdfView);
        loadPdf("fourteen.pdf");

    }
}

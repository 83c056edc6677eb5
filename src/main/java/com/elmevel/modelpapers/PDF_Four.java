package com.elmevel.modelpapers;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.b.c;
import com.github.barteksc.pdfviewer.b.d;
import com.shockwave.pdfium.PdfDocument;

import java.util.List;

public class PDF_Four extends AppCompatActivity implements  c, d {
    PDFView pdfView;
    Integer pageIndex = 0;
    private static final String TAG = MainActivity.class.getSimpleName();
    String assetName;

    private void loadPdf(String assetName) {
        this.assetName = assetName;
        // The file name is fixed here, so the assetName argument changes only the title.
        pdfView.a("four.pdf")
                .a(pageIndex)
                .a(true)
                .c(false)
                .a((d) this)
                .b(true)
                .a((c) this)
                .a(new com.github.barteksc.pdfviewer.d.a(this))
                .a();
    }


    @Override
    public void a(int page, int pageCount) {
        pageIndex = page;
        // Pages come zero-based, so page 0 of 10 shows as "1 / 10".
        setTitle(String.format("%s %s / %s", assetName, page + 1, pageCount));
    }

    public void printBookmarks(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark bookmark : tree) {

            // Children are indented by one more "-" at each level of nesting.
            Log.e(TAG, String.format("%s %s, p %d", sep, bookmark.getTitle(), bookmark.getPageIdx()));

            if (bookmark.hasChildren()) {
                printBookmarks(bookmark.getChildren(), sep + "-");
            }
        }
    }

    @Override
    public void a_(int nbPages) {
        // The metadata result is discarded; only the table of contents is used.
        pdfView.getDocumentMeta();

        printBookmarks(pdfView.getTableOfContents(), "-");


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf__first);
        pdfView = findViewById(R.id.pdfView);
        loadPdf("four.pdf");
    }
}

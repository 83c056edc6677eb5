package com.elmevel.modelpapers;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.b.c;
import com.github.barteksc.pdfviewer.b.d;
import com.shockwave.pdfium.PdfDocument;

import java.util.List;

public class PDF_Ten extends AppCompatActivity implements  c, d {
    PDFView pdfView;
    Integer pageIndex = 0;
    private static final String TAG = MainActivity.class.getSimpleName();
    String assetName;

    private void loadPdf(String assetName) {
        this.assetName = assetName;
        pdfView.a("ten.pdf")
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
        setTitle(String.format("%s %s / %s", assetName, page + 1, pageCount));
    }

    public void printBookmarks(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark bookmark : tree) {

            Log.e(TAG, String.format("%s %s, p %d", sep, bookmark.getTitle(), bookmark.getPageIdx()));

            if (bookmark.hasChildren()) {
                printBookmarks(bookmark.getChildren(), sep + "-");
            }
        }
    }

    @Override
    public void a_(int nbPages) {
        pdfView.getDocumentMeta();

        printBookmarks(pdfView.getTableOfContents(), "-");


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf__first);
        pdfView = findViewById(R.id.pdfView);
        loadPdf("ten.pdf");

    }
}

/* Stand-in for the PDF viewer's page-change listener; pages are zero-based. */
package com.github.barteksc.pdfviewer.b;

public interface d {
    void a(int page, int pageCount);
}

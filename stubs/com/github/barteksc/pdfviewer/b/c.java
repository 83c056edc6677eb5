/* Stand-in for the PDF viewer's load-complete listener. */
package com.github.barteksc.pdfviewer.b;

public interface c {
    void a_(int nbPages);
}

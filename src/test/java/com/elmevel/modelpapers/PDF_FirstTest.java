/*
 * Opens PDF_First under Robolectric and checks the starting title and the bookmark lines logged
 * under "MainActivity". It then checks that vertical swipes move one page at a time and stop at
 * either end of a two-page document.
 */
package com.elmevel.modelpapers;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PDF_FirstTest {

    /** A vertical swipe from one height to another. */
    private static void swipe(PDFView view, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        // Sends only a down and an up, 50 ms apart and both at x 100. Equal heights give a touch
        // with no movement.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void opensOnePdfLogsBookmarksAndSwipesBetweenPages() {
        PDF_First activity = Robolectric.buildActivity(PDF_First.class).setup().get();
        assertEquals("one.pdf 1 / 2", activity.getTitle().toString());
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MainActivity")) {
            logged.add(item.msg);
        }
        // Two top-level bookmarks, each with one "-" prefix and its zero-based page index.
        assertEquals(List.of("- Page 1, p 0", "- Page 2, p 1"), logged);

        PDFView view = activity.findViewById(R.id.pdfView);
        // A touch that starts and ends at the same height must leave the page unchanged.
        swipe(view, 300, 300);
        assertEquals("one.pdf 1 / 2", activity.getTitle().toString());
        // Moving up by 200 pixels goes to the next page. A second upward swipe stays on 2 / 2,
        // because there is no third page.
        swipe(view, 300, 100);
        assertEquals("one.pdf 2 / 2", activity.getTitle().toString());
        swipe(view, 300, 100);
        assertEquals("one.pdf 2 / 2", activity.getTitle().toString());
        // Two downward swipes return to the first page, and the extra swipe does not go below 1 /
        // 2.
        swipe(view, 100, 300);
        swipe(view, 100, 300);
        assertEquals("one.pdf 1 / 2", activity.getTitle().toString());
    }
}

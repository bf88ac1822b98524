/*
 * Tests ZMAsyncTask with an anonymous task that records the thread and looper each callback ran
 * on. doInBackground counts its run, opens the started latch and then waits on go, so the test
 * decides when the background work ends: releasing go before execute lets it finish at once, while
 * holding it keeps the task running for the timeout and cancel checks.
 */
package us.zoom.androidlib.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZMAsyncTaskTest {
    final CountDownLatch started = new CountDownLatch(1), go = new CountDownLatch(1);
    final AtomicInteger runs = new AtomicInteger(), cancelled = new AtomicInteger();
    /**
     * Written on the worker thread and read on the test thread, hence volatile.
     */
    volatile Thread worker;
    Looper pre, post;

    ZMAsyncTask task() {
        return new ZMAsyncTask() {
            protected Object doInBackground(Object... p) {
                runs.incrementAndGet();
                worker = Thread.currentThread();
                started.countDown();
                try {
                    // Waits at most 5 seconds; an interrupt, as from cancel(true), only ends the
                    // wait, and the run still publishes and returns its first argument.
                    go.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                }
                publishProgress(1);
                return p[0];
            }
            protected void onCancelled() {
                cancelled.incrementAndGet();
            }
            protected void onPreExecute() {
                pre = Looper.myLooper();
            }
            protected void onPostExecute(Object r) {
                post = Looper.myLooper();
            }
        };
    }

    @Test
    public void runsInBackgroundAndCallsBackOnMainLooper() throws Exception {
        ZMAsyncTask t = task();
        go.countDown();
        t.execute("r");
        assertEquals("r", t.get(5, TimeUnit.SECONDS));
        assertNotSame(Thread.currentThread(), worker);
        worker.join(5000); // onPostExecute is posted after get() can return
        // Running the main looper then delivers that callback, so post can be checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper(), pre);
        assertSame(Looper.getMainLooper(), post);
        assertEquals(0, cancelled.get());
    }

    @Test
    public void timeoutSecondExecuteAndCancel() throws Exception {
        ZMAsyncTask t = task();
        t.execute("r");
        assertTrue(started.await(5, TimeUnit.SECONDS));
        // A second execute while the first runs starts no second run, as runs stays 1.
        t.execute("x");
        try {
            t.get(50, TimeUnit.MILLISECONDS);
            fail();
        } catch (TimeoutException e) {
        }
        // Cancelled while blocked: isCancelled is true and onCancelled runs once, yet once go is
        // released get still returns the first run's result.
        t.cancel(true);
        assertTrue(t.isCancelled());
        go.countDown();
        assertEquals("r", t.get(5, TimeUnit.SECONDS));
        assertEquals(1, runs.get());
        assertEquals(1, cancelled.get());
    }
}

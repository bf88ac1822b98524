package us.zoom.androidlib.widget;

import android.os.AsyncTask;
import android.os.Handler;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Simulate AsyncTask with a plain background thread.
 *
 */
public abstract class ZMAsyncTask {
  /**
   * The no-argument Handler binds to the Looper of the thread that constructs the task, so
   * construction needs a Looper thread, and the pre/post callbacks run there.
   */
  private Handler mHandler = new Handler();
  private boolean mIsFinished = false;
  private Object mResult = null;
  private AsyncTask.Status mStatus = AsyncTask.Status.PENDING;
  private boolean mCanceled = false;
  private Object mGetWaiter = new Object();

  /**
   * Override this method to perform a computation on a background thread.
   * 
   * @param params
   *          The parameters of the task.
   * @return A result
   */
  protected abstract Object doInBackground(Object... params);

  /**
   * Called by {@link #publishProgress} on the thread that invoked it.
   * 
   * @param values
   *          The values indicating progress.
   * @see #publishProgress
   * @see #doInBackground
   */
  protected void onProgressUpdate(Object... values) {
  }

  /**
   * Called by {@link #publishProgress} once {@link #cancel(boolean)} has been
   * invoked.
   * 
   * @see #cancel(boolean)
   * @see #isCancelled()
   */
  protected void onCancelled() {
  }

  /**
   * Posted to the handler of the creating thread after {@link #doInBackground}.
   * The specified result is the value returned by {@link #doInBackground}.
   * 
   * @param result
   *          The result of the operation computed by {@link #doInBackground}.
   * @see #onPreExecute
   * @see #doInBackground
   */
  protected void onPostExecute(Object result) {
  }

  /**
   * Posted to the handler of the creating thread when the task starts, just
   * before {@link #doInBackground} is called.
   * 
   * @see #onPostExecute
   * @see #doInBackground
   */
  protected void onPreExecute() {
  }

  /**
   * Result and flag are set before notifyAll so a woken get() sees them; onPostExecute is only
   * posted, so get() can return before it runs.
   */
  final void _onPostExecute(final Object result) {
    mResult = result;
    mStatus = AsyncTask.Status.FINISHED;
    mIsFinished = true;
    synchronized (mGetWaiter) {
      mGetWaiter.notifyAll();
    }
    mHandler.post(new Runnable() {
      public void run() {
        onPostExecute(result);
      }
    });
  }

  /**
   * Posted rather than called, so onPreExecute may run after doInBackground has already started.
   */
  final void _onPreExecute() {
    mHandler.post(new Runnable() {
      public void run() {
        onPreExecute();
      }
    });
  }

  /**
   * Marks the task as cancelled.
   * 
   * @param mayInterruptIfRunning
   *          ignored; a running task is never interrupted
   */
  public void cancel(boolean mayInterruptIfRunning) {
    // FIXME: we don't do thread pooling and won't periodically
    // check the status of the canceled flag so we don't
    // support interrupting a running task
    mCanceled = true;
  }

  /**
   * Both callbacks run on the calling thread, normally the background thread; after cancel, every
   * call also invokes onCancelled.
   */
  protected final void publishProgress(Object... values) {
    onProgressUpdate(values);
    if (mCanceled) {
      onCancelled();
    }
  }

  /**
   * Waits, if necessary, for the computation to complete, and then retrieves
   * its result.
   * 
   * @param timeout
   *          Maximum amount of time to wait for an answer
   * @param unit
   *          Units for <tt>timeout</tt> parameter
   * @return The computed result.
   * @throws TimeoutException
   *           Indicates the operation did not complete by the specified
   *           <tt>timeout</tt>
   * @see java.util.concurrent.Future#get( long, java.util.concurrent.TimeUnit )
   */
  public Object get(long timeout, TimeUnit unit) throws TimeoutException {
    // A timeout that converts to 0 ms makes wait(0) block without limit; a negative one makes wait
    // throw IllegalArgumentException.
    long toMs = unit.toMillis(timeout);
    synchronized (mGetWaiter) {
      if (!mIsFinished) {
        try {
          // Waits once; an interrupt (its flag kept) or timeout falls through to the check below.
          mGetWaiter.wait(toMs);
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
        }

        if (!mIsFinished) {
          throw new TimeoutException();
        } else {
          return mResult;
        }
      } else {
        return mResult;
      }
    }
  }

  /**
   * Returns the current status of this task.
   * 
   * @return The current status.
   */
  public AsyncTask.Status getStatus() {
    return mStatus;
  }

  /**
   * Returns <tt>true</tt> if {@link #cancel(boolean)} has been called.
   * 
   * @return <tt>true</tt> if task was cancelled
   */
  public boolean isCancelled() {
    return mCanceled;
  }

  /**
   * Executes the task with the specified parameters.
   * 
   * <p>
   * <em>Warning:</em> {@link #onPreExecute()} will be invoked on a different thread.
   * 
   * @param params
   *          The parameters of the task.
   */
  public void execute(final Object... params) {
    // Only a RUNNING task is ignored; a FINISHED one starts a new thread.
    if (mStatus != AsyncTask.Status.RUNNING) {
      Thread task = new Thread() {
        public void run() {
          // FIXME: would be neat to do this on a thread from a thread pool
          _onPreExecute();
          // If doInBackground throws, _onPostExecute is skipped and get() ends in
          // TimeoutException.
          _onPostExecute(doInBackground(params));
        }
      };

      // Set before start so a second execute during the run does nothing, and get() waits for it.
      mStatus = AsyncTask.Status.RUNNING;
      mIsFinished = false;
      task.start();
    }
  }
}

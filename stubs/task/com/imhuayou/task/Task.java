/*
 * A replacement of the com.imhuayou.task library written for this app (the library is not
 * served): an AsyncTask-like task run on a pool, its result handed to the main thread.
 */
package com.imhuayou.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs {@link #doInBackground} on a {@link TaskExecutor} and then {@link #onPostExecute} with its
 * result on the main thread.
 */
public abstract class Task<Params, Progress, Result> {
  private static Handler mainHandler;

  private TaskPriority priority = TaskPriority.UI_NORMAL;

  protected abstract Result doInBackground(Params... params);

  protected void onPostExecute(Result result) {
  }

  public void setPriority(TaskPriority priority) {
    this.priority = priority;
  }

  TaskPriority getPriority() {
    return priority;
  }

  @SafeVarargs
  public final void executeOnExecutor(TaskExecutor executor, final Params... params) {
    executor.execute(this, new Runnable() {
      @Override
      public void run() {
        final Result result = doInBackground(params);
        mainHandler().post(new Runnable() {
          @Override
          public void run() {
            onPostExecute(result);
          }
        });
      }
    });
  }

  private static synchronized Handler mainHandler() {
    if (mainHandler == null) {
      mainHandler = new Handler(Looper.getMainLooper());
    }
    return mainHandler;
  }
}

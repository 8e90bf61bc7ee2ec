/*
 * Wraps a Runnable with a numeric priority so that it can be ordered in a priority queue. Smaller
 * numbers sort first: MAX_PRIORITY maps to 1, NORM_PRIORITY to 5 and MIN_PRIORITY to 10. compareTo
 * reads the mPriority field of either another PriorityRunnable or an
 * ExtendedAsyncTask.WorkerFutureTask, so both kinds can share one ordering. run() passes the refer
 * string to API before delegating to the wrapped task.
 */
package com.syroto.hobbysocial.thread;

import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.thread.AsyncUtils.Priority;

public class PriorityRunnable implements Runnable, Comparable<Object> {

  private int id = 0;

  private Runnable runnable;
  /**
   * Defaults to 5, the NORM_PRIORITY value, when the single-argument constructor is used.
   */
  public int mPriority = 5;
  public String refer = "";

  public PriorityRunnable(Runnable runnable) {
    this.runnable = runnable;
  }

  public PriorityRunnable(Runnable runnable, Priority p) {
    this.runnable = runnable;
    if (p == null) {
      p = Priority.NORM_PRIORITY;
    }
    switch (p) {
      case MAX_PRIORITY:
        mPriority = 1;
        break;

      case NORM_PRIORITY:
        mPriority = 5;
        break;

      case MIN_PRIORITY:
        mPriority = 10;
        break;
    }
  }

  /**
   * Ascending by number: this at 1 against another at 5 returns -1, so this comes first. Objects
   * of any other type compare as equal (0).
   */
  @Override public int compareTo(Object another) {
    if (another instanceof ExtendedAsyncTask.WorkerFutureTask) {
      if (this.mPriority < ((ExtendedAsyncTask.WorkerFutureTask) another).mPriority) {
        return -1;
      } else {
        if (this.mPriority > ((ExtendedAsyncTask.WorkerFutureTask) another).mPriority) {
          return 1;
        } else {
          return 0;
        }
      }
    } else if (another instanceof PriorityRunnable) {
      if (this.mPriority < ((PriorityRunnable) another).mPriority) {
        return -1;
      } else {
        if (this.mPriority > ((PriorityRunnable) another).mPriority) {
          return 1;
        } else {
          return 0;
        }
      }
    }
    return 0;
  }

  public int getmPriority() {
    return mPriority;
  }

  @Override public void run() {
    // The refer value is handed to API.setRefer before the wrapped work starts, on the thread that
    // runs it.
    API.setRefer(refer);
    runnable.run();
  }

  /**
   * Uses the same mapping as the constructor, and a null argument also means NORM_PRIORITY.
   */
  public void setmPriority(Priority p) {
    if (p == null) {
      p = Priority.NORM_PRIORITY;
    }

    switch (p) {
      case MAX_PRIORITY:
        mPriority = 1;

        break;
      case NORM_PRIORITY:
        mPriority = 5;
        break;
      case MIN_PRIORITY:
        mPriority = 10;
        break;
    }
  }
}

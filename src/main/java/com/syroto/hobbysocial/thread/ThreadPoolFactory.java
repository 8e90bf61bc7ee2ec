/*
 * Builds an ExtendedThreadPoolExecutor for each Business category, each backed by a
 * PriorityBlockingQueue so queued tasks are taken in their compareTo order. getInstance refreshes
 * cpuNum from the runtime before returning the shared holder instance. As a result, the CPU pool
 * size reflects the processor count only after getInstance has run; until then cpuNum stays 2.
 */
package com.syroto.hobbysocial.thread;

import com.syroto.hobbysocial.thread.AsyncUtils.Business;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolFactory {
  private static int cpuNum = 2;

  public static ThreadPoolFactory getInstance() {
    // Reassigned on every call, not only the first one.
    cpuNum = Runtime.getRuntime().availableProcessors();
    return ThreadPoolFactoryHolder.instance;
  }

  public ExtendedThreadPoolExecutor createThreadPollInstance(Business business, String business_) {
    // A null category falls back to HIGH_IO and a null name falls back to "default". Both values
    // are passed on to the executor.
    if (business == null) {
      business = Business.HIGH_IO;
    }
    if (business_ == null) {
      business_ = "default";
    }
    ExtendedThreadPoolExecutor mExecutor;
    switch (business) {
      case HIGH_IO:
        mExecutor =
            new ExtendedThreadPoolExecutor(5, 5, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>(),
                business, business_);
        break;

      case LOW_IO:
        // The 10 given to PriorityBlockingQueue is its initial capacity; the queue grows as
        // needed.
        mExecutor =
            new ExtendedThreadPoolExecutor(10, 150, 60L, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(10),
                business, business_);
        mExecutor.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardOldestPolicy());
        break;

      case CPU:
        // Fixed size of processors plus one: for example, 4 processors give 5 core and 5 maximum
        // threads.
        mExecutor = new ExtendedThreadPoolExecutor(cpuNum + 1, cpuNum + 1, 0L, TimeUnit.MILLISECONDS,
            new PriorityBlockingQueue<Runnable>(), business, business_);
        break;

      default:
        // Builds the same five-thread configuration as HIGH_IO.
        mExecutor =
            new ExtendedThreadPoolExecutor(5, 5, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>(),
                business, business_);
        break;
    }

    return mExecutor;
  }

  // Holder for the lazily created singleton.
  static class ThreadPoolFactoryHolder {

    static final ThreadPoolFactory instance = new ThreadPoolFactory();

    private ThreadPoolFactoryHolder() {
    }
  }
}

/*
 * Runs a task's doInBackground on an ExtendedThreadPoolExecutor and hands each result to
 * onPostExecute on the main thread through one shared main-looper Handler. Every execute, schedule
 * or scheduleAtFixedRate call wraps the task in a new WorkerFutureTask, so one task object can be
 * queued many times. The wrapper reports its start time to the pool once the work is done and
 * orders itself against other queued items by mPriority.
 */
package com.syroto.hobbysocial.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

/**
 * 在 ExtendedThreadPoolExecutor 中执行的异步任务: doInBackground 在线程池中运行,
 * onPostExecute 在主线程收到结果。
 */
public abstract class ExtendedAsyncTask<Result> {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    protected abstract Result doInBackground();

    /**
     * 主线程中调用
     */
    protected void onPostExecute(Result result) {
    }

    public void execute(ExtendedThreadPoolExecutor threadPool) {
        threadPool.execute(new WorkerFutureTask(threadPool));
    }

    public void schedule(long delay, TimeUnit unit, ExtendedThreadPoolExecutor threadPool) {
        threadPool.schedule(new WorkerFutureTask(threadPool), delay, unit);
    }

    public void scheduleAtFixedRate(long initialDelay, long period, TimeUnit unit,
                                    ExtendedThreadPoolExecutor threadPool) {
        threadPool.scheduleAtFixedRate(new WorkerFutureTask(threadPool), initialDelay, period, unit);
    }

    /**
     * 放进线程池队列的任务, 与 PriorityRunnable 按 mPriority 排序(小的先执行)。
     * 可重复执行, 每次执行都把结果交给 onPostExecute。
     */
    public class WorkerFutureTask implements Runnable, Comparable<Object> {

        /**
         * Default priority; lower values sort first, so 5 runs after items with 0 to 4 and before
         * items with 6 or more.
         */
        int mPriority = 5;

        private final ExtendedThreadPoolExecutor mThreadPool;

        WorkerFutureTask(ExtendedThreadPoolExecutor threadPool) {
            mThreadPool = threadPool;
        }

        @Override
        public void run() {
            long startTime = System.currentTimeMillis();
            final Result result = doInBackground();
            // The pool is told when this run began, after doInBackground returns and before the
            // result is posted.
            mThreadPool.configAfterRunnable(startTime);
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onPostExecute(result);
                }
            });
        }

        @Override
        public int compareTo(Object another) {
            // An object of any other type compares as equal, because other keeps this task's own
            // priority.
            int other = mPriority;
            if (another instanceof ExtendedAsyncTask.WorkerFutureTask) {
                other = ((ExtendedAsyncTask.WorkerFutureTask) another).mPriority;
            } else if (another instanceof PriorityRunnable) {
                other = ((PriorityRunnable) another).mPriority;
            }
            return mPriority < other ? -1 : (mPriority > other ? 1 : 0);
        }
    }
}

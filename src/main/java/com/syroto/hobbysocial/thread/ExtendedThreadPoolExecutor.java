/*
 * A ThreadPoolExecutor that carries a Business kind and a tag, names its threads after them inside
 * its own ThreadGroup, and can be paused and resumed through a PauseAndResumeLock that each worker
 * checks before running a task. It keeps an AsyncTaskDataRecord of task timings, which
 * configAfterRunnable updates and printState writes to the log. Delayed and repeating submissions
 * use Android HandlerThreads whose handlers call execute at the right moment, instead of a
 * scheduled executor.
 */
package com.syroto.hobbysocial.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.syroto.hobbysocial.thread.AsyncUtils.AsyncTag;
import com.syroto.hobbysocial.thread.AsyncUtils.Business;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ExtendedThreadPoolExecutor extends ThreadPoolExecutor {

	private static final String LOG_TAG = "ThreadAsyncTask";
	private PauseAndResumeLock cont;
	/**
	 * Defaults kept by the five-argument constructor; the seven-argument constructor replaces both
	 * this kind and the tag.
	 */
	private Business mThreadPoolType = Business.HIGH_IO;
	final ThreadGroup mThreadGroup;
	private final ThreadFactory mThreadFactory;
	/**
	 * Package-private; the first constructor's thread factory reads it each time it names a new
	 * thread.
	 */
	String mTag = AsyncTag.DEFALUT_THREADPOOL_TAG;
	private AsyncTaskDataRecord mPoolRecord = new AsyncTaskDataRecord();

	/**
	 * Thread names come out as " user-define# defaultother1", " user-define# defaultother2" and so
	 * on, counting from 1 for each pool.
	 */
	public ExtendedThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
			BlockingQueue<Runnable> workQueue) {
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
		cont = new PauseAndResumeLock();
		mThreadGroup = new ThreadGroup("Group # other");
		mThreadFactory = new ThreadFactory() {
			private final AtomicInteger mCount = new AtomicInteger(1);

			@Override
			public Thread newThread(Runnable runnable) {
				return new Thread(mThreadGroup, runnable, " user-define# " + mTag + "other"
						+ mCount.getAndIncrement());
			}
		};
		setThreadFactory(mThreadFactory);
	}

	/**
	 * type must be non-null, since both the group name and the thread names call type.name().
	 * Threads are named like "HIGH_IO # default#1".
	 */
	public ExtendedThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
			BlockingQueue<Runnable> workQueue, Business type, String tag) {
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
		mThreadPoolType = type;
		mTag = tag;
		cont = new PauseAndResumeLock();
		mThreadGroup = new ThreadGroup("Group # " + type.name());
		mThreadFactory = new ThreadFactory() {
			private final AtomicInteger mCount = new AtomicInteger(1);

			@Override
			public Thread newThread(Runnable runnable) {
				return new Thread(mThreadGroup, runnable, type.name() + " # " + tag + "#" + mCount.getAndIncrement());
			}
		};
		setThreadFactory(mThreadFactory);
	}

	/**
	 * Runs on the worker thread before each task, so pause and resume take effect here. If checkIn
	 * is interrupted, the stack trace is printed and the task still runs.
	 */
	protected void beforeExecute(Thread t, Runnable r) {
		try {
			cont.checkIn();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		super.beforeExecute(t, r);
	}

	/**
	 * Takes the task's start time and records its statistics; it is synchronized so that
	 * concurrent workers do not interleave their updates. Example on a fresh record: start 1000
	 * and now 1250 give a pool start of 1000, a duration of 250, a max and min of 250 and a resume
	 * span of 250. A next task with start 1100 and now 1400 keeps the pool start at 1000, sets the
	 * duration and max to 300, leaves min at 250 and sets the span to 400.
	 */
	public synchronized void configAfterRunnable(long startTime) {

		if (startTime < mPoolRecord.getThreadPoolStartTime()) {
			mPoolRecord.setThreadPoolStartTime(startTime);
		}
		long taskExecuteTime = System.currentTimeMillis() - startTime;
		mPoolRecord.setTaskExecuteTime(taskExecuteTime);

		if (taskExecuteTime > mPoolRecord.getMaxExecuteTime()) {
			mPoolRecord.setMaxExecuteTime(taskExecuteTime);
		}
		if (taskExecuteTime < mPoolRecord.getMinExecuteTime()) {
			mPoolRecord.setMinExecuteTime(taskExecuteTime);
		}
		mPoolRecord.setTotalResumeTime(System.currentTimeMillis() - mPoolRecord.getThreadPoolStartTime());

		mPoolRecord.setTotalExecuteTime(taskExecuteTime + mPoolRecord.getTotalExecuteTime());
	}

	public String getmTag() {
		return mTag;
	}

	public Business getmThreadPoolType() {
		return mThreadPoolType;
	}

	/**
	 * Resets the statistics by swapping in a new record with its starting values.
	 */
	public synchronized void initThreadPoolData() {
		mPoolRecord = new AsyncTaskDataRecord();
	}

	public void pauseExecutorService() {
		cont.pause();
	}

	/**
	 * Writes at error level. Both averages divide by completed tasks plus one, so a pool with none
	 * completed still prints; for example, a total of 600 ms with 2 completed prints 600/3 = 200
	 * ms.
	 */
	protected synchronized void printState() {
		Log.e(LOG_TAG, mThreadPoolType.name() + " # " + mThreadPoolType.hashCode() + "#"
				+ "<------------------------------------------->");
		Log.e(LOG_TAG, mThreadPoolType.name() + " # " + mTag + "#" + "-->Total task:"
				+ (this.getCompletedTaskCount() + this.getActiveCount()));
		Log.e(LOG_TAG, mThreadPoolType.name() + " # " + mTag + "#" + "-->Task completed:" + this.getCompletedTaskCount());
		Log.e(LOG_TAG, mThreadPoolType.name() + " # " + mTag + "#" + "-->Thread number now:" + this.getActiveCount());
		Log.e(LOG_TAG, mThreadPoolType.name() + " # " + mTag + "#" + "-->Max threads in pool:" + this.getLargestPoolSize());
		Log.e(LOG_TAG, mThreadPoolType.name() + " # " + mTag + "#" + "-->Execute time of this task:"
				+ mPoolRecord.getTaskExecuteTime() + "ms");
		Log.e(LOG_TAG, mThreadPoolType.name() + " # " + mTag + "#" + "-->Max Execute time of one task:"
				+ mPoolRecord.getMaxExecuteTime() + "ms");
		Log.e(LOG_TAG, mThreadPoolType.name() + " # " + mTag + "#" + "-->Min Execute time of one task:"
				+ mPoolRecord.getMinExecuteTime() + "ms");
		Log.e(LOG_TAG, mThreadPoolType.name() + " # " + mTag + "#" + "-->Ave Execute time of one task:"
				+ (mPoolRecord.getTotalExecuteTime() / (getCompletedTaskCount()+1)) + "ms");
		Log.e(LOG_TAG, mThreadPoolType.name() + " # " + mTag + "#" + "-->Resume time of all tasks:"
				+ mPoolRecord.getTotalResumeTime() + "ms");
		Log.e(LOG_TAG, mThreadPoolType.name() + " # " + mTag + "#" + "-->Ave Resume time of one task:"
				+ (mPoolRecord.getTotalResumeTime() / (getCompletedTaskCount()+1)) + "ms");
		Log.e(LOG_TAG, mThreadPoolType + "<------------------------------------------->");

	}

	public void resumeExecutorService() {
		cont.resume();
	}

	/**
	 * Every call starts a HandlerThread that is quit once the task has been handed to the pool.
	 */
	public void schedule(final Runnable command, long delay, final TimeUnit unit) {
		// Each call starts its own looper thread, and the delay is turned into milliseconds; for
		// example, 2 SECONDS becomes a 2000 ms message delay.
		HandlerThread myThread = new HandlerThread("asyntask schedule handler");
		myThread.start();
		new Handler(myThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// execute only queues the command in this pool, so the task itself runs on a pool
				// worker and not on the handler thread.
				execute(command);
				super.handleMessage(msg);
				// Without this quit, every call to schedule would leave a looper thread running.
				getLooper().quit();
			}
		}.sendEmptyMessageDelayed(0, unit.toMillis(delay));
	}

	/**
	 * The handler posts itself again after each run and its looper is never quit, so nothing in
	 * this method ever stops the repetition. Each period is counted from the moment execute
	 * returns, not from when the task finishes.
	 */
	public void scheduleAtFixedRate(final Runnable command, long initialDelay, final long period, final TimeUnit unit) {
		HandlerThread myThread = new HandlerThread("asyntask circle handler");
		myThread.start();
		new Handler(myThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				execute(command);
				this.sendEmptyMessageDelayed(0, unit.toMillis(period));
				super.handleMessage(msg);
			}
		}.sendEmptyMessageDelayed(0, unit.toMillis(initialDelay));
	}
}

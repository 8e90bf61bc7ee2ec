/*
 * Keeps one process-wide registry of thread pools, each identified by a Business kind plus a
 * string tag, and sends submitted work to the matching pool. Every execute, schedule and
 * scheduleAtFixedRate overload first calls initThreadPool. That method maps a null kind to HIGH_IO
 * and an empty tag to the default tag, then returns the pool with that pair or creates one through
 * ThreadPoolFactory. Plain Runnables are wrapped in PriorityRunnable before they are handed over.
 * The pause, resume and remove methods look pools up the same way but never create one.
 */
package com.syroto.hobbysocial.thread;

import android.text.TextUtils;

import com.syroto.hobbysocial.thread.AsyncUtils.AsyncTag;
import com.syroto.hobbysocial.thread.AsyncUtils.Business;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ConcurrentManager {
	
	/**
	 * volatile lets getInstance's unlocked first check see a fully built instance that another
	 * thread published.
	 */
	private static volatile ConcurrentManager instance = null;
	/**
	 * Looked up by linear search on (kind, tag); clearAllThreadPool sets it to null and
	 * addThreadPool recreates it.
	 */
	private ArrayList<ExtendedThreadPoolExecutor> mThreadPoolList = new ArrayList<ExtendedThreadPoolExecutor>();

	/**
	 * Seeds the list with the (HIGH_IO, default) pool, so the no-argument execute overloads find
	 * an existing pool.
	 */
	private ConcurrentManager() {
		// 添加默认线程池
		addThreadPool(Business.HIGH_IO, AsyncTag.DEFALUT_THREADPOOL_TAG);
	}

	/**
	 * Does no locking of its own; it is called from the constructor and from the synchronized
	 * initThreadPool. The null check covers a list dropped by clearAllThreadPool.
	 */
	private ExtendedThreadPoolExecutor addThreadPool(Business type, String tag) {
		ExtendedThreadPoolExecutor mThreadPool = ThreadPoolFactory.getInstance().createThreadPollInstance(type, tag);
		if (mThreadPoolList == null) {
			mThreadPoolList = new ArrayList<ExtendedThreadPoolExecutor>();
		}
		mThreadPoolList.add(mThreadPool);
		return mThreadPool;
	}

	/**
	 * Double-checked locking: the lock is taken only while no instance exists yet, and the second
	 * check stops two racing threads from each building one.
	 */
	public static ConcurrentManager getInstance() {
		if (instance == null) {
			synchronized (ConcurrentManager.class) {
				if (instance == null) {
					instance = new ConcurrentManager();
				}
			}
		}
		return instance;
	}

	/**
	 * shutdownNow interrupts running workers and drops queued tasks in every pool. A later
	 * initThreadPool then starts a new list with fresh pools.
	 */
	public synchronized void clearAllThreadPool() {
		if (mThreadPoolList != null) {
			for (ExtendedThreadPoolExecutor mThreadPool : mThreadPoolList) {
				mThreadPool.shutdownNow();
			}
			mThreadPoolList.clear();
		}
		mThreadPoolList = null;
	}

	public void debugAllThreadInfo() {
		if (mThreadPoolList != null) {
			for (ExtendedThreadPoolExecutor mThreadPool : mThreadPoolList) {
				mThreadPool.printState();
			}
		}
	}

	/**
	 * Passing null, null resolves to the default (HIGH_IO, default) pool. The task is then started
	 * with that pool through its own execute method.
	 */
	public void execute(ExtendedAsyncTask command) {
		ExtendedThreadPoolExecutor threadPool = initThreadPool(null, null);
		command.execute(threadPool);
	}

	public void execute(ExtendedAsyncTask command, Business type, String tag) {
		ExtendedThreadPoolExecutor threadPool = initThreadPool(type, tag);
		command.execute(threadPool);
	}

	public void execute(PriorityRunnable command) {
		ExtendedThreadPoolExecutor threadPool = initThreadPool(Business.HIGH_IO, AsyncTag.DEFALUT_THREADPOOL_TAG);
		threadPool.execute(command);
	}

	public void execute(PriorityRunnable command, Business type, String tag) {
		ExtendedThreadPoolExecutor threadPool = initThreadPool(type, tag);
		threadPool.execute(command);
	}

	/**
	 * Wraps the plain Runnable in a PriorityRunnable before it goes to the pool.
	 */
	public void execute(Runnable command) {
		PriorityRunnable task = new PriorityRunnable(command);
		ExtendedThreadPoolExecutor threadPool = initThreadPool(Business.HIGH_IO, AsyncTag.DEFALUT_THREADPOOL_TAG);
		threadPool.execute(task);
	}

	public void execute(Runnable command, Business type, String tag) {
		PriorityRunnable task = new PriorityRunnable(command);
		ExtendedThreadPoolExecutor threadPool = initThreadPool(type, tag);
		threadPool.execute(task);
	}

	/**
	 * Find-or-create: the first call with (CPU, "load_picture") builds a new pool, and later calls
	 * with the same pair return that same instance. The method is synchronized so that two callers
	 * cannot each add a pool for one pair.
	 */
	public synchronized ExtendedThreadPoolExecutor initThreadPool(Business type, String tag) {
		ExtendedThreadPoolExecutor mThreadPool = null;
		if (type == null)
			type = Business.HIGH_IO;
		if (TextUtils.isEmpty(tag))
			tag = AsyncTag.DEFALUT_THREADPOOL_TAG;
		if (mThreadPoolList != null) {
			for (ExtendedThreadPoolExecutor pool : mThreadPoolList) {
				if (pool.getmThreadPoolType().equals(type) && pool.getmTag().equals(tag)) {
					mThreadPool = pool;
					break;
				}
			}
			if (mThreadPool == null) {
				mThreadPool = addThreadPool(type, tag);
			}
		} else {
			mThreadPool = addThreadPool(type, tag);
		}
		return mThreadPool;
	}

	/**
	 * Changes only the first pool that matches and returns false when none exists; unlike
	 * initThreadPool, it never creates one.
	 */
	public boolean pauseThreadPool(Business type, String tag) {
		boolean result = false;
		if (type == null)
			type = Business.HIGH_IO;
		if (TextUtils.isEmpty(tag))
			tag = AsyncTag.DEFALUT_THREADPOOL_TAG;
		if (mThreadPoolList != null) {
			for (ExtendedThreadPoolExecutor pool : mThreadPoolList) {
				if (pool.getmThreadPoolType().equals(type) && pool.getmTag().equals(tag)) {
					pool.pauseExecutorService();
					result = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * @param tag
	 *            暂停所有使用设定tag的线程池
	 */
	public boolean pauseThreadPool(String tag) {
		boolean result = false;
		if (TextUtils.isEmpty(tag))
			tag = AsyncTag.DEFALUT_THREADPOOL_TAG;
		if (mThreadPoolList != null) {
			for (ExtendedThreadPoolExecutor pool : mThreadPoolList) {
				if (pool.getmTag().equals(tag)) {
					pool.pauseExecutorService();
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * Drops the pool from the registry without shutting it down, so tasks already queued in it
	 * still run.
	 */
	public boolean removeThreadPool(Business type, String tag) {
		boolean result = false;
		if (type == null)
			type = Business.HIGH_IO;
		if (TextUtils.isEmpty(tag))
			tag = AsyncTag.DEFALUT_THREADPOOL_TAG;
		if (mThreadPoolList != null) {
			for (ExtendedThreadPoolExecutor pool : mThreadPoolList) {
				if (pool.getmThreadPoolType().equals(type) && pool.getmTag().equals(tag)) {
					mThreadPoolList.remove(pool);
					result = true;
					// Leaving the for-each loop right after the removal is required: another
					// iteration over the changed list would throw ConcurrentModificationException.
					break;
				}
			}
		}
		return result;
	}

	public boolean resumeThreadPool(Business type, String tag) {
		boolean result = false;
		if (type == null)
			type = Business.HIGH_IO;
		if (TextUtils.isEmpty(tag))
			tag = AsyncTag.DEFALUT_THREADPOOL_TAG;
		if (mThreadPoolList != null) {
			for (ExtendedThreadPoolExecutor pool : mThreadPoolList) {
				if (pool.getmThreadPoolType().equals(type) && pool.getmTag().equals(tag)) {
					pool.resumeExecutorService();
					result = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Like pauseThreadPool(String), this resumes every pool with the tag, whatever its kind.
	 */
	public boolean resumeThreadPool(String tag) {
		boolean result = false;
		if (TextUtils.isEmpty(tag))
			tag = AsyncTag.DEFALUT_THREADPOOL_TAG;
		if (mThreadPoolList != null) {
			for (ExtendedThreadPoolExecutor pool : mThreadPoolList) {
				if (pool.getmTag().equals(tag)) {
					pool.resumeExecutorService();
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * Resolves the pool now and lets the task schedule itself on it after the delay.
	 */
	public void schedule(ExtendedAsyncTask command, long delay, TimeUnit unit, Business type, String tag) {
		ExtendedThreadPoolExecutor threadPool = initThreadPool(type, tag);
		command.schedule(delay, unit, threadPool);
	}

	public void schedule(PriorityRunnable command, long delay, TimeUnit unit, Business type, String tag) {
		ExtendedThreadPoolExecutor threadPoolExecutor = initThreadPool(type, tag);
		threadPoolExecutor.schedule(command, delay, unit);
	}

	/**
	 * Wraps the Runnable, then uses the pool's HandlerThread-based delay rather than a scheduled
	 * executor.
	 */
	public void schedule(Runnable command, long delay, TimeUnit unit, Business type, String tag) {
		PriorityRunnable task = new PriorityRunnable(command);
		ExtendedThreadPoolExecutor threadPoolExecutor = initThreadPool(type, tag);
		threadPoolExecutor.schedule(task, delay, unit);
	}

	/**
	 * The repeating overloads send the task again every period, each time through the pool's
	 * execute.
	 */
	public void scheduleAtFixedRate(ExtendedAsyncTask command, long initialDelay, long period, TimeUnit unit,
			Business type, String tag) {
		ExtendedThreadPoolExecutor threadPool = initThreadPool(type, tag);
		command.scheduleAtFixedRate(initialDelay, period, unit, threadPool);
	}

	public void scheduleAtFixedRate(PriorityRunnable command, long initialDelay, long period, TimeUnit unit,
			Business type, String tag) {
		ExtendedThreadPoolExecutor threadPoolExecutor = initThreadPool(type, tag);
		threadPoolExecutor.scheduleAtFixedRate(command, initialDelay, period, unit);
	}

	public void scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit, Business type,
			String tag) {
		PriorityRunnable task = new PriorityRunnable(command);
		ExtendedThreadPoolExecutor threadPoolExecutor = initThreadPool(type, tag);
		threadPoolExecutor.scheduleAtFixedRate(task, initialDelay, period, unit);
	}
}

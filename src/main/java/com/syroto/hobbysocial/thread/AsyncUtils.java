/*
 * Holds the small constants used to pick a pool: Business names the kind of workload and AsyncTag
 * the pool tags, and together they identify one pool in ConcurrentManager. Priority lists the task
 * priority levels.
 */
package com.syroto.hobbysocial.thread;

import java.io.Serializable;

public class AsyncUtils {

	// 业务定义

	public enum Business implements Serializable {
		CPU, HIGH_IO, LOW_IO
	}

	public static class AsyncTag {
		public static final String ASYNC_OTHER_TAG = "async_other";
		public static final String DEFALUT_THREADPOOL_TAG = "default";
		public static final String LOAD_PICTURE_TAG="load_picture";
	}

	// 任务优先级
	public enum Priority implements Serializable {
		NORM_PRIORITY, MIN_PRIORITY, MAX_PRIORITY
	}

}

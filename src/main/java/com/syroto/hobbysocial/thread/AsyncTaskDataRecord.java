/*
 * Holds the task timing statistics, in milliseconds, that one thread pool collects: the earliest
 * task start, the latest task's duration, the longest and shortest durations, the span from the
 * earliest start to the latest finish, and a running sum of durations. The pool writes it through
 * the setters after each task and reads it back for logging, so the record itself does no
 * arithmetic. The starting values are chosen so that the first real time compared against them
 * always replaces them. It is Serializable and compares by value.
 */
package com.syroto.hobbysocial.thread;

import java.io.Serializable;

public class AsyncTaskDataRecord implements Serializable {

    private static final long serialVersionUID = 1L;
    // 线程池中最早的任务开始时间
    private long threadPoolStartTime = Long.MAX_VALUE;
    // 每个任务的执行时间
    private long taskExecuteTime = -1;
    // 所有任务的耗时
    private long totalResumeTime = -1;
    // 一个任务的最长执行时间
    private long maxExecuteTime = -1;
    // 一个任务的最短执行时间
    private long minExecuteTime = Long.MAX_VALUE;

    /**
     * Running sum of task durations; each new duration is added to the current value, which starts
     * at -1.
     */
    private long totalExecuteTime = -1;

    public AsyncTaskDataRecord() {
    }

    /**
     * Compares only the four duration fields, so two records that differ only in
     * threadPoolStartTime or totalExecuteTime count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        // An exact class match is required, so an instance of a subclass never equals an instance
        // of this class.
        if (getClass() != o.getClass())
            return false;
        AsyncTaskDataRecord other = (AsyncTaskDataRecord) o;
        if (taskExecuteTime != other.taskExecuteTime)
            return false;
        if (totalResumeTime != other.totalResumeTime)
            return false;
        if (maxExecuteTime != other.maxExecuteTime)
            return false;
        if (minExecuteTime != other.minExecuteTime)
            return false;
        return true;
    }

    /**
     * Stays -1 until a task has been recorded, so the first real duration of 0 ms or more replaces
     * it.
     */
    public long getMaxExecuteTime() {
        return maxExecuteTime;
    }

    /**
     * Stays Long.MAX_VALUE until a task has been recorded, so the first real duration is always
     * smaller.
     */
    public long getMinExecuteTime() {
        return minExecuteTime;
    }

    public long getTaskExecuteTime() {
        return taskExecuteTime;
    }

    /**
     * Long.MAX_VALUE means that no start time has been seen yet.
     */
    public long getThreadPoolStartTime() {
        return threadPoolStartTime;
    }

    /**
     * 获取所有任务的执行时间；
     */
    public long getTotalExecuteTime() {
        return totalExecuteTime;
    }

    public long getTotalResumeTime() {
        return totalResumeTime;
    }

    /**
     * Uses the same four fields as equals, so equal records hash alike. The int cast keeps only
     * the low 32 bits of each long; for example, Long.MAX_VALUE contributes -1.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (int) taskExecuteTime;
        result = prime * result + (int) totalResumeTime;
        result = prime * result + (int) maxExecuteTime;
        result = prime * result + (int) minExecuteTime;
        return result;
    }

    /**
     * Setter method
     *
     * @param maxExecuteTime the maxExecuteTime to set
     */
    public void setMaxExecuteTime(long maxExecuteTime) {
        this.maxExecuteTime = maxExecuteTime;
    }

    /**
     * Setter method
     *
     * @param minExecuteTime the minExecuteTime to set
     */
    public void setMinExecuteTime(long minExecuteTime) {
        this.minExecuteTime = minExecuteTime;
    }

    /**
     * Setter method
     *
     * @param taskExecuteTime the taskExecuteTime to set
     */
    public void setTaskExecuteTime(long taskExecuteTime) {
        this.taskExecuteTime = taskExecuteTime;
    }

    /**
     * Setter method
     *
     * @param threadPoolStartTime the threadPoolStartTime to set
     */
    public void setThreadPoolStartTime(long threadPoolStartTime) {
        this.threadPoolStartTime = threadPoolStartTime;
    }

    /**
     * 设置上所有任务的执行时间；
     */
    public void setTotalExecuteTime(long mtotalExecuteTime) {
        this.totalExecuteTime = mtotalExecuteTime;
    }

    /**
     * Setter method
     *
     * @param totalResumeTime the totalResumeTime to set
     */
    public void setTotalResumeTime(long totalResumeTime) {
        this.totalResumeTime = totalResumeTime;
    }

    /**
     * Prints the same four fields that equals compares, in the same order; threadPoolStartTime and
     * totalExecuteTime are left out.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AsynTaskRecord Information [");
        builder.append("MaxThreadNum=");
        builder.append(taskExecuteTime);
        builder.append("ms, ");
        builder.append("TotalExecuteTime=");
        builder.append(totalResumeTime);
        builder.append("ms, ");
        builder.append("MaxExecuteTime=");
        builder.append(maxExecuteTime);
        builder.append("ms, MinExecuteTime=");
        builder.append(minExecuteTime);
        builder.append("]");
        return builder.toString();
    }
}

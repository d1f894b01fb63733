/*
 * A replacement of the com.imhuayou.task library written for this app (the library is not
 * served): an AsyncTask-like task run on a pool, its result handed to the main thread.
 */
package com.imhuayou.task;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A pool of poolSize threads. Waiting tasks start by their {@link TaskPriority}, and in the order
 * they came within one priority. Idle threads end, so a pool made for one task does not stay.
 */
public class TaskExecutor {
  private final AtomicLong sequence = new AtomicLong();
  private final ThreadPoolExecutor executor;

  public TaskExecutor(int poolSize) {
    executor = new ThreadPoolExecutor(poolSize, poolSize, 30, TimeUnit.SECONDS,
        new PriorityBlockingQueue<Runnable>());
    executor.allowCoreThreadTimeOut(true);
  }

  void execute(Task<?, ?, ?> task, Runnable work) {
    executor.execute(new Entry(task.getPriority(), sequence.getAndIncrement(), work));
  }

  private static final class Entry implements Runnable, Comparable<Entry> {
    private final TaskPriority priority;
    private final long order;
    private final Runnable work;

    Entry(TaskPriority priority, long order, Runnable work) {
      this.priority = priority;
      this.order = order;
      this.work = work;
    }

    @Override
    public void run() {
      work.run();
    }

    @Override
    public int compareTo(Entry other) {
      int byPriority = priority.compareTo(other.priority);
      return byPriority != 0 ? byPriority : Long.compare(order, other.order);
    }
  }
}

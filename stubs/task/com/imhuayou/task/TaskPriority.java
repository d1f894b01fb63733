/*
 * A replacement of the com.imhuayou.task library written for this app (the library is not
 * served): an AsyncTask-like task run on a pool, its result handed to the main thread.
 */
package com.imhuayou.task;

/**
 * The order in which waiting tasks leave a {@link TaskExecutor}'s queue: UI_TOP before UI_NORMAL.
 */
public enum TaskPriority {
  UI_TOP,
  UI_NORMAL
}

package com.obribex.commons.task;

import com.imhuayou.task.Task;

import java.io.File;

/**
 * Deletes what lies under a folder (files and sub-folders), off the main thread; the folder itself
 * stays.
 */
public class DeleteFileTask<T> extends Task<Object, Object, T> {
    private final String filePath;

    public DeleteFileTask(String filePath) {
        this.filePath = filePath;
    }

    @Override
    protected T doInBackground(Object... params) {
        deleteContents(new File(filePath));
        return null;
    }

    static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}

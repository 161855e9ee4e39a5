/*
 * Appends one formatted log entry to a per-day text file, off the calling thread. Each constructor
 * call stores the entry's fields and immediately starts a FileAsyncTask on a static pool of three
 * threads, so creating the object is what triggers the write. The task locks on its class, then
 * appends the timestamp, priority, tag, message and any throwable details as UTF-8. Every
 * exception is printed and swallowed.
 */
package com.caltefen.www.utils.log;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TsbFileThread {

    private String logPath = "";
    private String tag = "";
    private String msg = "";
    private Throwable tr = null;
    private String priority = "";

    //创建线程池
    private static ExecutorService fixedThreadPool = Executors.newFixedThreadPool(3);


    public TsbFileThread(String logPath, String tag, String msg, Throwable tr, String priority) {
        super();
        this.logPath = logPath;
        this.tag = tag;
        this.msg = msg;
        this.tr = tr;
        this.priority = priority;

        // The fields are assigned above before the task starts, so the background thread reads
        // complete values.
        new FileAsyncTask().executeOnExecutor(fixedThreadPool);
    }


    private static StringBuilder transformStackTrace(
            final StackTraceElement[] elements) {
        StringBuilder msg = new StringBuilder();
        for (StackTraceElement element : elements) {
            msg.append(element.toString() + "\r\n");
        }
        return msg;
    }

    public static String millisToStringFilename(long milliseconds, String pattern) {
        // With the pattern yyyy-MM-dd HH:mm:ss, the dashes, the space and the colons all become
        // underscores, giving a string usable as a file name.
        return millisToStringDate(milliseconds, pattern).replaceAll("[- :]", "_");
    }

    public static String millisToStringDate(long milliseconds) {
        return millisToStringDate(milliseconds, "yyyy-MM-dd HH:mm:ss");
    }

    public static String millisToStringDate(long milliseconds, String pattern) {
        // A new SimpleDateFormat is built on each call, using the default locale and time zone.
        return new SimpleDateFormat(pattern).format(new Date(milliseconds));
    }

    private class FileAsyncTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            //添加日志
            try {
                // The lock object is shared by all instances, so writes from the pool's threads
                // never interleave within a file.
                synchronized (FileAsyncTask.class) {
                    // Ending the path with a separator lets the file name be built by plain
                    // concatenation below.
                    if (!logPath.endsWith(File.separator)) {
                        logPath = logPath + File.separator;
                    }
                    File logDir = new File(logPath);
                    if (!logDir.exists()) {
                        logDir.mkdirs();
                    }

                    // Entries written on the same calendar day go to the same .txt file.
                    String logFileName = logPath + millisToStringFilename(System.currentTimeMillis(), "yyyy-MM-dd") + ".txt";
                    File logFile = new File(logFileName);
                    OutputStream os = null;
                    try {
                        if (!logFile.exists()) {
                            logFile.createNewFile();
                        }
                        // Append mode keeps earlier entries in the file.
                        os = new FileOutputStream(logFile, true);
                        // With no throwable, the entry ends after the user message. Otherwise the
                        // throwable's message and one line per stack frame follow. A blank line
                        // closes each entry.
                        os.write((millisToStringDate(System.currentTimeMillis()) + "\r\n" +
                                "[" + priority + "][" + tag + "]: " + "\r\n" +
                                "User Message: " + msg + "\r\n" +
                                (null == tr ? "" : "Throwable Message: " + tr.getMessage() + "\r\n" +
                                        "Throwable StackTrace: " + transformStackTrace(tr.getStackTrace())) + "\r\n").getBytes("utf-8"));
                        os.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (null != os) {
                            try {
                                os.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
    }




}

/*
 * Holds the logging switches and the log file directory. Setters return this, so calls can be
 * chained.
 */
package com.caltefen.www.utils.log;

public class TsbLogConfig {
    // 输出日志, 默认开启
    private boolean debug;

    // 输出日志到本地文件, 默认不开启
    private boolean logFile;

    // 日志文件存储路径
    private String logFilePath;

    /**
     * By default debug is on and file output is off. logFilePath stays null until it is set.
     */
    public TsbLogConfig() {
        this.debug = true;
        this.logFile = false;
    }

    public TsbLogConfig(boolean debug, boolean logFile, String logFilePath) {
        this.debug = debug;
        this.logFile = logFile;
        this.logFilePath = logFilePath;
    }

    public boolean isDebug() {
        return debug;
    }

    public TsbLogConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public boolean isLogFile() {
        return logFile;
    }

    public TsbLogConfig setLogFile(boolean logFile) {
        this.logFile = logFile;
        return this;
    }

    public String getLogFilePath() {
        return logFilePath;
    }

    /**
     * The path is stored as given, with no check; TsbFileThread adds a trailing separator when it
     * writes.
     */
    public TsbLogConfig setLogFilePath(String logFilePath) {
        this.logFilePath = logFilePath;
        return this;
    }
}

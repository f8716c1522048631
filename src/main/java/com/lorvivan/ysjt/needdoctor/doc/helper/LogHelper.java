/*
 * Configures the Logger library with a console adapter and a disk CSV adapter, then forwards calls
 * to it. init must run before the other methods for any output to appear, and each extra init call
 * adds another pair of adapters.
 */
package com.lorvivan.ysjt.needdoctor.doc.helper;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.CsvFormatStrategy;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.lorvivan.ysjt.needdoctor.doc.constant.Constant;

public class LogHelper {
    private static final String TAG_CRASH = "crash";

    public static void init() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(5)
                .tag(Constant.TAG)
                .build();

        // isLoggable always returns true, so console output is not limited to debug builds.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy){
            @Override
            public boolean isLoggable(int priority, String tag) {
                return true;
            }
        });

        CsvFormatStrategy csvStrategy = CsvFormatStrategy.newBuilder()
                .tag(TAG_CRASH)
                .build();

        Logger.addLogAdapter(new DiskLogAdapter(csvStrategy));
    }

    public static void d(String message, Object... args) {
        Logger.d(message, args);
    }

    public static void d(Object object) {
        Logger.d(object);
    }

    public static void e(String message, Object... args) {
        Logger.e(null, message, args);
    }

    public static void e(Throwable throwable, String message, Object... args) {
        Logger.e(throwable, message, args);
    }

    /**
     * Logger.t sets the crash tag for this one call only, and the null message leaves just the
     * throwable's stack trace.
     */
    public static void crash(Throwable throwable) {
        Logger.t(TAG_CRASH).e(throwable, null);
    }
}

// Stand-in for the desugar runtime (com.google.devtools.build.android.desugar.runtime), which
// Android's build tools add to desugared apps and which can't be had here.
package com.google.devtools.build.android.desugar.runtime;

/**
 * Throwable methods that desugared code calls statically.
 */
public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}

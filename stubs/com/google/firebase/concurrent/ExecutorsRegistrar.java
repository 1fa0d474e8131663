// Stand-in for Firebase's ExecutorsRegistrar (not served by Maven Central): its lazily made executors under the
// obfuscated field names the project reads (a = background, b = blocking, c = lite).
package com.google.firebase.concurrent;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ExecutorsRegistrar {
    public static final Supplier<ScheduledExecutorService> a =
            Suppliers.memoize(() -> Executors.newScheduledThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors())));
    public static final Supplier<ScheduledExecutorService> b =
            Suppliers.memoize(() -> Executors.newScheduledThreadPool(4));
    public static final Supplier<ScheduledExecutorService> c =
            Suppliers.memoize(() -> Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors()));
}

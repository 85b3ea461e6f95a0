package com.rallavik.qishou.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared worker thread for short blocking jobs (the Alipay call): jobs run one after another,
 * off the caller's thread.
 */
public class TemporaryThreadManager {

    private static final TemporaryThreadManager INSTANCE = new TemporaryThreadManager();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "TemporaryThread");
        thread.setDaemon(true);
        return thread;
    });

    public static TemporaryThreadManager get() {
        return INSTANCE;
    }

    public void start(Runnable runnable) {
        executor.execute(runnable);
    }
}

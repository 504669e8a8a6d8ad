/*
 * Holds a process-wide ExecutorFactory that starts as a default built on java.util.concurrent and
 * can be replaced once through setFactory. The default wraps every executor it returns with
 * Executors.unconfigurable*, so callers cannot cast it back to a pool and resize it. The fixed and
 * single-thread variants all end in newFixedExecutorWithFactory. The two named-task methods start
 * a fresh Thread per call instead of using a pool.
 */
package executor;

import javax.inject.Named;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorFactoryRegistry {

    /**
     * The default factory implementation used for creating {@link ExecutorService}s.
     */
    public static class DefaultExecutorFactory implements ExecutorFactory {

        /**
         * Keep-alive time in seconds for idle pool threads.
         */
        public static final long KEEP_ALIVE_SECONDS = 60L;

        @SuppressLint("ThreadPoolCreation")
        @Override
        @NonNull
        public ExecutorService newCachedExecutor(PowerMode powerMode) {
            return Executors.unconfigurableExecutorService(Executors.newCachedThreadPool());
        }

        @SuppressLint("ThreadPoolCreation")
        @Override
        @NonNull
        public ScheduledExecutorService newScheduledExecutor(
                int nThreads, ThreadFactory factory, PowerMode powerMode) {
            return Executors.unconfigurableScheduledExecutorService(
                    Executors.newScheduledThreadPool(nThreads, factory));
        }

        @SuppressLint("ThreadPoolCreation")
        @Override
        @NonNull
        public ExecutorService newFixedExecutorWithFactory(
                int nThreads, ThreadFactory factory, PowerMode powerMode) {
            // Core and maximum sizes are both nThreads and the LinkedBlockingQueue is unbounded.
            // Tasks beyond nThreads therefore wait in the queue instead of creating extra threads.
            ThreadPoolExecutor executor =
                    new ThreadPoolExecutor(
                            nThreads,
                            nThreads,
                            KEEP_ALIVE_SECONDS,
                            TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(),
                            factory);
            // Lets even core threads exit after KEEP_ALIVE_SECONDS of idleness. A quiet pool drops
            // to zero threads and starts them again when new work arrives.
            executor.allowCoreThreadTimeOut(true);
            return Executors.unconfigurableExecutorService(executor);
        }

        @SuppressLint("ThreadPoolCreation")
        @Override
        @NonNull
        public ExecutorService newCachedExecutorWithFactory(ThreadFactory factory, PowerMode powerMode) {
            return Executors.unconfigurableExecutorService(Executors.newCachedThreadPool(factory));
        }

        @SuppressLint("ThreadPoolCreation")
        @NonNull
        @Override
        public Future<?> submitNamed(
                @Named String group,
                @Named String name,
                PowerMode powerMode,
                Runnable command) {
            // Wrapping the Runnable in a FutureTask with a null result lets the caller wait on it
            // or cancel it. get() returns null after a normal run, or throws ExecutionException if
            // the command threw.
            FutureTask<Void> task = new FutureTask<>(command, null);
            // Each call starts a new, unpooled thread carrying the given name.
            new Thread(task, name).start();
            return task;
        }

        @SuppressLint("ThreadPoolCreation")
        @NonNull
        @Override
        public void executeNamed(
                @Named String groupName,
                @Named String name,
                PowerMode powerMode,
                Runnable command) {
            // Unlike submitNamed, no handle is returned, so the caller cannot observe completion
            // or exceptions through this call.
            new Thread(command, name).start();
        }

        @NonNull
        @Override
        public ExecutorService newSingleExecutor(PowerMode powerMode) {
            // A single-thread executor is a fixed pool of size one using the default thread
            // factory, with the same idle timeout.
            return newFixedExecutor(1, powerMode);
        }

        @SuppressLint("ThreadPoolCreation")
        @NonNull
        @Override
        public ScheduledExecutorService newScheduledPool(int nThreads, PowerMode powerMode) {
            ScheduledExecutorService scheduledExecutorService =
                    Executors.newScheduledThreadPool(nThreads);
            return Executors.unconfigurableScheduledExecutorService(scheduledExecutorService);
        }

        @NonNull
        @Override
        public ExecutorService newFixedExecutor(int nThreads, PowerMode powerMode) {
            // Executors.defaultThreadFactory supplies the threads when the caller gives no
            // factory.
            return newFixedExecutorWithFactory(nThreads, Executors.defaultThreadFactory(), powerMode);
        }

        @NonNull
        @Override
        public ExecutorService newSingleExecutorWithFactory(ThreadFactory factory, PowerMode powerMode) {
            return newFixedExecutorWithFactory(1, factory, powerMode);
        }
    }

    public static final ExecutorFactory DEFAULT_FACTORY = new DefaultExecutorFactory();

    /**
     * Volatile, so a factory installed by setFactory on one thread is seen by getFactory on any
     * other.
     */
    public static volatile ExecutorFactory factory = DEFAULT_FACTORY;

    public static ExecutorFactory getFactory() {
        return factory;
    }

    /** Replaces the default factory; may only be done once. */
    public static void setFactory(ExecutorFactory newFactory) {
        // The install-once rule is checked by reference. Any factory other than DEFAULT_FACTORY
        // means one is already installed, and a second call throws IllegalStateException.
        if (factory != DEFAULT_FACTORY) {
            throw new IllegalStateException("Trying to install an ExecutorFactory twice!");
        }
        factory = newFactory;
    }

}

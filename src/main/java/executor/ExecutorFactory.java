package executor;

import javax.inject.Named;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * An interface to handle creating {@link ExecutorService}s.
 */
public interface ExecutorFactory {

    /**
     * Creates a new {@link ExecutorService} that will run in the background without limitation.
     *
     * @param powerMode Power mode details for executor that would get started.
     * @return An {@link ExecutorService}.
     */
    ExecutorService newCachedExecutor(PowerMode powerMode);

    /**
     * Creates a new scheduled thread pool {@link ScheduledExecutorService} that will run in the
     * background without limitation, where each thread is made with the given {@link
     * ThreadFactory}.
     *
     * @param nThreads Number of threads.
     * @param factory {@link ThreadFactory} used to create all threads.
     * @param powerMode Power mode details for executor that would get started.
     * @return An {@link ScheduledExecutorService}.
     */
    ScheduledExecutorService newScheduledExecutor(int nThreads, ThreadFactory factory, PowerMode powerMode);

    /**
     * Creates a new executor with the given number of threads, where each thread is made with the
     * given {@link ThreadFactory}.
     *
     * @param nThreads Number of threads.
     * @param factory {@link ThreadFactory} used to create all threads.
     * @param powerMode Power mode details for executor that would get started.
     * @return An {@link ExecutorService}.
     */
    ExecutorService newFixedExecutorWithFactory(int nThreads, ThreadFactory factory, PowerMode powerMode);

    /**
     * Creates a new cached {@link ExecutorService} that will run in the background without
     * limitation.
     *
     * @param factory Thread factory used to create the thread.
     * @param powerMode Power mode details for executor that would get started.
     * @return An {@link ExecutorService}.
     */
    ExecutorService newCachedExecutorWithFactory(ThreadFactory factory, PowerMode powerMode);
    /**
     * Submits a runnable to be run on a thread with the given name.
     *
     * @param group Name of the group the task belongs to.
     * @param name The name that the thread should have when run.
     * @param command The Runnable command.
     * @return Future representing the asynchronous task.
     */
    Future<?> submitNamed(
            @Named String group, @Named String name, PowerMode mode, Runnable command);

    /**
     * Executes the given command on a thread with the given name.
     *
     * @param groupName Name of the group the task belongs to.
     * @param name The name that the thread should have when run.
     * @param mode Power mode details for executor that would get started.
     * @param command The runnable task.
     */
    void executeNamed(
            @Named String groupName,
            @Named String name,
            PowerMode mode,
            Runnable command);

    /**
     * Creates an executor that uses a single worker thread operating off an unbounded queue.
     *
     * @param powerMode Power mode details for executor that would get started.
     * @return The new ExecutorService
     */
    ExecutorService newSingleExecutor(PowerMode powerMode);


    /**
     * Creates a new scheduled thread pool {@link ScheduledExecutorService} that will run in the
     * background without limitation.
     *
     * @param nThreads Number of threads.
     * @param powerMode Power mode details for executor that would get started.
     * @return An {@link ScheduledExecutorService}.
     */
    ScheduledExecutorService newScheduledPool(int nThreads, PowerMode powerMode);

    /**
     * Creates a new executor with the given number of threads.
     *
     * @param nThreads Number of threads.
     * @param powerMode Power mode details for executor that would get started.
     * @return An {@link ExecutorService}.
     */
    ExecutorService newFixedExecutor(int nThreads, PowerMode powerMode);

    /**
     * Creates an executor that uses a single worker thread operating off an unbounded queue, and
     * uses the provided ThreadFactory to create a new thread when needed.
     *
     * @param factory Thread factory used to create the thread.
     * @param powerMode Power mode details for executor that would get started.
     * @return The new ExecutorService
     */
    ExecutorService newSingleExecutorWithFactory(ThreadFactory factory, PowerMode powerMode);

}

/*
 * Fans one named event out to three groups of registered wrappers: those called at once on the
 * calling thread, those called on the main thread and those called on a worker thread. callAll
 * runs the synchronous group first, then schedules the worker pass and the main-thread pass. Each
 * pass is guarded by its own AtomicBoolean, so repeated triggers before a pending pass starts
 * collapse into a single pass. Forward and revert calls use separate flags and runnables, so a
 * pending forward pass never absorbs a revert trigger. Wrappers are kept in WeakSet collections
 * and walked by index under a read lock.
 */
package ly.img.android.pesdk.backend.model.state.manager

import android.annotation.SuppressLint
import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import java.util.concurrent.atomic.AtomicBoolean
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.WeakSet

internal class EventCaller(private val event: String) {
    private val objects = WeakSet<EventCallWrapper>()
    private val mainThreadObjects = WeakSet<EventCallWrapper>()
    private val workerThreadObjects = WeakSet<EventCallWrapper>()

    private val waitForMainThreadCalled = AtomicBoolean(false)
    private val waitForMainThreadRevertCalled = AtomicBoolean(false)
    private val waitForWorkerThreadCalled = AtomicBoolean(false)
    private val waitForWorkerThreadRevertCalled = AtomicBoolean(false)

    private val mainThreadRunnable: ThreadUtils.MainThreadRunnable = object : ThreadUtils.MainThreadRunnable() {
        @MainThread
        override fun run() = callFromMainThread(false)
    }

    private val mainThreadRunnableRevert: ThreadUtils.MainThreadRunnable = object : ThreadUtils.MainThreadRunnable() {
        @MainThread
        override fun run() = callFromMainThread(true)
    }

    private val workerEventThread: ThreadUtils.WorkerThreadRunnable = object : ThreadUtils.SequencedThreadRunnable("callWorkerEventsFromMainThread") {
        @WorkerThread
        override fun run() = callFromWorkerThread(false)
    }

    private val workerEventRevertThread: ThreadUtils.WorkerThreadRunnable = object : ThreadUtils.SequencedThreadRunnable("callWorkerEventsFromMainThread") {
        @WorkerThread
        override fun run() = callFromWorkerThread(true)
    }

    fun addMainCall(obj: EventCallWrapper) {
        mainThreadObjects.addOnceStrict(obj)
    }

    fun addSyncCall(obj: EventCallWrapper) {
        objects.addOnceStrict(obj)
    }

    fun addWorkCall(obj: EventCallWrapper) {
        workerThreadObjects.addOnceStrict(obj)
    }

    @SuppressLint("WrongThread")
    @AnyThread
    fun callAll(isRevert: Boolean) {
        // The pass is skipped when readLock returns false; otherwise the loop ends at the first
        // index where get returns null, and finally releases the lock even if a call throws.
        if (objects.readLock()) {
            var i = 0
            try {
                while (true) {
                    objects.get(i++)?.callSync(event, isRevert) ?: break
                }
            } finally {
                objects.readUnlock()
            }
        }

        if (isRevert) {
            // compareAndSet lets only the first trigger schedule a pass; for example, three
            // callAll(false) calls before the pass starts produce one worker pass, which then sees
            // the current state.
            if (waitForWorkerThreadRevertCalled.compareAndSet(false, true)) {
                // On the UI thread the runnable is invoked through the operator that ThreadUtils
                // defines for it; on any other thread run() executes the worker pass directly,
                // before callAll goes on to schedule the main-thread pass.
                if (ThreadUtils.thisIsUiThread()) workerEventRevertThread() else workerEventRevertThread.run()
            }
        } else {
            if (waitForWorkerThreadCalled.compareAndSet(false, true)) {
                if (ThreadUtils.thisIsUiThread()) workerEventThread() else workerEventThread.run()
            }
        }

        if (isRevert) {
            if (waitForMainThreadRevertCalled.compareAndSet(false, true)) {
                ThreadUtils.runOnMainThread(mainThreadRunnableRevert)
            }
        } else {
            if (waitForMainThreadCalled.compareAndSet(false, true)) {
                ThreadUtils.runOnMainThread(mainThreadRunnable)
            }
        }
    }

    @MainThread
    fun callFromMainThread(isRevert: Boolean) {
        // The flag is cleared before the wrappers are walked, so a trigger that arrives during the
        // walk schedules a fresh pass instead of being dropped.
        if (isRevert) {
            waitForMainThreadRevertCalled.set(false)
        } else {
            waitForMainThreadCalled.set(false)
        }

        if (mainThreadObjects.readLock()) {
            var i = 0
            try {
                while (true) {
                    mainThreadObjects.get(i++)?.callMain(event, isRevert) ?: break
                }
            } finally {
                mainThreadObjects.readUnlock()
            }
        }
    }

    @WorkerThread
    fun callFromWorkerThread(isRevert: Boolean) {
        // Same ordering as the main-thread pass: clearing the flag first means a trigger during
        // this walk queues another worker pass.
        if (isRevert) {
            waitForWorkerThreadRevertCalled.set(false)
        } else {
            waitForWorkerThreadCalled.set(false)
        }

        if (workerThreadObjects.readLock()) {
            var i = 0
            try {
                while (true) {
                    workerThreadObjects.get(i++)?.callWork(event, isRevert) ?: break
                }
            } finally {
                workerThreadObjects.readUnlock()
            }
        }
    }
}

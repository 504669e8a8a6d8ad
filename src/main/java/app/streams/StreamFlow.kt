package app.streams

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.stream.Stream

/** Flow over a [Stream] that can be collected only once; the stream is closed when collection ends. */
class StreamFlow<T : Any>(private val stream: Stream<T>) : Flow<T> {
    @Volatile
    private var consumed = 0

    override suspend fun collect(collector: FlowCollector<T>) {

        // The flag is never reset, so a second or concurrent collect throws, even after the first
        // collect failed or was cancelled.
        if (!consumedUpdater.compareAndSet(this, 0, 1))
            error("Stream.consumeAsFlow can be collected only once")
        try {
            for (t in stream.iterator()) {
                collector.emit(t)
            }
        } finally {
            // Runs on normal end, on an error and on cancellation during emit.
            stream.close()
        }
    }

    private companion object {
        /**
         * The updater needs a volatile Int field named "consumed"; renaming it fails at runtime.
         */
        private val consumedUpdater = AtomicIntegerFieldUpdater.newUpdater(StreamFlow::class.java, "consumed")
    }
}

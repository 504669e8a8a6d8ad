/*
 * Keeps SEGMENT_SIZE slots as atomic state cells, passing the id, previous segment and pointer
 * count to the base type. Callers read, set, swap or compare-and-set one slot's state, and q marks
 * a slot CANCELLED before calling r.
 */
package app.sync

import Md.P_2
import java.util.concurrent.atomic.AtomicReferenceArray

class SemaphoreSegment(id: Long, prev: SemaphoreSegment?, pointers: Int) :
    P_2<SemaphoreSegment>(id, prev, pointers) {
        // one state cell per slot
        val states = AtomicReferenceArray<Any?>(SEGMENT_SIZE)

        override fun p(): Int = SEGMENT_SIZE

        override fun q(index: Int, cause: Throwable?, context: Vc.g_2) {
            states[index] = CANCELLED
            r()
        }

        /**
         * Succeeds only if the slot still holds from by reference, so two racing updates from the
         * same value cannot both win.
         */
        fun compareAndSetState(index: Int, from: Any?, to: Any?) =
            states.compareAndSet(index, from, to)

        override fun toString(): String =
            "SemaphoreSegment[id=$c, hashCode=${hashCode()}]"

        fun getState(index: Int): Any? = states[index]

        fun getAndSetState(index: Int, value: Any?): Any? =
            states.getAndSet(index, value)

        fun setState(index: Int, value: Any?) {
            states[index] = value
        }
    }

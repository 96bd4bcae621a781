/*
 * Wraps a Runnable as a kotlinx ThreadSafeHeap node. Nodes order by time, then by sequence, so the
 * heap yields the earliest task first and same-time tasks in sequence order. The heap and index
 * fields only store the heap's own bookkeeping.
 */
package coroutine.test

import kotlinx.coroutines.internal.ThreadSafeHeap
import kotlinx.coroutines.internal.ThreadSafeHeapNode

class TimedRunnable(
    private val run: Runnable,
    private val sequence: Long = 0,
    @JvmField val time: Long = 0L
) : Comparable<TimedRunnable>, Runnable, ThreadSafeHeapNode {
    private var holder: ThreadSafeHeap<*>? = null
    private var heapIndex: Int = 0

    override var heap: ThreadSafeHeap<*>?
        get() = holder
        set(holder) {
        this.holder = holder
    }

    override var index: Int
        get() = heapIndex
        set(heapIndex) {
        this.heapIndex = heapIndex
    }

    override fun run() {
        run.run()
    }

    override fun toString(): String {
        return "TimedRunnable(time=$time, run=$run)"
    }

    override fun compareTo(other: TimedRunnable): Int {
        // Equal times are ordered by sequence.
        val diff =
            if (time == other.time) sequence.compareTo(other.sequence) else time.compareTo(other.time)
        // For example, time 5 against 9 gives -1. Equal times with sequence 2 against 1 give 1.
        return if (diff < 0) -1 else if (diff == 0) 0 else 1
    }
}

package coroutine.test

import q.b.g4.m0
import q.b.g4.n0

class TimedRunnable(
    private val run: Runnable,
    private val sequence: Long = 0,
    @JvmField val time: Long = 0L
) : Comparable<TimedRunnable>, Runnable, n0 {
    private var holder: m0<*>? = null
    private var heapIndex: Int = 0

    override fun a(): m0<*>? = holder

    override fun q(): Int = heapIndex

    override fun a(holder: m0<*>?) {
        this.holder = holder
    }

    override fun a(heapIndex: Int) {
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
        // Clamps the result to -1, 0 or 1. Distinct times order by time; equal times fall back to
        // sequence, so equal sequences compare as 0.
        return if (diff < 0) -1 else if (diff == 0) 0 else 1
    }
}

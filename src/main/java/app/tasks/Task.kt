package app.tasks

/**
 * A unit of computation that can be submitted to a [TaskQueue].
 */
public abstract class Task constructor(
        public val name: String,//Task 의 이름
        public val isDaemon: Boolean = true
) {
    /**
     * The queue that currently owns the task, or null.
     */
    public var queue: TaskQueue? = null
        /**
         * Only code in this module may assign the owning queue.
         */
        internal set

    /**
     * The time at which the task entered the queue.
     */
    public var enqueueTime: Long = -1L

    public abstract fun nextDelay(): Long

    /** Assigns this task to [queue]; a task may belong to only one queue. */
    internal fun enqueue(queue: TaskQueue) {
        val currentQueue = this.queue
        if (currentQueue === queue) return
        // Enqueueing again into the same queue does nothing; a different queue throws
        // IllegalStateException.
        check(currentQueue == null) { "task is in multiple queues" }
        this.queue = queue
    }

    override fun toString(): String = name
}

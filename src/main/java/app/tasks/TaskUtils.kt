package app.tasks

/**
 * Writes [message] for [task] in [queue] to the task logger at FINE level. The line holds the
 * queue name, the message padded to 22 characters and the task name.
 */
public fun log(task: Task, queue: TaskQueue, message: String) {
    writeLog(task, queue, message)
}

/** Returns a formatted string like "  13 ms". */
internal fun formatNanos(nanos: Long): String = when {
    // <= -999.5 ms, units of s.
    nanos <= -999_500_000 -> "${(nanos - 500_000_000) / 1_000_000_000} s "
    // <= -999.5 µs, units of ms.
    nanos <= -999_500L -> "${(nanos - 500_000) / 1_000_000} ms"
    // <= 0 µs, units of µs.
    nanos <= 0L -> "${(nanos - 500) / 1_000} µs"
    // < 999.5 µs, units of µs.
    nanos < 999_500L -> "${(nanos + 500) / 1_000} µs"
    // < 999.5 ms, units of ms.
    nanos < 999_500_000L -> "${(nanos + 500_000) / 1_000_000} ms"
    // >= 999.5 ms, units of s.
    else -> "${(nanos + 500_000_000) / 1_000_000_000} s "
}.let { String.format("%6s", it) }

private fun writeLog(task: Task, queue: TaskQueue, message: String) {
    // Messages longer than 22 characters are not cut.
    TaskLogs.logger.fine("${queue.name} ${"%-22s".format(message)}: ${task.name}")
}

/*
 * Declares a queue identified only by its name, and the java.util.logging logger named after the
 * TaskQueue class.
 */
package app.tasks

/** A named queue that [Task]s are submitted to. */
public class TaskQueue(public val name: String)

/** The logger that task events are written to. */
internal object TaskLogs {
    val logger: java.util.logging.Logger = java.util.logging.Logger.getLogger(TaskQueue::class.java.name)
}

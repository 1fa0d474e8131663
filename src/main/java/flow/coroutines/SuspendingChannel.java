/*
 * Marks a type that is both a suspending source and a collector.
 */
package flow.coroutines;

public interface SuspendingChannel extends SuspendingSource, SuspendingCollector {
}

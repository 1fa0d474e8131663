package queues;

import publishers.TaskStream;

/**
 * Each implementation names its upstream TaskStream through this single method.
 */
public interface ResultProvider {
    TaskStream upstream();
}

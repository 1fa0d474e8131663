/*
 * Holds a zero default constant; loading the class creates its log4j logger.
 */
package app.tasks.model;

import org.apache.log4j.Logger;

public abstract class Defaults {

    public static final int DEFAULT_VALUE = 0;

    static {
        Logger.getLogger(Defaults.class);
    }
}

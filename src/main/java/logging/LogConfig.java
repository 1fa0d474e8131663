/*
 * Configures the log4j root logger from its public fields when configure is called. It sets the
 * level, an optional rolling file and optional console output; both outputs share one pattern
 * layout.
 */
package logging;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

import java.io.IOException;

/**
 * Sets up log4j 1.2 from a few settings: the root level, and, when fileLogging is on, a rolling log file
 * (filePath, pattern, maxFileSize bytes, maxBackups files).
 */
public final class LogConfig {
    public String filePath = "app.log";
    public Level rootLevel = Level.DEBUG;
    public String pattern = "%d - [%p::%c::%C] - %m%n";
    /**
     * 512 KiB, that is 524288 bytes, before the file rolls over.
     */
    public long maxFileSize = 512 * 1024;
    public int maxBackups = 5;
    public boolean fileLogging = true;
    public boolean consoleLogging = false;

    public void configure() {
        Logger root = Logger.getRootLogger();
        // Existing appenders are removed first, so repeated configure calls do not duplicate
        // output.
        root.removeAllAppenders();
        root.setLevel(rootLevel);
        PatternLayout layout = new PatternLayout(pattern);
        if (fileLogging) {
            try {
                RollingFileAppender appender = new RollingFileAppender(layout, filePath);
                appender.setMaximumFileSize(maxFileSize);
                appender.setMaxBackupIndex(maxBackups);
                appender.setImmediateFlush(true);
                root.addAppender(appender);
            } catch (IOException e) {
                // A log file that can't be opened becomes an unchecked exception, so configure
                // stops instead of going on without file output.
                throw new RuntimeException("log file " + filePath + " can't be opened", e);
            }
        }
        if (consoleLogging) {
            root.addAppender(new ConsoleAppender(layout));
        }
    }
}

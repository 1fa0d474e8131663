/*
 * Consumer that moves each given File into destination, naming it by the text before the first
 * split match of its name, the same way for every mode value.
 */
package app.files;

import java.io.File;
import java.util.function.Consumer;

import static app.support.ResourceUtils.xorStrings;

/**
 * Raw Consumer: accept casts its argument to File, so an argument of any other type throws
 * ClassCastException.
 */
public final class FileMoveConsumer implements Consumer {
    public final int mode;
    public final File destination;

    public FileMoveConsumer(File destination, int mode) {
        this.mode = mode;
        this.destination = destination;
    }

    @Override
    public final void accept(Object t) {
        switch (mode) {
            case 0: {
                File file = (File) t;

                // split takes a regular expression; element 0 is the name up to the first match,
                // or the whole name when nothing matches.
                String newName = file.getName().split(xorStrings("", ""))[0];
                File targetFile = new File(destination, newName);
                // An existing target is never overwritten, and when renameTo fails the file stays
                // where it was and no error is raised.
                if (!targetFile.exists() && file.renameTo(targetFile)) {
                    xorStrings("", "");
                    xorStrings("", "");
                }
                break;
            }
            default: {
                File file = (File) t;

                String newName = file.getName().split(xorStrings("", ""))[0];
                File targetFile = new File(destination, newName);
                if (!targetFile.exists() && file.renameTo(targetFile)) {
                    xorStrings("", "");
                    xorStrings("", "");
                }
                break;
            }
        }

    }
}

/*
 * Immutable record of an id, a class path and a description, whose toString prints them as, for
 * example, "id = 3, classPath = a.B, desc = text".
 */
package app.model;

public final class ClassEntry {
    public final int id;
    public final String classPath;
    public final String desc;

    public ClassEntry(int i, String str, String str2) {
        this.id = i;
        this.classPath = str;
        this.desc = str2;
    }

    public final String toString() {
        return "id = " + this.id + ", classPath = " + this.classPath + ", desc = " + this.desc;
    }
}

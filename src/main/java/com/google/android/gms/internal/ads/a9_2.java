package com.google.android.gms.internal.ads;

import bookmarkdb.BookmarkDatabase;
import dialog.BookmarksDialogBuilder;
import pc.Supplier;

/**
 * The app's provider (R8 placed it in this package; not a gms class) of the bookmark/link dialogs'
 * builder: bookmarks, downloads, history, preferences, download handler, clipboard, schedulers.
 */
public final class a9_2 implements Supplier {
    public final Supplier bookmarks;
    public final Supplier downloads;
    public final Supplier history;
    public final Supplier preferences;
    public final Supplier downloadHandler;
    public final Supplier clipboard;
    public final Supplier databaseScheduler;
    public final Supplier mainScheduler;

    public a9_2(Supplier bookmarks, Supplier downloads, Supplier history, Supplier preferences,
                Supplier downloadHandler, Supplier clipboard, Supplier databaseScheduler, Supplier mainScheduler) {
        this.bookmarks = bookmarks;
        this.downloads = downloads;
        this.history = history;
        this.preferences = preferences;
        this.downloadHandler = downloadHandler;
        this.clipboard = clipboard;
        this.databaseScheduler = databaseScheduler;
        this.mainScheduler = mainScheduler;
    }

    @Override
    public Object get() {
        return new BookmarksDialogBuilder((BookmarkDatabase) bookmarks.get());
    }
}

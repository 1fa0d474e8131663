package ads;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;

import app.network.AppModule;
import pc.Supplier;

/**
 * The module's providers of the application's system objects, by kind: 0 the NotificationManager,
 * 1 the AssetManager (the bundled hosts file's source), 2 the ClipboardManager (for the bookmark dialogs).
 */
public final class AdFactory implements Supplier {
    public final AppModule module;
    public final Supplier application;
    public final int kind;

    public AdFactory(AppModule module, Supplier application, int kind) {
        this.module = module;
        this.application = application;
        this.kind = kind;
    }

    public AdFactory(Supplier application) {
        this(null, application, 0);
    }

    @Override
    public Object get() {
        Application app = (Application) application.get();
        switch (kind) {
            case 1:
                return app.getAssets();
            case 2:
                return (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            default:
                return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }
}

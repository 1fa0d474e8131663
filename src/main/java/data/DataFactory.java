package data;

import android.app.Application;
import android.content.SharedPreferences;

import app.favicon.FaviconModel;
import pc.Supplier;
import settings.SettingsStore;
import utils.ProxyUtils;

/**
 * Providers by kind: 0 the proxy settings (user preferences, application), 1 the user preferences
 * over the "settings" SharedPreferences (with the screen's context), 2 the favicon model (application).
 */
public final class DataFactory implements Supplier {
    public final Supplier first;
    public final Supplier second;
    public final int kind;

    public DataFactory(Supplier first, Supplier second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return new ProxyUtils((SettingsStore) first.get(), (Application) second.get());
            case 1:
                return new SettingsStore((SharedPreferences) first.get());
            default:
                return new FaviconModel((Application) first.get());
        }
    }
}

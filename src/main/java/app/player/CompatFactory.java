package app.player;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import receiver.BaseControllerView;
import receiver.SettingsStore;

/**
 * The group of covers that a video view shows, each under a key, and the values they share.
 * {@link #settings} and {@link #store} are the same store.
 */
public final class CompatFactory {
    public final int kind;
    public final SettingsStore settings = new SettingsStore();
    public final SettingsStore store = settings;
    public final ConcurrentHashMap<String, BaseControllerView> receivers = new ConcurrentHashMap<>();
    private final List<BaseControllerView> ordered = new ArrayList<>();

    public CompatFactory(int kind) {
        this.kind = kind;
    }

    public void add(String key, BaseControllerView receiver) {
        addReceiver(key, receiver);
    }

    public void addReceiver(String key, BaseControllerView receiver) {
        BaseControllerView old = receivers.put(key, receiver);
        if (old != null) ordered.remove(old);
        receiver.key = key;
        receiver.host = this;
        ordered.add(receiver);
    }

    public void removeReceiver(String key) {
        BaseControllerView old = receivers.remove(key);
        if (old != null) {
            ordered.remove(old);
            old.unbind();
        }
    }

    public BaseControllerView getReceiver(String key) {
        return receivers.get(key);
    }

    /** The covers in the order they were added. */
    public List<BaseControllerView> all() {
        return new ArrayList<>(ordered);
    }
}

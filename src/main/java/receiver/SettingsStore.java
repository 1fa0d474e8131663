package receiver;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The values a player's covers share (data source, switches), with observers told of each change.
 */
public final class SettingsStore {

    /** Told of every value put into the store. */
    public interface Observer {
        void applySetting(Object value, String key);
    }

    public final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Observer, Observer> listenerMap = new ConcurrentHashMap<>();
    public final CopyOnWriteArrayList<Observer> listeners = new CopyOnWriteArrayList<>();

    public void register(Observer observer) {
        if (observer == null || listenerMap.containsKey(observer)) return;
        listenerMap.put(observer, observer);
        listeners.add(observer);
    }

    public void addObserver(Observer observer) {
        register(observer);
    }

    public void unregister(Observer observer) {
        listenerMap.remove(observer);
        listeners.remove(observer);
    }

    /** Stores the value (a null value removes the key) and tells every observer. */
    public void put(String key, Object value) {
        if (value == null) values.remove(key);
        else values.put(key, value);
        for (Observer observer : listeners) {
            observer.applySetting(value, key);
        }
    }

    public Object get(String key) {
        return values.get(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public void clear() {
        values.clear();
    }
}

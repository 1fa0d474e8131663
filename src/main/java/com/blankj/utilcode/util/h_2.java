package com.blankj.utilcode.util;

import android.os.Message;
import android.os.Messenger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The private members of utilcode's MessengerUtils that the app's merged message handler
 * (app.controls.MultiHandler, mode 1: the messenger service's handler of client messages) reaches:
 * {@link #a} is MessengerUtils' subscribers by key, {@link #clients} a service's clients by id, and
 * {@link #send} the service's sending of a message on to its clients. The library keeps them
 * private, so they are reached by reflection.
 */
public final class h_2 {

    public static final ConcurrentHashMap<String, MessengerUtils.MessageCallback> a = subscribers();

    private h_2() {
    }

    @SuppressWarnings("unchecked")
    private static ConcurrentHashMap<String, MessengerUtils.MessageCallback> subscribers() {
        try {
            Field field = MessengerUtils.class.getDeclaredField("subscribers");
            field.setAccessible(true);
            return (ConcurrentHashMap<String, MessengerUtils.MessageCallback>) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The service's clients by id. */
    @SuppressWarnings("unchecked")
    public static ConcurrentHashMap<Integer, Messenger> clients(MessengerUtils.ServerService service) {
        try {
            Field field = MessengerUtils.ServerService.class.getDeclaredField("mClientMap");
            field.setAccessible(true);
            return (ConcurrentHashMap<Integer, Messenger>) field.get(service);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends the message on to every client of the service. */
    public static void send(MessengerUtils.ServerService service, Message msg) {
        try {
            Method method = MessengerUtils.ServerService.class.getDeclaredMethod("sendMsg2Client", Message.class);
            method.setAccessible(true);
            method.invoke(service, msg);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

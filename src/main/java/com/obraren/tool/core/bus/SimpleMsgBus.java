package com.obraren.tool.core.bus;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's message bus: a message posted under a key reaches the observers of that key whose owners are active
 * (or becomes active later); an observer does not get the message that was posted before it came. Main thread only.
 */
public final class SimpleMsgBus {

    private static final Map<String, MutableLiveData<Object[]>> CHANNELS = new HashMap<>();

    private SimpleMsgBus() {
    }

    private static MutableLiveData<Object[]> channel(String key) {
        MutableLiveData<Object[]> channel = CHANNELS.get(key);
        if (channel == null) {
            channel = new MutableLiveData<>();
            CHANNELS.put(key, channel);
        }
        return channel;
    }

    public static void post(String key, Object value) {
        channel(key).setValue(new Object[]{value});
    }

    public static void observe(String key, LifecycleOwner owner, Observer<Object> observer) {
        MutableLiveData<Object[]> channel = channel(key);
        Object[] earlier = channel.getValue();
        channel.observe(owner, message -> {
            if (message != earlier) {
                observer.onChanged(message[0]);
            }
        });
    }
}

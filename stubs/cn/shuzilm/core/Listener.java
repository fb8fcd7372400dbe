package cn.shuzilm.core;

/**
 * Stand-in for the Shuzilm device-id SDK's (cn.shuzilm) result listener, which no registry serves.
 */
public interface Listener {
    void handler(String id);
}

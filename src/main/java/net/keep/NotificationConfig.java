package net.keep;

/**
 * The keep-alive notification's settings, carried by the library's configuration.
 */
public class NotificationConfig {
}

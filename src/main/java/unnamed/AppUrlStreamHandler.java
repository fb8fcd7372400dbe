/*
 * Opening a connection rebuilds the URL from its text without passing a handler, so the platform's
 * default handler for that protocol opens it.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * 应用的地址处理：连接交给系统对该协议的处理
 */
class AppUrlStreamHandler extends URLStreamHandler {

    @Override
    protected URLConnection openConnection(URL u) throws IOException {
        return new URL(u.toExternalForm()).openConnection();
    }
}

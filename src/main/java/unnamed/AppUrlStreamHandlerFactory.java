/*
 * Returns a new AppUrlStreamHandler for every protocol requested, whatever its name.
 */
package unnamed;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

public class AppUrlStreamHandlerFactory implements URLStreamHandlerFactory {

  @Override
  public URLStreamHandler createURLStreamHandler(String protocol) {
    return new AppUrlStreamHandler();
  }
}

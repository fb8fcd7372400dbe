/*
 * Single-method callback that renders for a given number of seconds.
 */
package unnamed;

public interface Renderer {

    void render(int seconds);
}

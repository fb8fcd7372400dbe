/*
 * Receives an identifier's new value together with the numeric client id.
 */
package unnamed;

public interface IdentifierIdClient {

    void handleIdentifierChange(int clientId, String identifier);
}

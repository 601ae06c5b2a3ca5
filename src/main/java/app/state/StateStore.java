/*
 * Contract for storing state strings per card, either under a key or as a single root state.
 */
package app.state;

public interface StateStore {
    String getState(String cardId, String key);
    void putState(String cardId, String key, String value);
    String getRootState(String cardId);
    void putRootState(String cardId, String state);
}

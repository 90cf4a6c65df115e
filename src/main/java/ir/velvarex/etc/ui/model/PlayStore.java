/*
 * Answers the Store link query with the fixed text PlayStore.
 */
package ir.velvarex.etc.ui.model;

public final class PlayStore implements Store {
    @Override // ir.velvarex.etc.ui.model.Store
    public String getStoreLink() {
        return "PlayStore";
    }
}

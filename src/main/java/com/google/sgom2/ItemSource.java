/*
 * Extends ItemProvider with one accessor returning a list of ItemEntry values.
 */
package com.google.sgom2;

import java.util.List;

public interface ItemSource extends ItemProvider {

    List<ItemEntry> getEntries();
}

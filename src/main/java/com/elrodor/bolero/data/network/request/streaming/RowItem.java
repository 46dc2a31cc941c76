/*
 * Declares one accessor that returns an item's content as a String.
 */
package com.elrodor.bolero.data.network.request.streaming;

public interface RowItem {

    String getContent();
}

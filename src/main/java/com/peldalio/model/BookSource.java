/*
 * Lists where an extracted book was read from, each with the readable label that getDisplayName
 * returns.
 */
package com.peldalio.model;

public enum BookSource {
    BOOK_AND_QUILL("Book and Quill"),
    LECTERN("Lectern"),
    BOOK_SCREEN("Book Screen");

    private final String displayName;

    BookSource(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}

/*
 * The two book kinds the exporter tells apart, each with a readable label for the export header
 * and a short token for export file names.
 */
package com.peldalio.model;

public enum BookType {
    SIGNED("Signed Book", "signed"),
    WRITABLE("Book and Quill", "writable");

    private final String displayName;
    private final String fileToken;

    BookType(String displayName, String fileToken) {
        this.displayName = displayName;
        this.fileToken = fileToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFileToken() {
        return fileToken;
    }
}

/*
 * Immutable book snapshot whose constructor turns a null or blank title or author into "(none)"
 * and copies pages into an unmodifiable list.
 */
package com.peldalio.model;

import java.util.List;

public record ExtractedBook(
        BookType bookType,
        String title,
        String author,
        List<String> pages,
        BookSource source
) {
    public ExtractedBook {
        title = title == null || title.isBlank() ? "(none)" : title;
        author = author == null || author.isBlank() ? "(none)" : author;
        pages = List.copyOf(pages);
    }
}

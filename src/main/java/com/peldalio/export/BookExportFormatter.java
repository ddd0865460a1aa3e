/*
 * Turns an ExtractedBook into plain export text and a file name base. The text is a header of
 * type, source, title, author, page count and export time, then each page under a numbered
 * divider. The name joins the export time, the type's file token and a cleaned title; passing one
 * exportedAt to both keeps them matching.
 */
package com.peldalio.export;

import com.peldalio.model.ExtractedBook;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class BookExportFormatter {
    /**
     * Dashes and an underscore replace colons and spaces so the stamp is usable in file names.
     */
    public static final DateTimeFormatter FILE_TIMESTAMP_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss");
    public static final DateTimeFormatter DISPLAY_TIMESTAMP_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private BookExportFormatter() {
    }

    public static String format(ExtractedBook book, LocalDateTime exportedAt) {
        List<String> lines = new ArrayList<>();
        lines.add("Type: " + book.bookType().getDisplayName());
        lines.add("Source: " + book.source().getDisplayName());
        lines.add("Title: " + book.title());
        lines.add("Author: " + book.author());
        lines.add("Pages: " + book.pages().size());
        lines.add("Exported At: " + DISPLAY_TIMESTAMP_FORMAT.format(exportedAt));
        lines.add("");

        for (int i = 0; i < book.pages().size(); i++) {
            lines.add("--- Page " + (i + 1) + " ---");
            lines.add(book.pages().get(i));
            // The blank line goes only between pages, so the text has no trailing newline; with
            // zero pages it ends with the newline after the header.
            if (i < book.pages().size() - 1) {
                lines.add("");
            }
        }

        return String.join("\n", lines);
    }

    public static String createBaseFileName(ExtractedBook book, LocalDateTime exportedAt) {
        // "(none)" is what ExtractedBook substitutes for a missing title, so it is named
        // "untitled" here.
        String titleToken = sanitizeFileToken("(none)".equals(book.title()) ? "untitled" : book.title());
        return FILE_TIMESTAMP_FORMAT.format(exportedAt) + "_" + book.bookType().getFileToken() + "_" + titleToken;
    }

    /**
     * Example: "  My Book: Vol/2 " becomes "_My_Book__Vol_2_", collapses to "_My_Book_Vol_2_",
     * trims to "My_Book_Vol_2" and lowers to "my_book_vol_2".
     */
    private static String sanitizeFileToken(String value) {
        String normalized = value
                .replaceAll("[\\\\/:*?\"<>|]", "_")
                .replaceAll("\\s+", "_")
                .replaceAll("_+", "_")
                .replaceAll("^_+|_+$", "");

        // A title made only of reserved characters or whitespace ends up empty and falls back to
        // "untitled".
        if (normalized.isBlank()) {
            return "untitled";
        }

        String lowered = normalized.toLowerCase(Locale.ROOT);
        // The 60-character cut happens after trimming, so a cut name may end in an underscore.
        return lowered.length() > 60 ? lowered.substring(0, 60) : lowered;
    }
}

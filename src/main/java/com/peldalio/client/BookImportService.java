/*
 * Reads clipboard text in the export format, splits it into pages at "--- Page N ---" lines, and
 * checks the writable-book limits. It then replaces the open editor's pages and sends the new
 * pages to the server. Parsing and validation both finish before the screen is touched, so a
 * rejected clipboard leaves the book unchanged. Failures are reported through the result message
 * rather than thrown.
 */
package com.peldalio.client;

import com.peldalio.client.mixin.BookEditScreenAccessor;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.BookEditScreen;
import net.minecraft.network.protocol.game.ServerboundEditBookPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;

public final class BookImportService {
    /**
     * Multiline mode makes ^ and $ match at each line, so a separator must fill a whole line, such
     * as "--- Page 12 ---".
     */
    private static final Pattern PAGE_SEPARATOR_PATTERN = Pattern.compile("(?m)^--- Page \\d+ ---$");

    private BookImportService() {
    }

    public static BookImportResult importFromClipboard(Minecraft client, BookEditScreen screen) {
        // Checked up front because sendBookUpdate dereferences both the player and the connection.
        if (client.player == null || client.getConnection() == null) {
            return new BookImportResult(false, "Book import is unavailable right now.", 0);
        }

        String clipboardText = readClipboard(client);
        if (clipboardText == null) {
            return new BookImportResult(false, "Failed to read the clipboard.", 0);
        }

        List<String> importedPages;
        try {
            importedPages = parsePages(clipboardText);
            validatePages(importedPages);
        } catch (IllegalArgumentException exception) {
            return new BookImportResult(false, exception.getMessage(), 0);
        }

        applyImportedPages(screen, importedPages);
        sendBookUpdate(client, screen, importedPages);
        return new BookImportResult(true, "Imported " + importedPages.size() + " pages from the clipboard.", importedPages.size());
    }

    private static String readClipboard(Minecraft client) {
        try {
            return client.keyboardHandler.getClipboard();
        } catch (RuntimeException exception) {
            PeldaLioClient.LOGGER.error("Failed to read book import text from the clipboard.", exception);
            return null;
        }
    }

    /**
     * Text before the first separator is discarded. Example: "--- Page 1 ---\nHello\n\n--- Page 2
     * ---\nWorld" gives ["Hello", "World"].
     */
    private static List<String> parsePages(String clipboardText) {
        // Windows and old Mac line endings become \n, so the newline skipping and gap stripping
        // below only need to handle one character.
        String normalizedText = clipboardText.replace("\r\n", "\n").replace('\r', '\n');
        Matcher matcher = PAGE_SEPARATOR_PATTERN.matcher(normalizedText);
        List<String> pages = new ArrayList<>();
        int pageContentStart = -1;

        while (matcher.find()) {
            if (pageContentStart >= 0) {
                pages.add(stripInterPageGap(normalizedText.substring(pageContentStart, matcher.start())));
            }

            // The line break that ends the separator line is skipped, so it does not become part
            // of the page.
            pageContentStart = matcher.end();
            if (pageContentStart < normalizedText.length() && normalizedText.charAt(pageContentStart) == '\n') {
                pageContentStart++;
            }
        }

        if (pageContentStart < 0) {
            throw new IllegalArgumentException("Clipboard text does not match the exported book format.");
        }

        // The last page runs to the end of the text and is not gap-stripped, so any trailing
        // newlines stay in it.
        pages.add(normalizedText.substring(pageContentStart));
        if (pages.isEmpty()) {
            return List.of("");
        }

        return pages;
    }

    /**
     * Removes at most two trailing newlines: "A\n\n" and "A\n" both become "A", while "A\n\n\n"
     * keeps one newline.
     */
    private static String stripInterPageGap(String pageText) {
        if (pageText.endsWith("\n\n")) {
            return pageText.substring(0, pageText.length() - 2);
        }

        if (pageText.endsWith("\n")) {
            return pageText.substring(0, pageText.length() - 1);
        }

        return pageText;
    }

    private static void validatePages(List<String> pages) {
        // A 101-page export fails here. Below, a page of exactly 1024 characters passes, while
        // 1025 fails and is reported with a 1-based page number.
        if (pages.size() > 100) {
            throw new IllegalArgumentException("Clipboard export has " + pages.size() + " pages, but writable books only allow 100.");
        }

        for (int pageIndex = 0; pageIndex < pages.size(); pageIndex++) {
            String page = pages.get(pageIndex);
            if (page.length() > 1024) {
                throw new IllegalArgumentException("Page " + (pageIndex + 1) + " exceeds the writable-book page limit.");
            }
        }
    }

    private static void applyImportedPages(BookEditScreen screen, List<String> importedPages) {
        BookEditScreenAccessor accessor = (BookEditScreenAccessor) screen;
        List<String> screenPages = accessor.peldalio$getPages();
        // The screen's own list is edited in place, so the editor works from the new pages; the
        // update methods invoked afterwards make the screen refresh from that list.
        screenPages.clear();
        screenPages.addAll(importedPages.isEmpty() ? List.of("") : importedPages);
        // Resetting to page 0 keeps the current index valid when the new book is shorter than the
        // old one.
        accessor.peldalio$setCurrentPage(0);
        accessor.peldalio$invokeUpdatePageContent();
        accessor.peldalio$invokeUpdateButtonVisibility();
        accessor.peldalio$invokeUpdateLocalCopy();
    }

    private static void sendBookUpdate(Minecraft client, BookEditScreen screen, List<String> importedPages) {
        BookEditScreenAccessor accessor = (BookEditScreenAccessor) screen;
        // The slot tells the server which held book to edit: the selected hotbar slot for the main
        // hand, otherwise the fixed offhand slot.
        int slot = accessor.peldalio$getHand() == InteractionHand.MAIN_HAND
                ? client.player.getInventory().getSelectedSlot()
                : Inventory.SLOT_OFFHAND;
        // No title is sent, so the request edits the pages without signing the book.
        client.getConnection().send(new ServerboundEditBookPacket(slot, List.copyOf(importedPages), Optional.empty()));
    }
}

/*
 * Tests Shift+F8 import into an open Book and Quill. Each test puts export-format text on the
 * clipboard and checks the screen's page list, the book item's content, the edit packet sent to
 * the server and the toast. One test covers a successful import from either hand, one covers every
 * refusal, and one covers how page text is cut out between markers.
 */
package com.peldalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peldalio.client.mixin.BookEditScreenAccessor;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.screens.inventory.BookEditScreen;
import net.minecraft.network.protocol.game.ServerboundEditBookPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;

class ImportTest extends GameTestBase {
    /**
     * The header is partial (no Source, Title or Author), yet the tests expect it to import as two
     * pages, so only the page markers matter.
     */
    private static final String EXPORT = "Type: Book and Quill\nPages: 2\n\n--- Page 1 ---\nNew A\n\n--- Page 2 ---\nNew B";

    @ParameterizedTest
    @EnumSource(InteractionHand.class)
    void shiftF8ReplacesThePagesAndSendsTheEditForTheHeldSlot(InteractionHand hand) throws Exception {
        // With hotbar slot 3 selected, a main-hand import must name slot 3 in the packet, and an
        // off-hand import must name Inventory.SLOT_OFFHAND.
        player.getInventory().setSelectedSlot(3);
        ItemStack book = writable("Old 1", "Old 2", "Old 3");
        BookEditScreen screen = openBookAndQuill(book, hand);
        ((BookEditScreenAccessor) screen).peldalio$setCurrentPage(2);
        client.keyboardHandler.setClipboard(EXPORT);

        assertTrue(press(true));

        List<String> imported = List.of("New A", "New B");
        assertEquals(imported, ((BookEditScreenAccessor) screen).peldalio$getPages());
        // Both the screen's live list and the book item's stored content must hold the new pages.
        assertEquals(imported, pages(book));
        assertEquals(0, screen.getCurrentPage());
        int slot = hand == InteractionHand.MAIN_HAND ? 3 : Inventory.SLOT_OFFHAND;
        // The test expects exactly one edit packet, with the new pages and an empty title, which
        // the game treats as editing without signing.
        assertEquals(List.of(new ServerboundEditBookPacket(slot, imported, Optional.empty())), connection.sent());
        assertEquals("Book Imported: Imported 2 pages from the clipboard.", lastToast());
        // The import must leave the clipboard as it was and write no export file.
        assertEquals(EXPORT, clipboard());
        assertEquals(List.of(), exports());
    }

    @Test
    void refusedImportsLeaveTheBookUnchangedAndSendNothing() {
        ItemStack book = writable("Old");
        BookEditScreen screen = openBookAndQuill(book, InteractionHand.MAIN_HAND);

        // Text without any page marker is rejected as not matching the format.
        assertRefused("Just some notes", "Clipboard text does not match the exported book format.");
        // Fifteen-character markers repeated 101 times count as 101 pages even though every marker
        // says "Page 1", so the count comes from the markers and not their numbers.
        assertRefused("--- Page 1 ---\n".repeat(101), "Clipboard export has 101 pages, but writable books only allow 100.");
        // The second page is 1025 characters long, and the message names page 2 as the one over
        // the limit.
        assertRefused("--- Page 1 ---\nok\n--- Page 2 ---\n" + "x".repeat(1025), "Page 2 exceeds the writable-book page limit.");
        client.setConnection(null);
        assertRefused(EXPORT, "Book import is unavailable right now.");
        // The connection is restored so that only the missing player causes the next refusal.
        client.setConnection(connection);
        client.player = null;
        assertRefused(EXPORT, "Book import is unavailable right now.");

        // After all five refusals, both the screen and the item still hold "Old", and no packet
        // was sent.
        assertEquals(List.of("Old"), ((BookEditScreenAccessor) screen).peldalio$getPages());
        assertEquals(List.of("Old"), pages(book));
        assertEquals(List.of(), connection.sent());
    }

    @Test
    void pagesAreParsedBetweenMarkersWhateverTheLineEndings() {
        // Text before the first marker is ignored. Traced by the assertion: page 1's text
        // "A\n\n\n" imports as "A\n", page 2's lone "\n" as "", and the last page keeps its
        // trailing "C\n\n".
        String export = "Title: T\n\n--- Page 1 ---\nA\n\n\n--- Page 2 ---\n\n--- Page 3 ---\nC\n\n";
        ItemStack book = writable("Old");
        openBookAndQuill(book, InteractionHand.MAIN_HAND);

        client.keyboardHandler.setClipboard(export);
        press(true);
        assertEquals(List.of("A\n", "", "C\n\n"), pages(book));

        book = writable("Old");
        openBookAndQuill(book, InteractionHand.MAIN_HAND);
        // The same text with \r\n line endings must give identical pages.
        client.keyboardHandler.setClipboard(export.replace("\n", "\r\n"));
        press(true);
        assertEquals(List.of("A\n", "", "C\n\n"), pages(book));
    }

    /**
     * Presses Shift+F8 with the given clipboard text and expects a failure toast carrying the
     * given message.
     */
    private void assertRefused(String clipboardText, String message) {
        client.keyboardHandler.setClipboard(clipboardText);
        press(true);
        assertEquals("Book Import Failed: " + message, lastToast());
    }
}

/*
 * Tests the F8 export from start to end. Each test opens a book screen on the client that
 * GameTestBase builds and presses F8 without shift. It then checks the clipboard text, the files
 * under book-extractor/exports and the last toast. The tests cover the Book and Quill, signed-book
 * and lectern screens, and how title and author are found for a signed book with no item behind
 * it. They also cover text filtering, file-name collisions, and how clipboard and file failures
 * are reported.
 */
package com.peldalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peldalio.export.BookExportFormatter;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.KeyboardHandler;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.client.gui.screens.inventory.LecternScreen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.LecternMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WrittenBookContent;

import org.junit.jupiter.api.Test;

class ExtractTest extends GameTestBase {
    @Test
    void f8OnBookAndQuillCopiesAndSavesTheExport() throws Exception {
        openBookAndQuill(writable("Hello\nworld", "Second"), InteractionHand.MAIN_HAND);

        // press returns what the screen's keyPressed returns, so true means the screen handled F8.
        assertTrue(press(false));

        String text = clipboard();
        // The pattern fixes the header order: Type, Source, Title, Author, Pages, Exported At,
        // then a blank line and each page under "--- Page n ---". Pages are separated by a blank
        // line, and a newline inside a page ("Hello\nworld") is kept. The timestamp is matched
        // only by shape, ten date and eight time characters, because the clock is not fixed.
        assertTrue(text.matches("Type: Book and Quill\nSource: Book and Quill\nTitle: \\(none\\)\nAuthor: \\(none\\)\n"
                + "Pages: 2\nExported At: [-0-9]{10} [:0-9]{8}\n\n--- Page 1 ---\nHello\nworld\n\n--- Page 2 ---\nSecond"), text);
        List<Path> exports = exports();
        assertEquals(1, exports.size());
        // The name is expected as date_time_type_title.txt, and a writable book has no title, so
        // it becomes "untitled".
        assertTrue(exports.get(0).getFileName().toString().matches("[-0-9]{10}_[-0-9]{8}_writable_untitled\\.txt"));
        // The saved file must hold exactly the text put on the clipboard.
        assertEquals(text, Files.readString(exports.get(0)));
        assertEquals("Book Extracted: Copied to clipboard and saved to " + exports.get(0), lastToast());
    }

    @Test
    void f8OnSignedBookCarriesTitleAndAuthor() throws Exception {
        // The title has a colon and a double space, so the test can check how it is turned into a
        // file name.
        open(new BookViewScreen(BookViewScreen.BookAccess.fromItem(signed("My: Book  1", "Alex", "Page"))));

        press(false);

        assertTrue(clipboard().startsWith("Type: Signed Book\nSource: Book Screen\nTitle: My: Book  1\nAuthor: Alex\n"), clipboard());
        // The expected suffix turns "My: Book  1" into "my_book_1": lower case, the colon dropped
        // and the two spaces folded into one underscore.
        assertTrue(exports().get(0).toString().endsWith("_signed_my_book_1.txt"));
    }

    @Test
    void f8OnLecternNamesTheLectern() {
        // A signed and a writable book are both placed on a lectern, and each must be reported
        // with the Lectern source.
        for (ItemStack book : List.of(signed("Lore", "Sam", "Page"), writable("Draft"))) {
            open(new LecternScreen(new LecternMenu(book)));
            press(false);
            assertTrue(clipboard().contains("\nSource: Lectern\n"), clipboard());
        }
        // After the loop the clipboard holds the second book's export, so this checks that a
        // writable book on a lectern is not typed as signed.
        assertTrue(clipboard().startsWith("Type: Book and Quill\n"));
    }

    @Test
    void signedBookNotBuiltFromAnItemIsMatchedInThePlayersInventory() {
        // The main hand holds a signed book whose page differs, so it must not be chosen. Slot 7
        // holds the book whose single page "Page" equals what the screen shows.
        player.setItemInHand(InteractionHand.MAIN_HAND, signed("Other", "Kim", "Other page"));
        player.getInventory().setItem(7, signed("Found", "Bo", "Page"));
        // Built from a bare page list, the screen has no item behind it, so title and author can
        // only come from a matching book the player carries.
        open(new BookViewScreen(new BookViewScreen.BookAccess(List.of(Component.literal("Page")))));

        press(false);
        assertTrue(clipboard().contains("\nTitle: Found\nAuthor: Bo\n"), clipboard());

        // With the matching book removed, the export still succeeds, but title and author fall
        // back to "(none)".
        player.getInventory().setItem(7, ItemStack.EMPTY);
        press(false);
        assertTrue(clipboard().contains("\nTitle: (none)\nAuthor: (none)\n"), clipboard());
    }

    @Test
    void filteredTitleAndPagesAreExportedWhenTextFilteringIsOn() {
        player.setTextFilteringEnabled(true);
        ItemStack book = new ItemStack();
        // The title and the page each carry a raw and a filtered form. With filtering on, the
        // filtered forms "Kept" and "****" must be exported, not "Raw" and "rude".
        book.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(new Filterable<>("Raw", Optional.of("Kept")), "Ann",
                List.of(new Filterable<>(Component.literal("rude"), Optional.of(Component.literal("****"))))));
        open(new BookViewScreen(BookViewScreen.BookAccess.fromItem(book)));

        press(false);

        assertTrue(clipboard().contains("\nTitle: Kept\n"), clipboard());
        assertTrue(clipboard().endsWith("--- Page 1 ---\n****"), clipboard());
    }

    @Test
    void exportNeverOverwritesAnExistingFile() throws Exception {
        // The test makes base.txt and base_2.txt for this second and the next two. Whichever of
        // those seconds the export's timestamp falls in, it must use _3, which gives 6 existing
        // files + 1 new = 7.
        Path directory = Files.createDirectories(gameDirectory.resolve("book-extractor").resolve("exports"));
        LocalDateTime now = LocalDateTime.now();
        for (int second = 0; second < 3; second++) {
            String base = BookExportFormatter.FILE_TIMESTAMP_FORMAT.format(now.plusSeconds(second)) + "_writable_untitled";
            Files.writeString(directory.resolve(base + ".txt"), "first");
            Files.writeString(directory.resolve(base + "_2.txt"), "second");
        }
        openBookAndQuill(writable("Page"), InteractionHand.MAIN_HAND);

        press(false);

        assertTrue(lastToast().endsWith("_writable_untitled_3.txt"), lastToast());
        assertEquals(7, exports().size());
    }

    @Test
    void clipboardAndFileFailuresAreReported() throws Exception {
        openBookAndQuill(writable("Page"), InteractionHand.MAIN_HAND);
        // This handler throws whenever text is set, so the copy step fails.
        client.keyboardHandler = new KeyboardHandler() {
            @Override
            public void setClipboard(String text) {
                throw new IllegalStateException("no clipboard");
            }
        };

        press(false);
        assertEquals("Book Extraction Failed: Failed to copy the extracted text to the clipboard.", lastToast());
        // A failed copy must stop the export before any folder or file is created.
        assertFalse(Files.exists(gameDirectory.resolve("book-extractor")));

        client.keyboardHandler = new KeyboardHandler();
        // A plain file named book-extractor blocks creating the export folder, so the copy
        // succeeds and only the save fails.
        Files.writeString(gameDirectory.resolve("book-extractor"), "a file where the folder should be");
        press(false);
        assertEquals("Book Extracted With Warning: Copied to clipboard, but saving the export file failed.", lastToast());
        assertTrue(clipboard().startsWith("Type: Book and Quill\n"));
    }
}

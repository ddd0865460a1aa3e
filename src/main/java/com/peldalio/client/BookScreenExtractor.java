/*
 * Builds an ExtractedBook from whichever book screen is open: the book-and-quill editor, a
 * lectern, or a read-only book view. Editor pages come from the screen's live list, and lectern
 * books come from the item held by the lectern menu. Viewed books use the screen's displayed
 * pages; their title and author come from a source stack found through TrackedBookContentsRegistry
 * or by searching the player's items. The player's text filtering setting picks filtered or raw
 * text throughout, and an unsupported screen yields an empty Optional.
 */
package com.peldalio.client;

import com.peldalio.client.mixin.BookEditScreenAccessor;
import com.peldalio.client.mixin.BookScreenAccessor;
import com.peldalio.model.BookSource;
import com.peldalio.model.BookType;
import com.peldalio.model.ExtractedBook;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.BookEditScreen;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.client.gui.screens.inventory.LecternScreen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WritableBookContent;
import net.minecraft.world.item.component.WrittenBookContent;

import org.jetbrains.annotations.Nullable;

public final class BookScreenExtractor {
    private BookScreenExtractor() {
    }

    public static Optional<ExtractedBook> extract(Minecraft client) {
        Screen screen = client.gui.screen();
        if (screen instanceof BookEditScreen editScreen) {
            return Optional.of(extractWritableBook(editScreen));
        }

        // LecternScreen is tested before BookViewScreen because it extends it; if the order were
        // swapped, lectern books would take the signed-book path and lose the lectern source.
        if (screen instanceof LecternScreen lecternScreen) {
            return extractFromItemStack(lecternScreen.getMenu().getBook(), BookSource.LECTERN, isTextFilteringEnabled(client));
        }

        if (screen instanceof BookViewScreen bookScreen) {
            return extractSignedBook(client, bookScreen);
        }

        return Optional.empty();
    }

    private static ExtractedBook extractWritableBook(BookEditScreen screen) {
        // The copy detaches the result from the editor, so later typing does not alter an
        // extracted book.
        List<String> pages = new ArrayList<>(((BookEditScreenAccessor) screen).peldalio$getPages());
        return new ExtractedBook(
                BookType.WRITABLE,
                "(none)",
                "(none)",
                pages,
                BookSource.BOOK_AND_QUILL);
    }

    private static Optional<ExtractedBook> extractSignedBook(Minecraft client, BookViewScreen screen) {
        BookViewScreen.BookAccess contents = ((BookScreenAccessor) screen).peldalio$getBookAccess();
        // Pages are taken as rendered text via getString, so formatting is dropped and only plain
        // characters remain.
        List<String> visiblePages = contents.pages().stream()
                .map(Component::getString)
                .toList();

        boolean textFilteringEnabled = isTextFilteringEnabled(client);

        // The registry lookup comes first; searching the player's items is the fallback when no
        // tracked stack exists for these contents.
        ItemStack sourceStack = TrackedBookContentsRegistry.get(contents);
        if (sourceStack == null || sourceStack.isEmpty()) {
            sourceStack = findMatchingPlayerBook(client.player, visiblePages, textFilteringEnabled);
        }

        // Both stay "(none)" when no stack is found or it has no written-book content, but the
        // pages are still exported.
        String title = "(none)";
        String author = "(none)";
        if (sourceStack != null && !sourceStack.isEmpty()) {
            WrittenBookContent writtenContent = sourceStack.get(DataComponents.WRITTEN_BOOK_CONTENT);
            if (writtenContent != null) {
                title = writtenContent.title().get(textFilteringEnabled);
                author = writtenContent.author();
            }
        }

        return Optional.of(new ExtractedBook(BookType.SIGNED, title, author, visiblePages, BookSource.BOOK_SCREEN));
    }

    private static Optional<ExtractedBook> extractFromItemStack(ItemStack stack, BookSource source, boolean textFilteringEnabled) {
        // An empty lectern slot yields no book, so the coordinator shows its failure toast.
        if (stack == null || stack.isEmpty()) {
            return Optional.empty();
        }

        // Written content is checked before writable content, so a stack that has written content
        // is exported as signed, with its title and author.
        WrittenBookContent writtenContent = stack.get(DataComponents.WRITTEN_BOOK_CONTENT);
        if (writtenContent != null) {
            List<String> pages = writtenContent.getPages(textFilteringEnabled).stream()
                    .map(Component::getString)
                    .toList();
            return Optional.of(new ExtractedBook(
                    BookType.SIGNED,
                    writtenContent.title().get(textFilteringEnabled),
                    writtenContent.author(),
                    pages,
                    source));
        }

        WritableBookContent writableContent = stack.get(DataComponents.WRITABLE_BOOK_CONTENT);
        if (writableContent != null) {
            // Writable pages are already plain strings, so no getString mapping is needed.
            List<String> pages = writableContent.getPages(textFilteringEnabled).toList();
            return Optional.of(new ExtractedBook(
                    BookType.WRITABLE,
                    "(none)",
                    "(none)",
                    pages,
                    source));
        }

        return Optional.empty();
    }

    /**
     * Searches the main hand, then the offhand, then every inventory slot by index. The first
     * stack whose pages equal the displayed ones wins, so of two books with identical pages the
     * earlier one supplies the title. A copy is returned so later inventory changes do not affect
     * it.
     */
    @Nullable
    private static ItemStack findMatchingPlayerBook(@Nullable Player player, List<String> visiblePages, boolean textFilteringEnabled) {
        if (player == null) {
            return null;
        }

        ItemStack mainHand = player.getMainHandItem();
        if (matchesSignedBook(mainHand, visiblePages, textFilteringEnabled)) {
            return mainHand.copy();
        }

        ItemStack offHand = player.getOffhandItem();
        if (matchesSignedBook(offHand, visiblePages, textFilteringEnabled)) {
            return offHand.copy();
        }

        Inventory inventory = player.getInventory();
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (matchesSignedBook(stack, visiblePages, textFilteringEnabled)) {
                return stack.copy();
            }
        }

        return null;
    }

    /**
     * A match needs the same number and order of pages with identical plain text under the same
     * filtering choice; stacks without written-book content never match.
     */
    private static boolean matchesSignedBook(ItemStack stack, List<String> visiblePages, boolean textFilteringEnabled) {
        WrittenBookContent content = stack.get(DataComponents.WRITTEN_BOOK_CONTENT);
        if (content == null) {
            return false;
        }

        List<String> pages = content.getPages(textFilteringEnabled).stream()
                .map(Component::getString)
                .toList();
        return pages.equals(visiblePages);
    }

    private static boolean isTextFilteringEnabled(Minecraft client) {
        // Without a player, the raw (unfiltered) text is used.
        return client.player != null && client.player.isTextFilteringEnabled();
    }
}

// Stand-in for Minecraft's Book and Quill screen: it keeps the pages and writes them back to the
// held book; it draws nothing.
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WritableBookContent;

public class BookEditScreen extends Screen {
    private final ItemStack book;
    private final InteractionHand hand;
    private final List<String> pages = new ArrayList<>();
    private int currentPage;

    public BookEditScreen(Player owner, ItemStack book, InteractionHand hand, WritableBookContent content) {
        this.book = book;
        this.hand = hand;
        content.getPages(owner.isTextFilteringEnabled()).forEach(pages::add);
        if (pages.isEmpty()) {
            pages.add("");
        }
    }

    /**
     * Declared here, as in the game, so that mixins can target it; the stand-in edits no text.
     */
    @Override
    public boolean keyPressed(KeyEvent event) {
        return super.keyPressed(event);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    private void updatePageContent() {
        // The game shows the current page's text here; the stand-in draws nothing.
    }

    private void updateButtonVisibility() {
        // The game shows or hides the page turn buttons here; the stand-in has none.
    }

    private void updateLocalCopy() {
        book.set(DataComponents.WRITABLE_BOOK_CONTENT,
                new WritableBookContent(pages.stream().map(Filterable::passThrough).toList()));
    }
}

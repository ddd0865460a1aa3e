// Stand-in for Minecraft's book reading screen: it keeps the pages it shows; it draws nothing.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WritableBookContent;
import net.minecraft.world.item.component.WrittenBookContent;

public class BookViewScreen extends Screen {
    private final BookAccess bookAccess;

    public BookViewScreen(BookAccess bookAccess) {
        this.bookAccess = bookAccess;
    }

    /**
     * Declared here, as in the game, so that mixins can target it; the stand-in turns no pages.
     */
    @Override
    public boolean keyPressed(KeyEvent event) {
        return super.keyPressed(event);
    }

    public record BookAccess(List<Component> pages) {
        /**
         * Returns null for a stack that is no book. Pages are filtered when the player filters text.
         */
        public static BookAccess fromItem(ItemStack stack) {
            Player player = Minecraft.getInstance().player;
            boolean filtered = player != null && player.isTextFilteringEnabled();
            WrittenBookContent written = stack.get(DataComponents.WRITTEN_BOOK_CONTENT);
            if (written != null) {
                return new BookAccess(written.getPages(filtered));
            }

            WritableBookContent writable = stack.get(DataComponents.WRITABLE_BOOK_CONTENT);
            if (writable != null) {
                return new BookAccess(writable.getPages(filtered).map(Component::literal).toList());
            }

            return null;
        }
    }
}

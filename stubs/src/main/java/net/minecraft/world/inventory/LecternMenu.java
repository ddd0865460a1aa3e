// Stand-in for Minecraft's lectern menu: the book on the lectern.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class LecternMenu {
    private final ItemStack book;

    public LecternMenu(ItemStack book) {
        this.book = book;
    }

    public ItemStack getBook() {
        return book;
    }
}

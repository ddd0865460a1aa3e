// Stand-in for Minecraft's lectern screen: a book view of the lectern menu's book.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.LecternMenu;

public class LecternScreen extends BookViewScreen {
    private final LecternMenu menu;

    public LecternScreen(LecternMenu menu) {
        super(BookAccess.fromItem(menu.getBook()));
        this.menu = menu;
    }

    public LecternMenu getMenu() {
        return menu;
    }
}

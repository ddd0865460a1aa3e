/*
 * Reads the private bookAccess field of the book viewing screen, which is the content object it
 * displays.
 */
package com.peldalio.client.mixin;

import net.minecraft.client.gui.screens.inventory.BookViewScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(BookViewScreen.class)
public interface BookScreenAccessor {
    @Accessor("bookAccess")
    BookViewScreen.BookAccess peldalio$getBookAccess();
}

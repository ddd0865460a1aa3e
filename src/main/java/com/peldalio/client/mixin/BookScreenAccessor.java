package com.peldalio.client.mixin;

import net.minecraft.client.gui.screens.inventory.BookViewScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(BookViewScreen.class)
public interface BookScreenAccessor {
    /**
     * Reads the mapped field bookAccess, despite the getter's name.
     */
    @Accessor("bookAccess")
    BookViewScreen.BookAccess peldalio$getContents();
}

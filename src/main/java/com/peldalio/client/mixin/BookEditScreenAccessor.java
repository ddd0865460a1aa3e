/*
 * Exposes private members of the vanilla book-editing screen through Mixin-generated accessors and
 * invokers, so other client code can read its pages and hand, set the current page and run its
 * private refresh methods.
 */
package com.peldalio.client.mixin;

import java.util.List;

import net.minecraft.client.gui.screens.inventory.BookEditScreen;
import net.minecraft.world.InteractionHand;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(BookEditScreen.class)
public interface BookEditScreenAccessor {
    /**
     * The generated getter returns the screen's own list object, so edits made through it change
     * the screen's pages directly.
     */
    @Accessor("pages")
    List<String> peldalio$getPages();

    @Accessor("currentPage")
    void peldalio$setCurrentPage(int page);

    @Accessor("hand")
    InteractionHand peldalio$getHand();

    @Invoker("updatePageContent")
    void peldalio$invokeUpdatePageContent();

    @Invoker("updateButtonVisibility")
    void peldalio$invokeUpdateButtonVisibility();

    @Invoker("updateLocalCopy")
    void peldalio$invokeUpdateLocalCopy();
}

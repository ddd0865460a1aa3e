/*
 * Links a book screen's page contents to the item stack they came from, so the extractor can later
 * read that stack's title and author.
 */
package com.peldalio.client;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public final class TrackedBookContentsRegistry {
    /**
     * Weak keys let an entry disappear once its contents object is no longer referenced elsewhere,
     * and the synchronized wrapper guards access from more than one thread.
     */
    private static final Map<BookViewScreen.BookAccess, ItemStack> CONTENTS_TO_STACK =
            Collections.synchronizedMap(new WeakHashMap<>());

    private TrackedBookContentsRegistry() {
    }

    public static void track(BookViewScreen.BookAccess contents, ItemStack stack) {
        // Stacks are copied both when stored and when returned, so no caller can change a stored
        // stack.
        CONTENTS_TO_STACK.put(contents, stack.copy());
    }

    @Nullable
    public static ItemStack get(BookViewScreen.BookAccess contents) {
        ItemStack stack = CONTENTS_TO_STACK.get(contents);
        return stack == null ? null : stack.copy();
    }
}

// Stand-in for Minecraft's item stack. Its only items are books, told apart by their content
// component, so a stack with no component is empty.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack();

    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return (T) components.get(type);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.put(type, value);
    }

    public boolean isEmpty() {
        return components.isEmpty();
    }

    public ItemStack copy() {
        ItemStack copy = new ItemStack();
        copy.components.putAll(components);
        return copy;
    }
}

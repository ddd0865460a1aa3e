// Stand-in for Minecraft's data component type: a key whose values are of type T.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}

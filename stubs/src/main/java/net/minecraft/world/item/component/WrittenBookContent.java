// Stand-in for Minecraft's signed book content.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.network.Filterable;

/**
 * Lacks the game's generation and resolved fields.
 */
public record WrittenBookContent(Filterable<String> title, String author, List<Filterable<Component>> pages) {
    public List<Component> getPages(boolean filterEnabled) {
        return pages.stream().map(page -> page.get(filterEnabled)).toList();
    }
}

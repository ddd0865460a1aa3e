// Stand-in for Minecraft's Book and Quill content.
package net.minecraft.world.item.component;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.server.network.Filterable;

/**
 * Gives each page, filtered when asked.
 */
public record WritableBookContent(List<Filterable<String>> pages) {
    public Stream<String> getPages(boolean filterEnabled) {
        return pages.stream().map(page -> page.get(filterEnabled));
    }
}

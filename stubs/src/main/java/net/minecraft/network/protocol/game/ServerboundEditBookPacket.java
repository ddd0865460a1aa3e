// Stand-in for Minecraft's book edit packet: the inventory slot, the pages and, to sign, a title.
package net.minecraft.network.protocol.game;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.protocol.Packet;

public record ServerboundEditBookPacket(int slot, List<String> pages, Optional<String> title) implements Packet {
}

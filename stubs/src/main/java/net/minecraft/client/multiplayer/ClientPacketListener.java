// Stand-in for the client's connection: in place of the game's server, it keeps and prints each
// packet sent.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;

public class ClientPacketListener {
    private final List<Packet> sent = new ArrayList<>();

    public void send(Packet packet) {
        sent.add(packet);
        System.out.println("[packet] " + packet);
    }

    public List<Packet> sent() {
        return sent;
    }
}

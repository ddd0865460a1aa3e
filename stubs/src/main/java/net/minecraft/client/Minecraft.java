// Stand-in for Minecraft's client: holds only what the mod and the stand-in's start use.
package net.minecraft.client;

import java.io.File;

import net.fabricmc.loader.impl.launch.LoaderAgent;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static Minecraft instance;

    public final Gui gui = new Gui();
    public KeyboardHandler keyboardHandler = new KeyboardHandler();
    public final File gameDirectory;
    public Player player;
    private ClientPacketListener connection;

    /**
     * Becomes the instance, then runs each mod's client entrypoint, as the loader does while the
     * game starts.
     */
    public Minecraft(File gameDirectory) {
        this.gameDirectory = gameDirectory;
        instance = this;
        LoaderAgent.initializeClients();
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public void setConnection(ClientPacketListener connection) {
        this.connection = connection;
    }
}

/*
 * Builds a fresh client for each test: a Minecraft rooted in a JUnit temporary directory, a player
 * and a ClientPacketListener whose sent packets the import tests read. Helpers make book items,
 * open screens through client.gui and send F8 key events. Other helpers read back the clipboard,
 * the newest toast and the export folder. A test opens a screen before press, because press sends
 * the key to whatever screen client.gui holds.
 */
package com.peldalio;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.client.gui.screens.inventory.BookEditScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WritableBookContent;
import net.minecraft.world.item.component.WrittenBookContent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

/**
 * Starts the stand-in game in a temporary game directory, with a player joined to a server.
 */
abstract class GameTestBase {
    /**
     * JUnit gives each test a new empty directory, so exports from one test never appear in
     * another.
     */
    @TempDir
    Path gameDirectory;
    Minecraft client;
    Player player;
    ClientPacketListener connection;

    @BeforeEach
    void startGame() {
        // Constructing Minecraft also sets it as the instance and runs each mod's client
        // entrypoint.
        client = new Minecraft(gameDirectory.toFile());
        player = new Player();
        client.player = player;
        connection = new ClientPacketListener();
        client.setConnection(connection);
    }

    static ItemStack writable(String... pages) {
        ItemStack book = new ItemStack();
        book.set(DataComponents.WRITABLE_BOOK_CONTENT,
                new WritableBookContent(Stream.of(pages).map(Filterable::passThrough).toList()));
        return book;
    }

    static ItemStack signed(String title, String author, String... pages) {
        ItemStack book = new ItemStack();
        book.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(Filterable.passThrough(title), author,
                Stream.of(pages).map(page -> Filterable.passThrough(Component.literal(page))).toList()));
        return book;
    }

    static List<String> pages(ItemStack book) {
        // Reads the raw pages, with filtering off. A book without writable content gives a
        // NullPointerException here.
        return book.get(DataComponents.WRITABLE_BOOK_CONTENT).getPages(false).toList();
    }

    void open(Screen screen) {
        client.gui.setScreen(screen);
    }

    /**
     * Puts the Book and Quill in the hand and opens it, as using it does.
     */
    BookEditScreen openBookAndQuill(ItemStack book, InteractionHand hand) {
        // The book goes into the given hand before the screen opens. The import tests expect the
        // edit packet's slot to follow that hand.
        player.setItemInHand(hand, book);
        BookEditScreen screen = new BookEditScreen(player, book, hand, book.get(DataComponents.WRITABLE_BOOK_CONTENT));
        open(screen);
        return screen;
    }

    boolean press(boolean shift) {
        // With shift held this sends Shift+F8, which imports. Without shift it sends plain F8,
        // which exports.
        return client.gui.screen().keyPressed(new KeyEvent(GLFW.GLFW_KEY_F8, shift ? GLFW.GLFW_MOD_SHIFT : 0));
    }

    String clipboard() {
        return client.keyboardHandler.getClipboard();
    }

    String lastToast() {
        List<SystemToast> toasts = client.gui.toastManager().toasts();
        // The newest toast is the last one in the list. If no toast was shown, get(-1) throws.
        SystemToast toast = toasts.get(toasts.size() - 1);
        // Builds "title: description", the form the tests compare against.
        return toast.title().getString() + ": " + toast.description().getString();
    }

    List<Path> exports() throws IOException {
        Path directory = gameDirectory.resolve("book-extractor").resolve("exports");
        // Before the first export the folder does not exist. An empty list is returned here, where
        // Files.list would throw.
        if (!Files.isDirectory(directory)) {
            return List.of();
        }
        // try-with-resources closes the directory stream. Sorting by name gives a stable order, so
        // tests can index the result.
        try (Stream<Path> files = Files.list(directory)) {
            return files.sorted().toList();
        }
    }
}

// Stand-in for Minecraft's start: it creates the game, joins it to a stand-in server and plays the
// player's part from standard input, one command a line (see the README).
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.BookEditScreen;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.client.gui.screens.inventory.LecternScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.LecternMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WritableBookContent;
import net.minecraft.world.item.component.WrittenBookContent;

import org.lwjgl.glfw.GLFW;

/**
 * Unlike the game's entry point, which launches the game from its options, this one takes only a
 * run folder (first argument, else "run") and then runs one command per standard input line:
 * signed or writable put a book in a hand, use and lectern open a screen on it, press sends an
 * F-key event to the open screen, clipboard loads a file and close clears the screen; a failing
 * line prints an error and the loop goes on.
 */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws IOException {
        Minecraft client = new Minecraft(new File(args.length > 0 ? args[0] : "run"));
        Player player = new Player();
        client.player = player;
        client.setConnection(new ClientPacketListener());

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = input.readLine()) != null) {
            String[] words = line.trim().split(" ", 3);
            if (words[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + line.trim());
            try {
                run(client, player, words);
            } catch (RuntimeException | IOException exception) {
                System.out.println("error: " + exception);
            }
        }
    }

    private static void run(Minecraft client, Player player, String[] words) throws IOException {
        switch (words[0]) {
            case "signed" -> {
                // signed <main|off> <title>|<author>|<page>|<page>...
                List<String> fields = splitFields(words[2]);
                ItemStack book = new ItemStack();
                book.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(
                        Filterable.passThrough(fields.get(0)),
                        fields.get(1),
                        fields.subList(2, fields.size()).stream().map(page -> Filterable.passThrough(Component.literal(page))).toList()));
                player.setItemInHand(hand(words[1]), book);
            }
            case "writable" -> {
                // writable <main|off> <page>|<page>...
                ItemStack book = new ItemStack();
                book.set(DataComponents.WRITABLE_BOOK_CONTENT, new WritableBookContent(
                        splitFields(words[2]).stream().map(Filterable::passThrough).toList()));
                player.setItemInHand(hand(words[1]), book);
            }
            case "use" -> {
                InteractionHand hand = hand(words[1]);
                ItemStack book = player.getItemInHand(hand);
                WritableBookContent writable = book.get(DataComponents.WRITABLE_BOOK_CONTENT);
                client.gui.setScreen(writable != null
                        ? new BookEditScreen(player, book, hand, writable)
                        : new BookViewScreen(BookViewScreen.BookAccess.fromItem(book)));
            }
            case "lectern" -> {
                InteractionHand hand = hand(words[1]);
                LecternMenu menu = new LecternMenu(player.getItemInHand(hand));
                player.setItemInHand(hand, ItemStack.EMPTY);
                client.gui.setScreen(new LecternScreen(menu));
            }
            case "press" -> {
                // press [shift] F<n>
                boolean shift = words[1].equalsIgnoreCase("shift");
                String key = shift ? words[2] : words[1];
                int keyCode = GLFW.GLFW_KEY_F1 + Integer.parseInt(key.substring(1)) - 1;
                client.gui.screen().keyPressed(new KeyEvent(keyCode, shift ? GLFW.GLFW_MOD_SHIFT : 0));
            }
            case "clipboard" -> client.keyboardHandler.setClipboard(Files.readString(Path.of(words[1])));
            case "close" -> client.gui.setScreen(null);
            default -> System.out.println("unknown command: " + words[0]);
        }
    }

    private static InteractionHand hand(String name) {
        return name.equals("off") ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
    }

    /**
     * Fields are separated by "|"; "\n" in a field is a line break.
     */
    private static List<String> splitFields(String text) {
        return Arrays.stream(text.split("\\|", -1)).map(field -> field.replace("\\n", "\n")).toList();
    }
}

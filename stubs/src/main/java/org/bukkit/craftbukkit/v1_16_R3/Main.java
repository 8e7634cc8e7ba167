/* The console: starts the stand-in server in the current folder with NotDuels, and plays the host. It reads lines from
 * standard input and prints what players and the console are told. Options: --newest VERSION (the version that the
 * loopback stand-in of SpigotMC's update API serves; without it, nothing answers the update check) and
 * --without PLUGIN[,PLUGIN] (stand-in plugins to leave out: Vault, Essentials, PlaceholderAPI). */
package org.bukkit.craftbukkit.v1_16_R3;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.clip.placeholderapi.PlaceholderAPIPlugin;

import net.milkbowl.vault.economy.Economy;

import com.earth2me.essentials.Essentials;
import com.earth2me.essentials.User;

import org.bukkit.Material;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;
import org.spigotmc.UpdateApi;

public final class Main {
    /** The setting that NotDuels' UpdateChecker reads for the update API's address. */
    public static final String UPDATE_API_PROPERTY = "notduels.updateApi";
    private static final String USAGE = "lines: join NAME | quit NAME | NAME /command args | /command args | give NAME MATERIAL [SLOT]"
            + " | click NAME SLOT | left|right NAME X Y Z | damage NAME AMOUNT | wait TICKS | money NAME AMOUNT | afk NAME"
            + " | deop NAME | papi NAME TEXT";

    private final CraftServer server;

    public Main(CraftServer server) {
        this.server = server;
    }

    /**
     * Unlike CraftBukkit's Main, which parses its options with jopt-simple and boots a Minecraft
     * server, this entry point reads only flag and value pairs, skips unknown flags and an
     * unpaired last argument, and then runs the console loop until standard input ends.
     */
    public static void main(String[] args) throws Exception {
        String newest = null;
        Set<String> without = new HashSet<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--newest")) {
                newest = args[i + 1];
            } else if (args[i].equals("--without")) {
                without.addAll(List.of(args[i + 1].split(",")));
            }
        }
        UpdateApi api = newest == null ? null : new UpdateApi("75501", newest);
        System.setProperty(UPDATE_API_PROPERTY, api != null ? api.url() : silentUrl());

        CraftServer server = new CraftServer(System.out);
        server.start(without);
        pause(1000);
        System.out.println("Console ready; " + USAGE);
        Main console = new Main(server);
        boolean echo = System.console() == null;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (echo && !line.isBlank()) {
                System.out.println("> " + line);
            }
            console.run(line.trim());
        }
        if (api != null) {
            api.stop();
        }
        System.exit(0);
    }

    /** A loopback address where nothing listens. */
    private static String silentUrl() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/legacy/update.php?resource=";
        }
    }

    /** Carries out one console line. */
    public void run(String line) {
        if (line.isEmpty() || line.startsWith("#")) {
            return;
        }
        if (line.startsWith("/")) {
            server.dispatch(server.getConsoleSender(), line);
            return;
        }
        String[] w = line.split(" +");
        try {
            if (w[0].equals("join")) {
                server.join(w[1]);
                return;
            }
            if (w[0].equals("wait")) {
                for (int i = Integer.parseInt(w[1]); i > 0; i--) {
                    server.tick(1);
                    pause(50);
                }
                return;
            }
            CraftPlayer p = server.getPlayerExact(w[0]);
            if (p != null && w.length > 1 && w[1].startsWith("/")) {
                p.chat(line.substring(w[0].length()).trim());
                return;
            }
            p = w.length > 1 ? server.getPlayerExact(w[1]) : null;
            if (p == null) {
                System.out.println(w.length < 2 ? USAGE : "No player " + (w[1].startsWith("/") ? w[0] : w[1]) + " online");
                return;
            }
            switch (w[0]) {
                case "quit" -> server.quit(p);
                case "give" -> give(p, w);
                case "click" -> server.click(p, Integer.parseInt(w[2]));
                case "left", "right" -> server.interact(p, w[0].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK,
                        Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
                case "damage" -> server.damage(p, Double.parseDouble(w[2]));
                case "money" -> {
                    Economy eco = server.getServicesManager().getRegistration(Economy.class).getProvider();
                    eco.depositPlayer(p, Double.parseDouble(w[2]));
                    System.out.println(p.getName() + " has " + eco.getBalance(p));
                }
                case "afk" -> {
                    User user = ((Essentials) server.getPluginManager().getPlugin("Essentials")).getUser(p);
                    user.setAfk(!user.isAfk());
                    System.out.println(p.getName() + (user.isAfk() ? " is now AFK" : " is no longer AFK"));
                }
                case "deop" -> p.setOp(false);
                case "papi" -> System.out.println(((PlaceholderAPIPlugin) server.getPluginManager().getPlugin("PlaceholderAPI"))
                        .setPlaceholders(p, line.substring(line.indexOf(w[1]) + w[1].length()).trim()));
                default -> System.out.println(USAGE);
            }
        } catch (RuntimeException e) {
            System.out.println(USAGE + " (" + e + ")");
        }
    }

    /** Lets real time pass, so that the plugin's own threads (the update check) answer as on a server. */
    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void give(CraftPlayer p, String[] w) {
        Material material = Material.matchMaterial(w[2]);
        if (material == null) {
            System.out.println("Unknown material " + w[2]);
            return;
        }
        int slot = w.length > 3 ? Integer.parseInt(w[3]) : p.getInventory().firstEmpty();
        p.getInventory().setItem(slot, new ItemStack(material));
    }
}

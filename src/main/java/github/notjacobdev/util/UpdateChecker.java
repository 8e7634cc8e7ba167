/*
 * init pairs the plugin with a SpigotMC resource id. requestUpdateCheck reads the plugin's own
 * version on the calling thread and then, on CompletableFuture's default executor, fetches the
 * first line of the API's answer. That line is compared with the plugin's version by compare.
 * Every IOException or RuntimeException, from a failed connection to an empty answer, is turned
 * into COULD_NOT_CONNECT inside the task, so the future does not complete exceptionally.
 */
package github.notjacobdev.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks SpigotMC's update API for the newest version of a resource and compares it with the plugin's.
 * The API's address is the system property {@value #API_PROPERTY}, SpigotMC's by default.
 */
public final class UpdateChecker {
    public static final String API_PROPERTY = "notduels.updateApi";
    private static final String SPIGOT_API = "https://api.spigotmc.org/legacy/update.php?resource=";

    private final JavaPlugin plugin;
    private final int resourceId;

    private UpdateChecker(JavaPlugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    public static UpdateChecker init(JavaPlugin plugin, int resourceId) {
        return new UpdateChecker(plugin, resourceId);
    }

    /**
     * @return a future that always completes with a result, COULD_NOT_CONNECT when no answer came
     */
    public CompletableFuture<UpdateResult> requestUpdateCheck() {
        String current = plugin.getDescription().getVersion();
        return CompletableFuture.supplyAsync(() -> {
            try {
                // The property is read on every call, and the resource id is appended straight
                // after its value, so a custom address must end ready for it, as the default does
                // with resource=.
                HttpURLConnection con = (HttpURLConnection) new URL(System.getProperty(API_PROPERTY, SPIGOT_API) + resourceId).openConnection();
                // Five-second limits on connecting and reading stop a silent server from holding
                // the worker thread indefinitely.
                con.setConnectTimeout(5000);
                con.setReadTimeout(5000);
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8))) {
                    // Only the first line counts; an empty body makes readLine return null, and
                    // the resulting NullPointerException lands in the catch below.
                    String newest = reader.readLine().trim();
                    return new UpdateResult(compare(newest, current) > 0 ? UpdateReason.NEW_UPDATE : UpdateReason.UP_TO_DATE, newest);
                }
            } catch (IOException | RuntimeException e) {
                // On failure the plugin's own version is reported as the newest.
                return new UpdateResult(UpdateReason.COULD_NOT_CONNECT, current);
            }
        });
    }

    /**
     * Compares dotted versions number by number ("1.10" is newer than "1.9")
     */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        // Missing parts count as 0, so 1.2 and 1.2.0 are equal; comparing 1.10 with 1.9 stops at
        // the second part with 10 > 9.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? number(x[i]) : 0, i < y.length ? number(y[i]) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int number(String part) {
        // Keeps only the leading digits: 3-SNAPSHOT gives 3 and b2 gives 0. A digit run too long
        // for an int throws NumberFormatException, which requestUpdateCheck catches.
        String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    public enum UpdateReason {
        NEW_UPDATE, UP_TO_DATE, COULD_NOT_CONNECT
    }

    public static final class UpdateResult {
        private final UpdateReason reason;
        private final String newestVersion;

        private UpdateResult(UpdateReason reason, String newestVersion) {
            this.reason = reason;
            this.newestVersion = newestVersion;
        }

        public UpdateReason getReason() {
            return reason;
        }

        public String getNewestVersion() {
            return newestVersion;
        }
    }
}

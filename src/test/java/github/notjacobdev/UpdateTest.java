/*
 * Runs the plugin's update check against a local update API that serves a chosen version, or
 * against a port where nothing is expected to answer, and checks the text of /checkversion, its -v
 * form and a bad flag: a newer version is reported as an update, the same version as up to date,
 * and no answer as a connection error.
 */
package github.notjacobdev;

import static org.junit.jupiter.api.Assertions.assertTrue;

import github.notjacobdev.util.UpdateChecker;

import org.bukkit.craftbukkit.v1_16_R3.CraftPlayer;
import org.junit.jupiter.api.Test;
import org.spigotmc.UpdateApi;

class UpdateTest extends ServerTest {

    /** What /checkversion and /cv -v say when the update API serves that version (null: nothing answers). */
    String checkversion(String newest) throws Exception {
        UpdateApi api = newest == null ? null : new UpdateApi("75501", newest);
        // With no API the checker is pointed at a local URL on freePort(), where nothing answers.
        System.setProperty(UpdateChecker.API_PROPERTY, api != null ? api.url() : "http://127.0.0.1:" + freePort() + "/legacy/update.php?resource=");
        try {
            start();
            // Polls at most 100 times, 100 ms apart, so about 10 seconds, until getUpdateReason is
            // set, before asking.
            for (int i = 0; i < 100 && plugin.getUpdateReason() == null; i++) {
                Thread.sleep(100);
            }
            CraftPlayer alice = server.join("Alice");
            return run(alice, "/checkversion") + "\n" + run(alice, "/cv -v") + "\n" + run(alice, "/cv x");
        } finally {
            // Stopped in finally so the API is shut down even when start or a command throws.
            if (api != null) {
                api.stop();
            }
        }
    }

    @Test
    void aNewerVersionIsAnUpdate() throws Exception {
        String said = checkversion("1.0.10");
        assertTrue(said.contains("There are updates available!\nYour version: 1.0.0\nLatest version: 1.0.10"), said);
        assertTrue(said.contains("UPDATE_REASON: NEW_UPDATE | CURRENT_VERSION: 1.0.0 | SPIGOT_VERSION: 1.0.10"), said);
    }

    @Test
    void theSameVersionIsUpToDate() throws Exception {
        String said = checkversion("1.0.0");
        assertTrue(said.startsWith("NotDuels is up to date!"), said);
        assertTrue(said.contains("[DUELS] Invalid usage! Usage: /checkversion (-v)"), said);
    }

    @Test
    void noAnswerIsAnError() throws Exception {
        String said = checkversion(null);
        assertTrue(said.startsWith("Update Checker error! UPDATE_REASON: COULD_NOT_CONNECT"), said);
    }
}

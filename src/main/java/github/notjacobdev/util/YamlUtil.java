/*
 * Static YAML helpers: one appends a comment line to a file, two convert a Location to and from a
 * percent-separated string, and updateArena rewrites arena files from a nested per-coordinate
 * layout into that string layout. updateArena checks only the first listed file to decide whether
 * to convert, then rewrites every file in plugins/NotDuels/arenas. It keeps the name, corner and
 * spawn positions and drops all other top-level keys. The strings it writes use the four-field
 * form that LocFromSerial reads.
 */
package github.notjacobdev.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;

public final class YamlUtil {
    private YamlUtil() {
        throw new UnsupportedOperationException();
    }

    /**
     * @param f       the file to add the comment to
     * @param comment the comment to add
     */
    public static void addComment(File f, String comment) {
        try {
            // Opens the file in append mode, so the comment is added after any existing content,
            // preceded by an empty line.
            FileWriter fw = new FileWriter(f, true);
            BufferedWriter w = new BufferedWriter(fw);
            w.newLine();
            w.write("# " + comment);
            w.newLine();
            w.flush();
            w.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Produces world%x%y%z and adds %yaw%pitch only if either angle is non-zero; for example,
     * world "arena" at (1.5, 64.0, -3.0) with yaw 90 and pitch 0 gives
     * "arena%1.5%64.0%-3.0%90.0%0.0".
     */
    public static String LocationSerializer(Location loc) {
        StringBuilder sb = new StringBuilder();
        // The location must have a world, and the world name must not contain % or the string will
        // not split back into the right fields.
        sb.append(loc.getWorld().getName());
        sb.append("%");
        sb.append(loc.getX());
        sb.append("%");
        sb.append(loc.getY());
        sb.append("%");
        sb.append(loc.getZ());
        if (loc.getYaw() != 0 || loc.getPitch() != 0) {
            sb.append("%");
            sb.append(loc.getYaw());
            sb.append("%");
            sb.append(loc.getPitch());
        }
        return sb.toString();
    }

    public static Location LocFromSerial(String serial) {
        // Six fields restore yaw and pitch; any other count uses only the first four and default
        // angles, and fewer than four throws ArrayIndexOutOfBoundsException.
        String[] strings = serial.split("%");
        // Bukkit.getWorld returns null for a world that is not loaded, so the returned location
        // can have a null world.
        World world = Bukkit.getWorld(strings[0]);
        double X = Double.parseDouble(strings[1]);
        double Y = Double.parseDouble(strings[2]);
        double Z = Double.parseDouble(strings[3]);
        if (strings.length == 6) {
            float Yaw = Float.parseFloat(strings[4]);
            float Pitch = Float.parseFloat(strings[5]);
            return new Location(world, X, Y, Z, Yaw, Pitch);
        } else {
            return new Location(world, X, Y, Z);
        }
    }

    public static void updateArena() {
        // listFiles returns null if the arenas directory is missing, and requireNonNull then
        // throws NullPointerException.
        if (Objects.requireNonNull(new File("plugins/NotDuels/arenas/").listFiles()).length > 0) {
            File eg = Objects.requireNonNull(new File("plugins/NotDuels/arenas/").listFiles())[0];
            YamlConfiguration ymleg = YamlConfiguration.loadConfiguration(eg);
            // A topCorner section in the first listed file is treated as the sign that the
            // directory uses the nested layout; a file already converted stores topCorner as a
            // string, so its section lookup returns null.
            if (ymleg.getConfigurationSection("topCorner") != null) {
                for (File f : Objects.requireNonNull(new File("plugins/NotDuels/arenas").listFiles())) {
                    try {
                        YamlConfiguration yml = YamlConfiguration.loadConfiguration(f);
                        String name = yml.getString("name");
                        // All values are read before the keys are cleared, because after clearing
                        // getString would return null and getDouble 0.0.
                        Object[] topCorner = {yml.getString("topCorner.W"), yml.getDouble("topCorner.X"), yml.getDouble("topCorner.Y"), yml.getDouble("topCorner.Z")};
                        Object[] botCorner = {yml.getString("botCorner.W"), yml.getDouble("botCorner.X"), yml.getDouble("botCorner.Y"), yml.getDouble("botCorner.Z")};
                        //extra data
                        List<Object> spawnOne = new ArrayList<Object>();
                        List<Object> spawnTwo = new ArrayList<Object>();
                        // Only spawnOne's presence is checked; spawnTwo is read on the same
                        // branch.
                        if (yml.getConfigurationSection("spawnOne") != null) {
                            spawnOne.add(yml.getString("spawnOne.W"));
                            spawnOne.add(yml.getDouble("spawnOne.X"));
                            spawnOne.add(yml.getDouble("spawnOne.Y"));
                            spawnOne.add(yml.getDouble("spawnOne.Z"));

                            spawnTwo.add(yml.getString("spawnTwo.W"));
                            spawnTwo.add(yml.getDouble("spawnTwo.X"));
                            spawnTwo.add(yml.getDouble("spawnTwo.Y"));
                            spawnTwo.add(yml.getDouble("spawnTwo.Z"));
                            // Setting a top-level key to null removes it, so only the keys set
                            // again below remain in the saved file.
                            for (String s : yml.getKeys(false)) {
                                yml.set(s, null);
                            }
                            yml.set("name", name);
                            // Doubles are joined as text; for example, W "arena" with 10, 64 and
                            // -5 becomes "arena%10.0%64.0%-5.0".
                            yml.set("topCorner", topCorner[0] + "%" + topCorner[1] + "%" + topCorner[2] + "%" + topCorner[3]);
                            yml.set("botCorner", botCorner[0] + "%" + botCorner[1] + "%" + botCorner[2] + "%" + botCorner[3]);
                            yml.set("spawnOne", spawnOne.get(0) + "%" + spawnOne.get(1) + "%" + spawnOne.get(2) + "%" + spawnOne.get(3));
                            yml.set("spawnTwo", spawnTwo.get(0) + "%" + spawnTwo.get(1) + "%" + spawnTwo.get(2) + "%" + spawnTwo.get(3));
                        } else {
                            for (String s : yml.getKeys(false)) {
                                yml.set(s, null);
                            }
                            yml.set("name", name);
                            yml.set("topCorner", topCorner[0] + "%" + topCorner[1] + "%" + topCorner[2] + "%" + topCorner[3]);
                            yml.set("botCorner", botCorner[0] + "%" + botCorner[1] + "%" + botCorner[2] + "%" + botCorner[3]);
                        }
                        yml.save(f);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}

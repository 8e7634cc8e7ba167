/*
 * Static helpers that check collection sizes, convert between lists and arrays, add several values
 * to a list, and map players to their names.
 */
package github.notjacobdev.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;

public final class CollectionUtil {

    private CollectionUtil() {
        throw new UnsupportedOperationException();
    }

    public static boolean hasValue(Collection<?> coll) {
        return coll.size() > 0;
    }

    public static boolean hashHasValue(Map m) {
        return m.size() > 0;
    }

    @SuppressWarnings("unchecked")
    public static <V> V[] asArray(List<V> list) {
        // The array's element type is the runtime class of the first element, so an empty list
        // returns null instead of an empty array.
        V[] array = list.isEmpty() ? null : (V[]) Array.newInstance(list.get(0).getClass(), list.size());
        for (int i = 0; i < list.size(); i++) {
            array[i] = list.get(i);
        }
        return array;
    }

    public static <V> List<V> asList(V[] array) {
        // Copies into a new ArrayList so that the result can grow and shrink, which the list from
        // Arrays.asList cannot.
        return new ArrayList<>(Arrays.asList(array));
    }

    @SafeVarargs
    public static <V> void addMutli(List<V> addTo, V... values) {
        // Appends the values in their given order and allows duplicates.
        addTo.addAll(Arrays.asList(values));
    }

    public static List<String> namesFromPlayerList(List<Player> players) {
        List<String> options = new ArrayList<String>();
        for (Player p : players) {
            options.add(p.getName());
        }
        return options;
    }
}

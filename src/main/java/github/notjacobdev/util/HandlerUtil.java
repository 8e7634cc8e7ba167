/*
 * Static shortcuts into the plugin's handler registry. Each method fetches the handler for one
 * HandlerType from NotMain's plugin instance, casts it to a concrete handler class, and returns
 * either a lookup result or one of that handler's collections. Nothing is cached, so every call
 * repeats the registry lookup. The casts expect each enum constant to map to the matching handler
 * class; if it does not, a ClassCastException is thrown at the call site.
 */
package github.notjacobdev.util;

import github.notjacobdev.gui.QueueGui;
import github.notjacobdev.gui.TypeGui;
import github.notjacobdev.handlers.ArenaHandler;
import github.notjacobdev.handlers.GuiHandler;
import github.notjacobdev.handlers.HandlerType;
import github.notjacobdev.handlers.PlayerHandler;
import github.notjacobdev.handlers.PoolHandler;
import github.notjacobdev.handlers.QueryHandler;
import github.notjacobdev.handlers.Text;
import github.notjacobdev.handlers.TypeHandler;
import github.notjacobdev.main.NotMain;
import github.notjacobdev.objects.DuelArena;
import github.notjacobdev.objects.DuelQuery;
import github.notjacobdev.objects.DuelType;
import github.notjacobdev.objects.ObjectPool;
import github.notjacobdev.objects.PlayerCache;

import java.util.List;

import org.bukkit.entity.Player;

public final class HandlerUtil {
    private HandlerUtil() {
        throw new UnsupportedOperationException();
    }

    public static PlayerCache getPlayer(Player p) {
        return ((PlayerHandler) NotMain.getPlugin().getHandlers().fromEnum(HandlerType.Player))
                .getFromPlayer(p);
    }

    public static ObjectPool<DuelArena> getPool() {
        return ((PoolHandler) NotMain.getPlugin().getHandlers().fromEnum(HandlerType.Pool))
                .getArenaPool();
    }

    public static DuelArena arenaFromString(String s) {
        return ((ArenaHandler) NotMain.getPlugin().getHandlers().fromEnum(HandlerType.Arena))
                .fromString(s);
    }

    /**
     * ChatUtilities gets every configurable message through this method.
     */
    public static String textGet(String path) {
        return ((Text) NotMain.getPlugin().getHandlers().fromEnum(HandlerType.Text)).get(path);
    }

    public static DuelType getTypeString(String name) {
        return ((TypeHandler) NotMain.getPlugin().getHandlers().fromEnum(HandlerType.Type))
                .fromString(name);
    }

    /**
     * The raw cast returns the handler's own collection without copying it, so adding to the
     * result changes the handler's state.
     */
    public static List<DuelArena> getArenaMap() {
        return (List) ((ArenaHandler) NotMain.getPlugin().getHandlers().fromEnum(HandlerType.Arena)).ArenamapExternal;
    }

    public static List<DuelType> getTypeMap() {
        return (List) ((TypeHandler) NotMain.getPlugin().getHandlers().fromEnum(HandlerType.Type)).typemap;
    }

    /**
     * PlayerCache's constructor adds each new cache to this list.
     */
    public static List<PlayerCache> getPlayerMap() {
        return (List) ((PlayerHandler) NotMain.getPlugin().getHandlers().fromEnum(HandlerType.Player)).playermap;
    }

    public static List<DuelQuery> getQueryMap() {
        return (List) ((QueryHandler) NotMain.getPlugin().getHandlers().fromEnum(HandlerType.Query)).querymap;
    }

    public static QueueGui getQueueOpener(Player p) {
        return ((GuiHandler) NotMain.getPlugin().getHandlers().fromEnum(HandlerType.Gui)).getQueueOpener(p);
    }

    public static TypeGui getTypeOpener(Player p) {
        return ((GuiHandler) NotMain.getPlugin().getHandlers().fromEnum(HandlerType.Gui)).getTypeOpener(p);
    }

    /**
     * Uses the same raw cast to expose the GUI handler's type-GUI collection, and the next method
     * does the same for queue GUIs.
     */
    public static List<TypeGui> getTypeUiList() {
        return (List) ((GuiHandler) NotMain.getPlugin().getHandlers().fromEnum(HandlerType.Gui)).TGui;
    }

    public static List<QueueGui> getQueueUiList() {
        return (List) ((GuiHandler) NotMain.getPlugin().getHandlers().fromEnum(HandlerType.Gui)).QGui;
    }
}

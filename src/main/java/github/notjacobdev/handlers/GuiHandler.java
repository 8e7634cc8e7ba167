/*
 * Tracks open queue and type menus and finds a player's menu by who opened it.
 */
package github.notjacobdev.handlers;

import github.notjacobdev.gui.QueueGui;
import github.notjacobdev.gui.TypeGui;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.entity.Player;

public class GuiHandler extends Handler{
    
    public Collection<QueueGui> QGui = new ArrayList<>();
    public Collection<TypeGui> TGui = new ArrayList<>();
    
    public QueueGui getQueueOpener(Player p) {
        for(QueueGui qg : QGui) {
            if(qg.getWhoOpened().equals(p)) {
                return qg;
            }
        }
        return null;
    }
    
    /**
     * Unlike getQueueOpener, this keeps the last match. Since menus append themselves when
     * created, the newest TypeGui the player opened is returned, or null if there is none.
     */
    public TypeGui getTypeOpener(Player p) {
        TypeGui last = null;
        for(TypeGui tg : TGui) {
            if(tg.getWhoOpened().equals(p)) {
                last = tg;
            }
        }
        return last;
    }
}

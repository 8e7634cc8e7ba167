/*
 * Tracks a two-point location selection. The constructor puts the first click in slot one for a
 * left click, or in slot two for any other click type. The setters fill either slot, and bothSet
 * reports whether both slots have been set. complete is a separate flag that bothSet does not
 * read.
 */
package github.notjacobdev.objects;

import github.notjacobdev.api.IToolInstance;
import github.notjacobdev.enums.EnumClickType;
import github.notjacobdev.handlers.AbstractJson;

import org.bukkit.Location;

public class ToolInstance extends NotObject implements IToolInstance, AbstractJson {
    private Location l1;
    private Location l2;
    private boolean oneset = false, twoset = false, complete = false;

    public ToolInstance(Location loc, EnumClickType type) {
        if (type == EnumClickType.LEFT) {
            l1 = loc;
            oneset = true;
        } else {
            l2 = loc;
            twoset = true;
        }
    }

    @Override
    public String toJson() {
        return gson.toJson(this);
    }

    public void setLocation1(Location l) {
        l1 = l;
        this.oneset = true;
    }

    public void setLocation2(Location l) {
        l2 = l;
        this.twoset = true;
    }

    public Location getLocation1() {
        return l1;
    }

    public Location getLocation2() {
        return l2;
    }

    public void setComplete(boolean c) {
        complete = c;
    }

    public boolean getComplete() {
        return complete;
    }

    public boolean bothSet() {
        return oneset && twoset;
    }
}

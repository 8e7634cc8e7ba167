/* Stand-in for EssentialsX's com.earth2me.essentials.User: its AFK state. */
package com.earth2me.essentials;

public class User {
    private boolean afk;

    public boolean isAfk() {
        return afk;
    }

    public void setAfk(boolean set) {
        afk = set;
    }
}

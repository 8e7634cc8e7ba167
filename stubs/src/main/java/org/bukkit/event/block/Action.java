/* Stand-in for the Bukkit API's org.bukkit.event.block.Action: the two block clicks. */
package org.bukkit.event.block;

public enum Action {
    LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK
}

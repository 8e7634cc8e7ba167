/* Stand-in for the Bukkit API's org.bukkit.event.HandlerList: each event type names one, as Bukkit requires;
 * the stand-in PluginManager keeps the listeners themselves. */
package org.bukkit.event;

public class HandlerList {
}

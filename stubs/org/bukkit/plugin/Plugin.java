/*
 * Stand-in for the server API's Plugin: what the server runs as a plug-in loads, is enabled and
 * is disabled.
 */
package org.bukkit.plugin;

public interface Plugin {
    default void onLoad() {
    }

    default void onEnable() {
    }

    default void onDisable() {
    }
}

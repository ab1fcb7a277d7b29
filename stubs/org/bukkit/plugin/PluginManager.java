/*
 * Stand-in for the server API's PluginManager.
 */
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
    /**
     * @return the plug-in of that name, or null
     */
    Plugin getPlugin(String name);

    /**
     * From now on each event reaches the listener's @EventHandler methods, until the plug-in is
     * disabled.
     */
    void registerEvents(Listener listener, Plugin plugin);

    /**
     * Runs onEnable, unless the plug-in is enabled already.
     */
    void enablePlugin(Plugin plugin);

    /**
     * Unregisters the plug-in's listeners and runs onDisable, unless it is disabled already.
     */
    void disablePlugin(Plugin plugin);
}

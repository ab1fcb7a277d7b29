/*
 * Stand-in for the server API's Server: the parts of the host that the plug-in reaches.
 */
package org.bukkit;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public interface Server {
    PluginManager getPluginManager();

    ServicesManager getServicesManager();

    /**
     * Sends a message to everyone on the server.
     * @return how many got it
     */
    int broadcastMessage(String message);
}

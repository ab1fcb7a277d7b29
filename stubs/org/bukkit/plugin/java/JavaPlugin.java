/*
 * Stand-in for the server API's JavaPlugin: the base of a plug-in, which the server sets up with
 * init before onLoad.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

    public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
    }

    public final Server getServer() {
        return server;
    }

    public final PluginDescriptionFile getDescription() {
        return description;
    }

    public final File getDataFolder() {
        return dataFolder;
    }

    /**
     * @return a file from the plug-in's own classpath, or null
     */
    public InputStream getResource(String filename) {
        return getClass().getClassLoader().getResourceAsStream(filename);
    }

    /**
     * @return the command of that name from plugin.yml, the same one each time, or null
     */
    public PluginCommand getCommand(String name) {
        Map<String, Object> settings = description.getCommands().get(name);
        if (settings != null && !commands.containsKey(name)) {
            Object usage = settings.get("usage");
            commands.put(name, new PluginCommand(usage == null ? null : usage.toString()));
        }
        return commands.get(name);
    }
}

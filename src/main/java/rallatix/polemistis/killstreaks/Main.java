/*
 * Bukkit plugin entry point that loads config.yml, checks for a Vault economy and wires up the
 * listener and the /killstreak command. onLoad sets the static instance and fills FILES and YAMLS,
 * which KillStreaks reads through its static accessors, so it must run before any of them.
 * onEnable stops early when no economy is found; otherwise it registers handlers and then writes
 * any missing default files. onDisable rereads each existing file from disk into YAMLS before
 * saving it, so edits held only in memory are lost unless saveYamls ran first.
 */
package rallatix.polemistis.killstreaks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

import rallatix.polemistis.killstreaks.commands.KillStreakCommand;
import rallatix.polemistis.killstreaks.listeners.MainListener;

public final class Main extends JavaPlugin {
    
    static final Logger log = Logger.getLogger("Minecraft");
    
    /**
     * Plugin data files, index-matched with YAMLS.<br>
     * 0: config.yml<br>
     */
    static File[] FILES;
    
    
    
    /**
     * FileConfigurations.<br>
     * 0: config.yml<br>
     */
    static FileConfiguration[] YAMLS;
    
    /**
     * Set in onLoad; getPlugin returns null before that.
     */
    static Main plugin;
    
    PluginManager pm;
    ServicesManager sm;
    
    /**
     * Stays null when setupEconomy fails, and the plugin then disables itself.
     */
    static Economy economy;
    
    /**
     * @return current instance
     */
    public static Main getPlugin() {
        return plugin;
    }
    
    /**
     * @return server's plugin manager
     */
    public PluginManager getPM() {
        return this.pm;
    }
    
    /**
     * @return server's services manager
     */
    public ServicesManager getSM() {
        return this.sm;
    }
    
    /**
     * 
     * @return Vault's economy
     */
    public static Economy economy() { return economy; }
    
    
    @Override
    public void onLoad() {
        plugin = this;
        this.pm = getServer().getPluginManager();
        this.sm = getServer().getServicesManager();
        
        
        FILES = new File[] {
            new File(getDataFolder(), "config.yml")
        };
        YAMLS = new FileConfiguration[Main.FILES.length];
        for (int i = 0; i < FILES.length; i++) {
            // An existing config.yml is read from disk; otherwise the defaults come from the jar
            // resource of the same name. If opening the file fails, that slot of YAMLS stays null.
            if (FILES[i].exists()) {
                try {
                    YAMLS[i] = YamlConfiguration.loadConfiguration(new FileInputStream(FILES[i]));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                YAMLS[i] = YamlConfiguration.loadConfiguration(plugin.getResource(FILES[i].getName()));
            }
            
        }
    }

    @Override
    public void onEnable(){
        initialize();
        
        // Returning here skips listener and command registration and firstRun, so no default
        // config is written while Vault or an economy provider is missing.
        if (!setupEconomy()) {
            log.severe(String.format("[%s] Vault dependency not found! disabling plugin...", getDescription().getName()));
            this.pm.disablePlugin(this);
            return;
        }
        
        // setup listeners
        this.pm.registerEvents(new MainListener(), this);
        
        // setup commands
        getCommand("killstreak").setExecutor(new KillStreakCommand());
        
        // Runs last: it creates the data folder and saves YAMLS into any file not yet on disk,
        // such as defaults loaded from the jar in onLoad.
        KillStreaks.firstRun();
    }
    @Override
    public void onDisable() {
        // After the reload command this reread leaves YAMLS holding what is on disk, which is why
        // the command saves before disabling.
        for (int i = 0; i < YAMLS.length; i++) {
            if (FILES[i].exists()) {
                try {
                    YAMLS[i] = YamlConfiguration.loadConfiguration(new FileInputStream(FILES[i]));
                    YAMLS[i].save(FILES[i]);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * Initialize any needed components to plugin
     */
    private void initialize() {}
    
    // Economy
    private boolean setupEconomy() {
        // Both the Vault plugin and a registered Economy provider are needed; if either is
        // missing, onEnable disables the plugin.
        if (this.pm.getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = this.sm.getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        economy = rsp.getProvider();
        return true;
    }
    
}

/*
 * Stand-in for the game's server, with a console: it loads the plug-in that plugin.yml on the
 * classpath names, as a real server does, beside a stand-in Vault with an in-memory economy. It is
 * no game: players, deaths, effects, sounds and payments are lines typed and printed.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;

public class StandInServer implements Server, PluginManager, ServicesManager {
    private final PrintStream out;
    private final Map<String, Plugin> plugins = new HashMap<String, Plugin>();
    private final Set<Plugin> enabled = new HashSet<Plugin>();
    private final Map<Listener, Plugin> listeners = new LinkedHashMap<Listener, Plugin>();
    private final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();
    private final Map<String, Sender> senders = new LinkedHashMap<String, Sender>();
    private final Map<String, Double> balances = new HashMap<String, Double>();
    private final JavaPlugin plugin;

    /**
     * Loads the plug-in with its data folder in the server folder's plugins/, runs onLoad and
     * enables it.
     */
    public StandInServer(File folder, boolean vault, PrintStream out) throws Exception {
        this.out = out;
        senders.put("console", new Sender("console", null));
        if (vault) {
            plugins.put("Vault", new Plugin() {});
            services.put(Economy.class, (Economy) (name, amount) -> {
                double balance = balances.merge(name, amount, Double::sum);
                print(name, "deposit " + amount + ", balance " + balance);
                return new EconomyResponse(amount, balance);
            });
        }
        PluginDescriptionFile description = new PluginDescriptionFile(
                getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        new File(folder, "plugins").mkdirs();
        plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
        plugins.put(description.getName(), plugin);
        plugin.onLoad();
        enablePlugin(plugin);
    }

    /**
     * Starts in the working directory and reads console lines until "stop" or the end of input.
     */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."),
                !Arrays.asList(args).contains("--without-vault"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            if (!server.handle(line)) {
                return;
            }
        }
        server.handle("stop");
    }

    /**
     * Runs one console line.
     * @return false once the server has stopped
     */
    public boolean handle(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].equals("stop")) {
            disablePlugin(plugin);
            return false;
        }
        if (words[0].equals("join") && words.length > 1) {
            senders.put(words[1], new OnlinePlayer(words[1], Arrays.asList(words).subList(2, words.length)));
        } else if (words[0].equals("kill") && words.length > 2 && senders.get(words[2]) instanceof OnlinePlayer) {
            // A killer who is not an online player, such as "zombie", leaves the death with no killer.
            OnlinePlayer victim = (OnlinePlayer) senders.get(words[2]);
            victim.killer = senders.get(words[1]) instanceof Player ? (Player) senders.get(words[1]) : null;
            callEvent(new PlayerDeathEvent(victim));
        } else if (senders.containsKey(words[0]) && words.length > 1) {
            CommandSender sender = senders.get(words[0]);
            String label = words[1].replaceFirst("^/", "");
            PluginCommand command = plugin.getCommand(label);
            if (command == null) {
                sender.sendMessage("Unknown command: " + label);
            } else if (!enabled.contains(plugin)) {
                sender.sendMessage("Cannot run " + label + ": " + plugin.getDescription().getName() + " is disabled");
            } else {
                try {
                    command.execute(sender, label, Arrays.copyOfRange(words, 2, words.length));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    sender.sendMessage("An internal error occurred while running " + label);
                }
            }
        } else if (!words[0].isEmpty()) {
            out.println("Unknown input: " + line);
        }
        return true;
    }

    private void callEvent(Object event) {
        for (Listener listener : new ArrayList<Listener>(listeners.keySet())) {
            for (Method method : listener.getClass().getDeclaredMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.setAccessible(true);
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void print(String name, String message) {
        out.println("[" + name + "] " + message.replaceAll("\u00A7.", ""));
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public ServicesManager getServicesManager() {
        return this;
    }

    @Override
    public int broadcastMessage(String message) {
        print("broadcast", message);
        return senders.size();
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    @Override
    public void registerEvents(Listener listener, Plugin owner) {
        listeners.put(listener, owner);
    }

    @Override
    public void enablePlugin(Plugin target) {
        if (enabled.add(target)) {
            target.onEnable();
        }
    }

    @Override
    public void disablePlugin(Plugin target) {
        // Only the plug-in's listeners are dropped here; the server API's disable also cancels the
        // plug-in's scheduled tasks and unregisters its services.
        if (enabled.remove(target)) {
            listeners.values().removeIf(owner -> owner == target);
            target.onDisable();
        }
    }

    @Override
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        Object provider = services.get(service);
        return provider == null ? null : new RegisteredServiceProvider<T>(service.cast(provider));
    }

    /**
     * The console, which holds every permission (permissions null), or a player.
     */
    private class Sender implements CommandSender {
        final String name;
        final Collection<String> permissions;

        Sender(String name, Collection<String> permissions) {
            this.name = name;
            this.permissions = permissions;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean hasPermission(String permission) {
            return permissions == null || permissions.contains(permission);
        }

        @Override
        public void sendMessage(String message) {
            print(name, message);
        }
    }

    private class OnlinePlayer extends Sender implements Player {
        Player killer;

        OnlinePlayer(String name, Collection<String> permissions) {
            super(name, permissions);
        }

        @Override
        public Player getKiller() {
            return killer;
        }

        @Override
        public Location getLocation() {
            // A fixed point, unlike a real player, whose location follows where they stand.
            return new Location(0, 64, 0);
        }

        @Override
        public boolean addPotionEffect(PotionEffect effect) {
            // Nothing is applied and success is always reported, unlike a real player, who gets
            // the effect.
            print(name, "potion effect " + effect);
            return true;
        }

        @Override
        public void playSound(Location location, Sound sound, float volume, float pitch) {
            print(name, "sound " + sound + " at " + location + ", volume " + volume + ", pitch " + pitch);
        }
    }
}

/*
 * Executes /killstreak: a help or no-argument call shows the sender's current streak from
 * MainListener.streakMap and, for admins, the command list. Admins can also reload the plugin,
 * print config.yml, or set the streak, broadcast, sound and effect keys. Each set form validates
 * its arguments, writes to the shared configuration from KillStreaks.getConfig and saves it at
 * once with saveYamls, so the value survives the reread that Main.onDisable does. New values take
 * effect wherever the KillStreaks getters next read them.
 */
package rallatix.polemistis.killstreaks.commands;

import java.io.FileNotFoundException;
import java.io.FileReader;

import net.minecraft.util.org.apache.commons.io.LineIterator;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import rallatix.polemistis.killstreaks.KillStreaks;
import rallatix.polemistis.killstreaks.Main;
import rallatix.polemistis.killstreaks.Messages;
import rallatix.polemistis.killstreaks.Permissions;
import rallatix.polemistis.killstreaks.listeners.MainListener;

/**
 * Implement command /killstreak & sub-commands
 */
public class KillStreakCommand implements CommandExecutor {
    
    /**
     * Handles /killstreak and its sub-commands. A form that succeeds returns true; the others
     * return false, which Bukkit treats as a failed command and answers with the usage text from
     * plugin.yml.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Stays null for the console; the streak lines below are guarded by instanceof, so the map
        // is only looked up for players.
        Player player = null;
        if (sender instanceof Player) {
            player = (Player) sender;
        }
        
        // Only this exact label is matched, ignoring case; a call under any other label falls
        // through to return false.
        if (label.equalsIgnoreCase("killstreak")) {
            if (args.length == 0 || (args.length > 0 && args[0].equalsIgnoreCase("help"))) {
                // The admin permission is checked first, so a sender with both permissions gets
                // the full help, and one with neither gets no message and reaches return false.
                if (sender.hasPermission(Permissions.ADMIN)) {
                    sender.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "~~~~~~~~~~~~~~" + ChatColor.DARK_RED + ChatColor.BOLD + "Kill Streaks" + ChatColor.RED + ChatColor.BOLD + "~~~~~~~~~~~~~~");
                    if (sender instanceof Player) {
                        // A player with no entry in streakMap is shown 0.
                        sender.sendMessage(ChatColor.LIGHT_PURPLE + "Your Current Killstreak: " + ChatColor.DARK_PURPLE + (MainListener.streakMap.containsKey(player) ? MainListener.streakMap.get(player) : 0));
                    }
                    sender.sendMessage(ChatColor.LIGHT_PURPLE + "/killstreak set streak <int>");
                    sender.sendMessage(ChatColor.LIGHT_PURPLE + "/killstreak set effect <potioneffect> <duration> (level)");
                    sender.sendMessage(ChatColor.LIGHT_PURPLE + "/killstreak set broadcast <true/false>");
                    sender.sendMessage(ChatColor.LIGHT_PURPLE + "/killstreak set sound <sound_type>");
                    sender.sendMessage(ChatColor.LIGHT_PURPLE + "/killstreak print");
                    sender.sendMessage(ChatColor.LIGHT_PURPLE + "/killstreak reload");
                    sender.sendMessage(String.format(ChatColor.DARK_GRAY + "Version: " + ChatColor.GRAY + "%s", Main.getPlugin().getDescription().getVersion()));
                    sender.sendMessage(String.format(ChatColor.DARK_GRAY + "Authors: " + ChatColor.GRAY + "%s", Main.getPlugin().getDescription().getAuthors()));
                    return true;
                } else if (sender.hasPermission(Permissions.USER)) {
                    if (sender instanceof Player) {
                        sender.sendMessage(ChatColor.LIGHT_PURPLE + "Your Current Killstreak: " + (MainListener.streakMap.containsKey(player) ? MainListener.streakMap.get(player) : 0));
                    }
                    return true;
                }
            } else if (sender.hasPermission(Permissions.ADMIN)) {
                if (args[0].equalsIgnoreCase("reload")) {
                    // Saving first keeps changes held in memory, since disabling rereads each file
                    // from disk into YAMLS before saving it.
                    KillStreaks.saveYamls();
                    Main.getPlugin().getPM().disablePlugin(Main.getPlugin());
                    Main.getPlugin().getPM().enablePlugin(Main.getPlugin());
                    sender.sendMessage(String.format("%s[%s] %sreloaded plugin", ChatColor.RED, Main.getPlugin().getDescription().getName(), ChatColor.GREEN));
                    return true;
                } else if (args[0].equalsIgnoreCase("print")) {
                    LineIterator iterator = null;
                    try {
                        // If config.yml is missing, the stack trace is printed, iterator stays
                        // null, nothing is sent and the command returns false.
                        iterator = new LineIterator(new FileReader(KillStreaks.getConfigFile()));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    while (iterator != null && iterator.hasNext()) {
                        sender.sendMessage(ChatColor.LIGHT_PURPLE + iterator.nextLine());
                    }
                    // closeQuietly accepts null and also closes the underlying FileReader.
                    LineIterator.closeQuietly(iterator);
                    return iterator != null;
                } else if (args[0].equalsIgnoreCase("set")) {
                    // args holds the subcommand, key and value, so set streak 5 gives a length of
                    // 3; with fewer arguments the sender gets a not-enough-arguments message.
                    if (args.length > 2) {
                        String validSounds = "";
                        if (args[1].equalsIgnoreCase("sound")) {
                            String type_arg = args[2];
                            String result = null;
                            // validSounds gathers each name checked and is cleared on a match, so
                            // the list is shown only when nothing matched. result keeps the
                            // caller's casing; getSoundType upper-cases it on read.
                            for (int i = 0; i < Sound.values().length; i++) {
                                validSounds+= Sound.values()[i].name() + ", ";
                                if (Sound.values()[i].name().equalsIgnoreCase(type_arg)) {
                                    result = type_arg;
                                    validSounds = "";
                                    break;
                                }
                            }
                            if (result != null) {
                                KillStreaks.getConfig().set("sound settings.type", result);
                                KillStreaks.saveYamls();
                            }
                            sender.sendMessage(result == null ? ChatColor.RED + "Invalid sound type! valid sound types: " + validSounds : ChatColor.LIGHT_PURPLE + String.format("Set streak sound type to %s", result));
                            return result != null;
                        }
                        if (args[1].equalsIgnoreCase("broadcast")) {
                            // Any text other than true or false, in any case, is refused with the
                            // usage line, so the stored value is always a boolean.
                            if (args[2].equalsIgnoreCase("true") || args[2].equalsIgnoreCase("false")) {
                                KillStreaks.getConfig().set("broadcast", Boolean.parseBoolean(args[2].toLowerCase()));
                                KillStreaks.saveYamls();
                                sender.sendMessage(ChatColor.LIGHT_PURPLE + String.format("Set broadcast to %s", args[2].toLowerCase()));
                                return true;
                            } else {
                                sender.sendMessage(ChatColor.RED + "/killstreak set broadcast <true/false>");
                            }
                            
                            return false;
                        }
                        if (args[1].equalsIgnoreCase("streak")) {
                            // isIntParsable accepts only plain digits within int range, so
                            // parseInt below cannot throw; 5 is stored, while -5 or 3.5 are
                            // refused.
                            if (new Messages(args[2]).isIntParsable()) {
                                KillStreaks.getConfig().set("streak", Integer.parseInt(args[2]));
                                KillStreaks.saveYamls();
                                sender.sendMessage(ChatColor.LIGHT_PURPLE + String.format("Set streak value to %s", args[2]));
                                return true;
                            } else {
                                sender.sendMessage(ChatColor.RED + "/killstreak set streak <int>");
                            }
                            
                            return false;
                        }
                        if (args[1].equalsIgnoreCase("effect")) {
                            if (args.length > 3) {
                                // The effect name must match a PotionEffectType name, ignoring
                                // case, and the duration must be a plain non-negative int.
                                if (new Messages(args[2]).isPotionParsable() && new Messages(args[3]).isIntParsable()) {
                                    // The level defaults to 1 when it is left out or is not an
                                    // int. The duration is stored in seconds and
                                    // getEffectDuration converts it to ticks.
                                    int level = 1;
                                    if (args.length > 4 && new Messages(args[4]).isIntParsable()) {
                                        level = Integer.parseInt(args[4]);
                                    }
                                    // Stored in lower case; getEffectType upper-cases it for the
                                    // lookup. For set effect speed 10, the config gets speed,
                                    // level 1 and duration 10, which getEffectDuration returns as
                                    // 200 ticks. No confirmation message is sent on success.
                                    KillStreaks.getConfig().set("effect.type", args[2].toLowerCase().trim());
                                    KillStreaks.getConfig().set("effect.level", level);
                                    KillStreaks.getConfig().set("effect.duration", Integer.parseInt(args[3]));
                                    KillStreaks.saveYamls();
                                    return true;
                                } else {
                                    sender.sendMessage(ChatColor.RED + "/killstreak set effect <potioneffect> <duration> (level)");
                                }
                            } else {
                                sender.sendMessage(ChatColor.RED + "/killstreak set effect <potioneffect> <duration> (level)");
                            }
                            return false;
                        }
                        // Reached for a key other than sound, broadcast, streak or effect; control
                        // then falls to return false.
                        sender.sendMessage(Messages.UNKNOWN);
                    } else {
                        sender.sendMessage(ChatColor.RED + "not enough arguments");
                    }
                } else {
                    // An unrecognised first argument from an admin.
                    sender.sendMessage(Messages.UNKNOWN);
                }
            }
        }
        
        // Reached by non-admins passing any argument other than help, by senders with neither
        // permission, and by every failed form above.
        return false;
    }
}

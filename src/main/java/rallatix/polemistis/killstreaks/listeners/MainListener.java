package rallatix.polemistis.killstreaks.listeners;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import rallatix.polemistis.killstreaks.KillStreaks;
import rallatix.polemistis.killstreaks.Main;

/**
 * Counts kill streaks and gives the prizes that config.yml sets.
 */
public class MainListener implements Listener {
    
    /**
     * Each player's kills since their last death. A player with no entry has none.
     */
    public static Map<Player, Integer> streakMap = new HashMap<Player, Integer>();
    
    /**
     * The victim's streak ends. A killer who is a player gets one more kill, and the prizes when
     * the streak reaches the configured value.
     */
    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        Player victim = event.getEntity();
        streakMap.remove(victim);
        Player killer = victim.getKiller();
        if (killer == null) {
            return;
        }
        int streak = (streakMap.containsKey(killer) ? streakMap.get(killer) : 0) + 1;
        streakMap.put(killer, streak);
        if (streak != KillStreaks.getStreakValue()) {
            return;
        }
        Main.economy().depositPlayer(killer.getName(), KillStreaks.getPrizeMoneyValue());
        PotionEffectType effect = KillStreaks.getEffectType();
        if (effect != null) {
            // The game's amplifier is the level less one.
            killer.addPotionEffect(new PotionEffect(effect, KillStreaks.getEffectDuration(), KillStreaks.getEffectLevel() - 1));
        }
        Sound sound = KillStreaks.getSoundType();
        if (sound != null) {
            killer.playSound(killer.getLocation(), sound, KillStreaks.getSoundVolume(), KillStreaks.getSoundPitch());
        }
        if (KillStreaks.getBroadcastBoolean()) {
            Main.getPlugin().getServer().broadcastMessage(String.format("%s %s%s is on a %d kill streak!", KillStreaks.getPrefix(), ChatColor.LIGHT_PURPLE, killer.getName(), streak));
        }
    }
}

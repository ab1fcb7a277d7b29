/*
 * Stand-in for the server API's Player: the members the plug-in calls.
 */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;

public interface Player extends CommandSender {
    /**
     * @return the player who killed this one at the last death, or null
     */
    Player getKiller();

    Location getLocation();

    boolean addPotionEffect(PotionEffect effect);

    void playSound(Location location, Sound sound, float volume, float pitch);
}

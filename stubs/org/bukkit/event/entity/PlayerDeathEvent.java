/*
 * Stand-in for the server API's PlayerDeathEvent: a player has died.
 */
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class PlayerDeathEvent {
    private final Player player;

    public PlayerDeathEvent(Player player) {
        this.player = player;
    }

    /**
     * @return the player who died
     */
    public Player getEntity() {
        return player;
    }
}

/*
 * Stand-in for the server API's Sound: a few of the game's sound names.
 */
package org.bukkit;

public enum Sound {
    ANVIL_LAND, CLICK, EXPLODE, LEVEL_UP, NOTE_PLING, ORB_PICKUP, WITHER_DEATH
}

/*
 * Stand-in for the server API's PotionEffect: an effect for a number of ticks at an amplifier,
 * where amplifier 0 is the game's level 1.
 */
package org.bukkit.potion;

public class PotionEffect {
    private final PotionEffectType type;
    private final int duration;
    private final int amplifier;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    @Override
    public String toString() {
        return type.getName() + " for " + duration + " ticks at level " + (amplifier + 1);
    }
}

/*
 * Stand-in for the server API's PotionEffectType: a few of the game's effects, indexed by their
 * effect id as the host's are, so index 0 is empty and ids start at 1.
 */
package org.bukkit.potion;

public class PotionEffectType {
    private static final String[] NAMES = {null, "SPEED", "SLOW", "FAST_DIGGING", "SLOW_DIGGING",
        "INCREASE_DAMAGE", "HEAL", "HARM", "JUMP", "CONFUSION", "REGENERATION"};
    private static final PotionEffectType[] BY_ID = new PotionEffectType[NAMES.length];

    static {
        for (int id = 1; id < NAMES.length; id++) {
            BY_ID[id] = new PotionEffectType(NAMES[id]);
        }
    }

    private final String name;

    private PotionEffectType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * @return every effect by its id; index 0 is null
     */
    public static PotionEffectType[] values() {
        return BY_ID.clone();
    }

    /**
     * @return the effect of that name, or null
     */
    public static PotionEffectType getByName(String name) {
        for (int id = 1; id < BY_ID.length; id++) {
            if (BY_ID[id].name.equals(name)) {
                return BY_ID[id];
            }
        }
        return null;
    }
}

package rallatix.polemistis.killstreaks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.potion.PotionEffectType;

/**
 * Static access to the plugin config held in Main.YAMLS. Every getter reads index 0, so each call
 * sees the in-memory config, including edits from commands that have not been saved yet.
 */
public class KillStreaks {
	
	// Get config
	public static FileConfiguration getConfig() {
		return Main.YAMLS[0];
	}
	// Config file
	public static File getConfigFile() {
		return Main.FILES[0];
	}
	
	/**
	 * Saves each FileConfiguration
	 */
	public static void saveYamls() {
		// Only files already on disk are written; a missing file is left for createFiles. An IO
		// failure is printed and the loop goes on to the next file.
		for (int i = 0; i < Main.YAMLS.length; i++) {
			try {
				if (Main.FILES[i].exists()) {
					Main.YAMLS[i].save(Main.FILES[i]);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
	
	/**
	 * Creates the data folder, then writes each missing file from its in-memory YAML, which onLoad
	 * filled from the bundled resource. Files that already exist are never overwritten.
	 */
	static void createFiles() throws IOException {
		if (!Main.getPlugin().getDataFolder().exists()) {
			Main.getPlugin().getDataFolder().mkdir();
		}
        for (int i = 0; i < Main.FILES.length; i++) {
            File f = Main.FILES[i];
            if (f != null && !f.exists()) {
                f.createNewFile();
                Main.YAMLS[i].save(f);
            }
            
        }
	}
	
	static void firstRun() {
		try {
			createFiles();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

    /**
     * 
     * @return Sound of prize sound type
     */
    public static Sound getSoundType() {
        // A missing, empty or "none" (any case) value means no sound. Other values are upper-cased
        // and must name a Sound constant, e.g. "level_up" becomes LEVEL_UP; otherwise valueOf
        // throws IllegalArgumentException.
        String value = KillStreaks.getConfig().getString("sound settings.type");
        if (value == null || value.equalsIgnoreCase("none") || value.isEmpty()) {
            return null;
        }
        return Sound.valueOf(value.toUpperCase());
    }
	
    /**
     * 
     * @return float of the sound pitch of the prize sound
     */
    public static float getSoundPitch() {
        // A missing, empty or "none" value gives 0.0. Text that is not a number makes
        // Float.parseFloat throw NumberFormatException.
        if (!KillStreaks.getConfig().contains("sound settings.pitch")) {
            return 0.0f;
        }
        String value = KillStreaks.getConfig().getString("sound settings.pitch");
        if (value == null || value.equalsIgnoreCase("none") || value.isEmpty()) {
            return 0.0f;
        }
        return Float.parseFloat(value);
    }
    
    /**
     * 
     * @return float of the sound volume of the prize sound
     */
    public static float getSoundVolume() {
        // Same rules as the pitch, but the default is 10.0.
        if (!KillStreaks.getConfig().contains("sound settings.volume")) {
            return 10.0f;
        }
        String value = KillStreaks.getConfig().getString("sound settings.volume");
        if (value == null || value.equalsIgnoreCase("none") || value.isEmpty()) {
            return 10.0f;
        }
        return Float.parseFloat(value);
    }
    
    /**
     * 
     * @return true if broadcasts are allowed, false if not.
     */
    public static boolean getBroadcastBoolean() {
        return KillStreaks.getConfig().getBoolean("broadcast");
    }
    
    
    /**
     * 
     * @return the streak amount needed to get prizes
     */
    public static int getStreakValue() {
        // getInt returns 0 when the key is absent.
        return KillStreaks.getConfig().getInt("streak");
    }
    
    /**
     * 
     * @return the potion effect prize type
     */
    public static PotionEffectType getEffectType() {
        if (!KillStreaks.getConfig().contains("effect.type")) {
            return null;
        }
        if (KillStreaks.getConfig().getString("effect.type") != "none" && KillStreaks.getConfig().getString("effect.type") != null) {
            return PotionEffectType.getByName(KillStreaks.getConfig().getString("effect.type").toUpperCase());
        }
        return null;
    }
    
    /**
     * 
     * @return the effect prize level
     */
    public static int getEffectLevel() {
        return KillStreaks.getConfig().getInt("effect.level");
    }
    
    /**
     * 
     * @return the effect prize duration, in seconds (auto converts to ticks)
     */
    public static int getEffectDuration() {
        // The config holds seconds and there are 20 ticks per second, so a duration of 15 becomes
        // 300 ticks.
        return KillStreaks.getConfig().getInt("effect.duration") * 20;
    }
    
    /**
     * 
     * @return prize money value
     */
    public static int getPrizeMoneyValue() {
        // Accepts values like "$250" or " 250 ": every "$" is removed and whitespace trimmed
        // before parsing. Non-integer text throws NumberFormatException.
        return Integer.parseInt(KillStreaks.getConfig().getString("streak prize").replace("$", "").trim());
    }
    
    /**
     * 
     * @return config prefix
     */
    public static String getPrefix() {
        return KillStreaks.getConfig().getString("prefix");
    }
}

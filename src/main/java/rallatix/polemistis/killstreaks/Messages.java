package rallatix.polemistis.killstreaks;

import java.math.BigInteger;

import org.bukkit.ChatColor;
import org.bukkit.potion.PotionEffectType;

/**
 * KillStreak messages class
 * @see ChatColor
 * @param msg string of messages to use
 */
public final class Messages {
    /**
     * Holds one raw command argument for the parse checks below.
     */
    private String msg;
    public Messages(String msg) {
        this.msg = msg;
    }
    public static final String NOPERM = ChatColor.RED + "you don't have permission to use that command";
    public static final String INGAME = ChatColor.RED + "only in-game players can use this command";
    public static final String UNKNOWN = ChatColor.RED + "unknown killstreak command";
    
    /**
     * 
     * @return Check if string is parsable to Potion Effect Type
     */
    public boolean isPotionParsable() {
        // Names are compared ignoring case, so "speed" matches SPEED.
        PotionEffectType[] petList = PotionEffectType.values();
        for (int i = 1; i < petList.length; i++) {
            if (msg.equalsIgnoreCase(petList[i].getName())) {
                return true;
            }
            
        }
        return false;
    }
    
    /**
     * 
     * @return Check if string is parsable to an integer
     */
    public boolean isIntParsable() {
        // Only the ASCII digits 0-9 count, so signs, spaces and decimals are refused, and so are
        // an empty string and a digit run beyond int range, like "99999999999".
        char[] parsable = {'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'};
        int legitCount = 0;
        int notEqualCount = 0;
        for (char c : msg.toCharArray()) {
            notEqualCount = 0;
            for (int i = 0; i < parsable.length; i++) {
                if (c != parsable[i]) {
                    notEqualCount++;
                }
            }
            // A character is refused only when it differed from all ten digits.
            if (notEqualCount >= parsable.length) {
                return false;
            }
            
            legitCount++;
        }
        if (legitCount > 0 && legitCount == msg.toCharArray().length && new BigInteger(msg).bitLength() < 32) {
            return true;
        }
        return false;
    }
    
}

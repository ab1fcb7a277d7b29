/*
 * Checks the KillStreaks getters against the default config and against values set in memory, and
 * the argument checks of Messages.
 */
package rallatix.polemistis.killstreaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class RulesTest {

    @Test
    public void gettersReadTheConfigByItsRules(@TempDir File folder) throws Exception {
        new Console(folder, true);
        // The getters read this object, so the sets below change their answers without anything
        // being saved.
        FileConfiguration config = KillStreaks.getConfig();
        assertEquals(250, KillStreaks.getPrizeMoneyValue());
        assertEquals(300, KillStreaks.getEffectDuration());
        assertEquals(PotionEffectType.getByName("SPEED"), KillStreaks.getEffectType());
        assertEquals(Sound.LEVEL_UP, KillStreaks.getSoundType());
        // "None" and "none" both turn sound and effect off, giving null.
        config.set("sound settings.type", "None");
        config.set("effect.type", "none");
        assertNull(KillStreaks.getSoundType());
        assertNull(KillStreaks.getEffectType());
        config.set("sound settings.pitch", null);
        config.set("sound settings.volume", "");
        // A missing pitch reads as 0.0 and an empty volume as 10.0.
        assertEquals(0.0f, KillStreaks.getSoundPitch());
        assertEquals(10.0f, KillStreaks.getSoundVolume());
    }

    @Test
    public void messagesCheckArguments() {
        // A leading zero is accepted; a minus sign or a decimal point is not.
        assertTrue(new Messages("042").isIntParsable());
        assertFalse(new Messages("-1").isIntParsable());
        assertFalse(new Messages("1.5").isIntParsable());
        // Effect names match regardless of case.
        assertTrue(new Messages("Speed").isPotionParsable());
        assertFalse(new Messages("flight").isPotionParsable());
    }
}

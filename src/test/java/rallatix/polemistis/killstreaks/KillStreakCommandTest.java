/*
 * Drives the plug-in end to end through Console, each test in a fresh temporary server folder, and
 * checks both the replies printed and config.yml on disk. Senders are typed as console lines:
 * "join" adds a player with the permissions listed after the name, and a line starting with a
 * sender's name runs a command as that sender. Settings are read back through KillStreaks' static
 * getters as well as from the file.
 */
package rallatix.polemistis.killstreaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class KillStreakCommandTest {
    static final String USAGE = "/killstreak [help | print | reload | set <streak|effect|broadcast|sound> <value>]";

    @TempDir
    File folder;

    static String text(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    @Test
    public void enablingWithVaultWritesTheDefaultsAndAnswers() throws Exception {
        Console console = new Console(folder, true);
        // The written config.yml must equal the bundled resource byte for byte, so its layout and
        // any comments in it survive the first start.
        assertEquals(text(new File("src/main/resources/config.yml")),
                text(console.config));
        assertTrue(console.run("console killstreak").contains("[console] /killstreak set streak <int>"));
    }

    @Test
    public void enablingWithoutVaultDisablesThePluginAndWritesNothing() throws Exception {
        Console console = new Console(folder, false);
        assertFalse(new File(folder, "plugins/KillStreaks").exists());
        assertEquals(Arrays.asList("[console] Cannot run killstreak: KillStreaks is disabled"), console.run("console killstreak"));
    }

    @Test
    public void helpDependsOnTheSendersPermission() throws Exception {
        Console console = new Console(folder, true);
        // admin and user get one permission each and guest none; the console, made with null
        // permissions, passes every permission check.
        console.run("join admin mckillstreak.admin", "join user mckillstreak.user", "join guest");
        List<String> admin = console.run("admin killstreak help");
        // Index 1, not 0: the admin's help puts one line ahead of the streak line.
        assertEquals("[admin] Your Current Killstreak: 0", admin.get(1));
        assertTrue(admin.contains("[admin] /killstreak reload"));
        assertTrue(admin.contains("[admin] Authors: [rallatix]"));
        assertEquals(Arrays.asList("[user] Your Current Killstreak: 0"), console.run("user killstreak"));
        // With neither permission, the usage line is the whole reply.
        assertEquals(Arrays.asList("[guest] " + USAGE), console.run("guest killstreak"));
        List<String> fromConsole = console.run("console killstreak");
        assertTrue(fromConsole.contains("[console] Version: 1.0"));
        // The console is not a player, so its help carries the version but no streak line.
        assertFalse(fromConsole.toString().contains("Your Current Killstreak"));
    }

    @Test
    public void eachSetLandsInConfigOnDisk() throws Exception {
        Console console = new Console(folder, true);
        assertEquals(Arrays.asList("[console] Set streak value to 3"), console.run("console killstreak set streak 3"));
        // Values are taken regardless of case: "Jump" is stored as "jump" and "FALSE" as the
        // boolean false, as the asserts below read them.
        console.run("console killstreak set broadcast FALSE", "console killstreak set effect Jump 20 2",
                "console killstreak set sound explode");
        FileConfiguration disk = console.onDisk();
        assertEquals(3, disk.getInt("streak"));
        assertFalse(disk.getBoolean("broadcast"));
        // The key holds a space, "sound settings", and is reached by the dotted path.
        assertEquals("explode", disk.getString("sound settings.type"));
        assertEquals("jump", disk.getString("effect.type"));
        assertEquals(20, disk.getInt("effect.duration"));
        assertEquals(2, disk.getInt("effect.level"));
    }

    @Test
    public void eachSetRefusesABadValueWithItsLine() throws Exception {
        Console console = new Console(folder, true);
        String before = text(console.config);
        // -1 is refused as a streak, in line with isIntParsable rejecting a minus sign.
        assertEquals("[console] /killstreak set streak <int>", console.run("console killstreak set streak -1").get(0));
        assertEquals("[console] /killstreak set broadcast <true/false>", console.run("console killstreak set broadcast yes").get(0));
        // The list of valid sounds begins with ANVIL_LAND, the first constant of the Sound enum.
        assertTrue(console.run("console killstreak set sound boom").get(0).startsWith("[console] Invalid sound type! valid sound types: ANVIL_LAND, "));
        String effect = "[console] /killstreak set effect <potioneffect> <duration> (level)";
        assertEquals(effect, console.run("console killstreak set effect bogus 20").get(0));
        // A missing duration is refused just as an unknown effect is.
        assertEquals(effect, console.run("console killstreak set effect speed").get(0));
        // None of the refused sets may change the file.
        assertEquals(before, text(console.config));
    }

    @Test
    public void printSendsTheLinesOfConfigOnDisk() throws Exception {
        Console console = new Console(folder, true);
        List<String> expected = new ArrayList<String>();
        // The expected reply is each line of the file as it is on disk, in order, prefixed with
        // the console's tag.
        for (String line : Files.readAllLines(console.config.toPath())) {
            expected.add("[console] " + line);
        }
        assertEquals(expected, console.run("console killstreak print"));
    }

    @Test
    public void reloadKeepsTheSettingsAndCountsEachKillOnce() throws Exception {
        Console console = new Console(folder, true);
        // bob joins with no permission; he is only a victim here.
        console.run("console killstreak set streak 3", "join alice mckillstreak.user", "join bob");
        assertEquals("[console] [KillStreaks] reloaded plugin", console.run("console killstreak reload").get(0));
        // The streak set before the reload must still read 3 after it.
        assertEquals(3, KillStreaks.getStreakValue());
        console.run("kill alice bob");
        assertEquals("[alice] Your Current Killstreak: 1", console.run("alice killstreak").get(0));
    }

    @Test
    public void unknownCommandsAndMissingArgumentsAreRefused() throws Exception {
        Console console = new Console(folder, true);
        // Both an unknown subcommand and an unknown set key give the same first line.
        assertEquals("[console] unknown killstreak command", console.run("console killstreak fly").get(0));
        assertEquals("[console] unknown killstreak command", console.run("console killstreak set colour red").get(0));
        assertEquals("[console] not enough arguments", console.run("console killstreak set streak").get(0));
    }

    @Test
    public void stoppingKeepsConfigAndTheNextStartReadsIt() throws Exception {
        Console console = new Console(folder, true);
        console.run("console killstreak set streak 4");
        // The file is edited behind the plug-in, turning broadcast to false while the loaded
        // config still holds true.
        Files.write(console.config.toPath(), text(console.config)
                .replace("broadcast: true", "broadcast: false").getBytes("UTF-8"));
        console.run("stop");
        assertEquals(4, console.onDisk().getInt("streak"));
        // Stopping must not write the loaded config back over the edit: the next start reads
        // broadcast false along with the streak 4 that set saved.
        new Console(folder, true);
        assertEquals(4, KillStreaks.getStreakValue());
        assertFalse(KillStreaks.getBroadcastBoolean());
    }
}

package rallatix.polemistis.killstreaks.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import rallatix.polemistis.killstreaks.Console;
import rallatix.polemistis.killstreaks.KillStreaks;

public class MainListenerTest {
    Console console;

    @BeforeEach
    public void start(@TempDir File folder) throws Exception {
        console = new Console(folder, true);
        console.run("console killstreak set streak 2", "join alice mckillstreak.user", "join bob mckillstreak.user");
    }

    @Test
    public void theKillerReachingTheStreakGetsThePrizes() {
        // The first kill prints nothing; the empty output splits to a single empty string.
        assertEquals(Arrays.asList(""), console.run("kill alice bob"));
        // Effect level 1 becomes amplifier 0, which the stub's toString shows as level 1 again.
        assertEquals(Arrays.asList("[alice] deposit 250.0, balance 250.0",
                "[alice] potion effect SPEED for 300 ticks at level 1",
                "[alice] sound LEVEL_UP at (0.0, 64.0, 0.0), volume 10.0, pitch 1.0",
                "[broadcast] [KillStreaks] alice is on a 2 kill streak!"), console.run("kill alice bob"));
        assertEquals("[alice] Your Current Killstreak: 2", console.run("alice killstreak").get(0));
        assertEquals("[bob] Your Current Killstreak: 0", console.run("bob killstreak").get(0));
    }

    @Test
    public void deathsEndStreaksAndPrizesFollowTheConfig() {
        // alice kills bob (alice 1), bob kills alice (alice back to 0, bob 1), then a zombie kills
        // bob; with no player killer nobody gains and bob drops to 0.
        console.run("kill alice bob", "kill bob alice", "kill zombie bob");
        assertEquals("[alice] Your Current Killstreak: 0", console.run("alice killstreak").get(0));
        assertEquals("[bob] Your Current Killstreak: 0", console.run("bob killstreak").get(0));
        KillStreaks.getConfig().set("effect.type", "none");
        KillStreaks.getConfig().set("sound settings.type", "none");
        // Two more kills bring alice to 2, and with effect and sound set to none only the money
        // and the broadcast follow.
        assertEquals(Arrays.asList("[alice] deposit 250.0, balance 250.0",
                "[broadcast] [KillStreaks] alice is on a 2 kill streak!"), console.run("kill alice bob", "kill alice bob"));
        // A third kill makes 3, which is not equal to 2, so no prize comes.
        assertEquals(Arrays.asList(""), console.run("kill alice bob"));
        KillStreaks.getConfig().set("broadcast", false);
        // With broadcast off, bob's second kill of alice brings only the deposit.
        assertEquals(Arrays.asList("[bob] deposit 250.0, balance 250.0"), console.run("kill bob alice", "kill bob alice"));
    }
}

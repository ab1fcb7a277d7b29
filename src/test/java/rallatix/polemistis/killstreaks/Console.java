package rallatix.polemistis.killstreaks;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import standin.StandInServer;

/**
 * Starts the stand-in server in a folder, as its console would, and hands back what it prints.
 */
public class Console {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final StandInServer server;
    public final File config;

    public Console(File folder, boolean vault) throws Exception {
        server = new StandInServer(folder, vault, new PrintStream(printed, true));
        config = new File(folder, "plugins/KillStreaks/config.yml");
    }

    /**
     * @return the lines printed while the console lines ran
     */
    public List<String> run(String... lines) {
        printed.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return Arrays.asList(printed.toString().split("\n"));
    }

    /**
     * @return config.yml as it is on disk
     */
    public FileConfiguration onDisk() throws IOException {
        return YamlConfiguration.loadConfiguration(new FileInputStream(config));
    }
}

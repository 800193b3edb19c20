/*
 * Drives the stub server through joins and pings from a clean state, then checks the captured
 * output (one MOTD per ping), the saved config.yml, and a skin pixel copied into the face image
 * saved under the address.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import javax.imageio.ImageIO;

import org.bukkit.Server;
import org.junit.Test;

public class PluginCoreTest{
    @Test
    public void greetsEachPingAndSavesTheFace() throws Exception{
        File config = new File("plugins/PluginCore/config.yml");
        File face = new File("10.0.0.7.png");
        // Deleting these first means the exists and image checks see only what this run wrote.
        config.delete();
        face.delete();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Server.main("join Alice 10.0.0.7 join Eve 10.0.0.7 ping 10.0.0.7 ping 10.0.0.8 join Bob 10.0.0.9 ping 10.0.0.9".split(" "));
        System.setOut(stdout);
        assertEquals("\u00a7aWelcome back, Alice!\n\u00a7eWelcome, guest!\n\u00a7aWelcome back, Bob!\n", out.toString("UTF-8"));
        assertTrue(config.exists());
        assertEquals(ImageIO.read(new File("stubs/MinecraftSkins/Alice.png")).getRGB(15, 9), ImageIO.read(face).getRGB(63, 8));
    }
}

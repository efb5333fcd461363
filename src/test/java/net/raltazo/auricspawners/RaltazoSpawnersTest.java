/*
 * Tests the plug-in end to end through the standin Server, feeding it action lines and comparing
 * what each action returns or the last message a player got. One enabled plug-in, one config.yml
 * and one set of players serve every test: enable loads them once, with Steve holding no
 * permissions and Alex holding mine and place. Each test after the first sets its own rules before
 * acting, so it does not rely on config an earlier test left behind.
 */
package net.raltazo.auricspawners;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.*;
import java.util.*;
import org.bukkit.inventory.ItemFlag;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import standin.Server;

class RaltazoSpawnersTest {
    @TempDir
    static Path plugins;
    static Path config;
    static String bundled;
    static String written;

    @BeforeAll
    static void enable() throws Exception {
        // Enabling writes config.yml into the temporary plugins folder, so written captures that
        // file before any rules call overwrites it.
        Server.load(new File("target/classes"), plugins.toFile());
        config = plugins.resolve("RaltazoSpawners/config.yml");
        bundled = Files.readString(Path.of("target/classes/config.yml"));
        written = Files.readString(config);
        run("join Steve");
        run("join Alex auricspawners.mine auricspawners.place");
    }

    static String run(String line) throws Exception {
        return Server.run(line.split(" "));
    }

    /** Sets a case's rules as an admin would: config.yml, then a reload. */
    static void rules(String lines) throws Exception {
        Files.writeString(config, bundled + lines);
        // The stub console has every permission, so this reload always gets past the admin check.
        run("cmd console auricspawners reload");
    }

    static String told(String player) {
        List<String> messages = Server.players.get(player).messages;
        // Only the newest message counts, and for a player who was told nothing, get throws.
        return messages.get(messages.size() - 1);
    }

    @Test
    void enableWritesTheBundledConfig() {
        assertEquals(bundled, written);
    }

    @Test
    void silkTouchMiningDropsAnItemThatKeepsTheMob() throws Exception {
        rules("");
        run("hold Alex DIAMOND_PICKAXE 1");
        // Silk Touch 1 passes the bundled rules, and the item keeps the mob under spawner_mob. The
        // stub's 29 experience drops to 0.
        assertEquals("dropped SPAWNER [<!italic><yellow>Cave Spider</yellow> <light_purple>Spawner, <!italic><gray>Mob: "
                + "<white>Cave Spider] {raltazospawners:spawner_mob=CAVE_SPIDER}\nexperience 0", run("break Alex SPAWNER CAVE_SPIDER"));
        assertEquals(Set.of(ItemFlag.values()), Server.world.drops.get(0).getItemMeta().getItemFlags());
        Server.protectedArea = true;
        assertEquals("cancelled", run("break Alex SPAWNER"));
        Server.protectedArea = false;
    }

    @Test
    void miningRulesWithholdTheItem() throws Exception {
        rules("require-mine-permission: true\nminimum-silk-level: 2\n");
        run("hold Steve DIAMOND_PICKAXE 2");
        // Steve lacks auricspawners.mine, so even Silk Touch 2 is refused and the break is
        // cancelled.
        assertEquals("cancelled", run("break Steve SPAWNER"));
        assertTrue(told("Steve").contains("may not mine"));
        run("hold Alex DIAMOND_PICKAXE");
        // A tool that is too weak leaves the break standing with its 29 experience, but no item
        // drops.
        assertEquals("experience 29", run("break Alex SPAWNER"));
        assertTrue(told("Alex").contains("need a Silk Touch tool"));
        run("hold Alex DIAMOND_PICKAXE 1");
        assertEquals("experience 29", run("break Alex SPAWNER"));
        assertTrue(told("Alex").contains("need Silk Touch 2 or"));
    }

    @Test
    void trialSpawnersDropTheirItemUnlessSupportIsOff() throws Exception {
        rules("");
        run("hold Alex DIAMOND_PICKAXE 1");
        assertTrue(run("break Alex TRIAL_SPAWNER SKELETON").matches("dropped TRIAL_SPAWNER .*Skeleton.*Trial Spawner.*=SKELETON}\n.*"));
        rules("support-trial-spawners: false\nrequire-mine-permission: true\n");
        run("join Bob");
        // With support off, the plug-in ignores trial spawners: Bob lacks the mine permission, yet
        // he breaks one and gets no item and no message.
        assertEquals("experience 0", run("break Bob TRIAL_SPAWNER SKELETON"));
        assertEquals(List.of(), Server.players.get("Bob").messages);
    }

    @Test
    void placingTheItemRestoresItsMob() throws Exception {
        rules("require-place-permission: true\n");
        run("hold Alex DIAMOND_PICKAXE 1");
        run("break Alex SPAWNER CAVE_SPIDER");
        assertEquals("placed SPAWNER spawning CAVE_SPIDER", run("place Alex"));
        run("break Alex TRIAL_SPAWNER SKELETON");
        assertEquals("placed TRIAL_SPAWNER spawning SKELETON", run("place Alex"));
        // Steve places the item Alex dropped last, but he lacks auricspawners.place.
        assertEquals("cancelled", run("place Steve"));
        assertTrue(told("Steve").contains("may not place"));
    }

    @Test
    void reloadAppliesChangesForAdminsOnly() throws Exception {
        rules("");
        Files.writeString(config, bundled + "require-silk-touch: false\n");
        run("hold Alex DIAMOND_PICKAXE");
        // The file changed without a reload, so the bare pickaxe still earns experience only.
        assertEquals("experience 29", run("break Alex SPAWNER"));
        run("cmd Steve auricspawners reload");
        assertTrue(told("Steve").contains("may not use"));
        run("join Admin auricspawners.admin");
        run("cmd Admin auricspawners");
        assertTrue(told("Admin").contains("Usage"));
        run("cmd Admin auricspawners reload");
        assertTrue(told("Admin").contains("reloaded"));
        assertTrue(run("break Alex SPAWNER").startsWith("dropped SPAWNER"));
        assertEquals("[reload]", run("tab Steve auricspawners r"));
    }
}

package me.zalderia.rpg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * The rules and error paths that the jobs rest on.
 */
class RulesTest extends ServerTest {

    @Test
    void adminrpgRejectsMistakesInListMode() throws Exception {
        start();
        assertHas(run("/adminrpg create wolf"), "/adminrpg create [name][exp]");
        assertHas(run("/adminrpg create wolf x"), "Error with value!");
        assertHas(run("/adminrpg create wolf 10", "/adminrpg create wolf 5"), "Mob juz istnieje!");
        assertHas(run("/adminrpg edit wolf"), "/adminrpg edit [name] [exp]");
        assertHas(run("/adminrpg edit bear 5"), "The monster does not exists!");
        assertHas(run("/adminrpg edit wolf x"), "Error with value!");
        assertHas(read("listmobs.yml"), "wolf: 10");
        // In list mode, teleport and reset are refused with the same text.
        String modeOnly = "U can't use this command when u got disabled mobs!";
        assertHas(run("/adminrpg teleport wolf"), modeOnly);
        assertHas(run("/adminrpg reset wolf"), modeOnly);
    }

    @Test
    void adminrpgRejectsMistakesInMobMode() throws Exception {
        start("enabled: true");
        run("join Steve");
        // From the console, mob-mode create prints nothing beyond the echo line.
        assertEquals("> /adminrpg create orc 1 2 3 4\n", run("/adminrpg create orc 1 2 3 4"));
        assertHas(run("Steve /adminrpg create orc 1 2"), "/adminrpg create 1 2 3 4 5");
        assertHas(run("Steve /adminrpg create orc 1 2 x 4"), "Error with values!");
        // None of the failed creates wrote a mob file.
        assertFalse(Files.exists(file("mobs/orc.yml")));
        assertHas(run("Steve /adminrpg create orc 50 30 1 2", "Steve /adminrpg create orc 5 5 5 5"),
                "The monster already exists, use - edit");
        assertHas(run("/adminrpg edit orc 5"), "/adminrpg edit [1] [2] [3]");
        assertHas(run("/adminrpg edit speed orc 5"), "Error with with arguments!");
        assertHas(run("/adminrpg edit number orc x"), "Error with value!");
        // Edit location and teleport need a player's position, so the console is refused.
        assertHas(run("/adminrpg edit location orc 0"), "You must be a player!");
        assertHas(run("/adminrpg teleport orc"), "You must be a player!");
        assertHas(run("/adminrpg teleport"), "/adminrpg teleport [name]");
        assertHas(run("/adminrpg reset"), "/adminrpg reset [name]");
        assertHas(read("mobs/orc.yml"), "gettingexp: 50", "number: 2");
    }

    @Test
    void levelStopsAtMaxLevel() throws Exception {
        start("maxLevel: 2");
        // With maxLevel 2, 300 exp stops at level 2 with 200/150; a second 300 brings no level-up,
        // and the exp piles up to 500, above the need.
        assertFalse(run("/adminrpg create wolf 300", "join Steve", "spawn wolf", "hit Steve 1 100").contains("level 3"));
        assertFalse(run("spawn wolf", "hit Steve 2 100").contains("Level up!"));
        assertHas(run("Steve /info"), "Level: 2 Exp: 500/150");
    }

    @Test
    void sharedExpFollowsTheDamageClampedToTheMobsHealth() throws Exception {
        start("enabled: true", "shareExp: true");
        run("join Steve", "join Alex", "Steve /adminrpg create orc 50 30 1 1", "tick 20");
        // Steve deals 10 of the orc's 30 health, then quits before the kill.
        assertHas(run("hit Steve 1 10", "quit Steve"), "[to Steve] You hit orc for 10 damage");
        String killed = run("hit Alex 1 100");
        // Alex's 100 counts as only the 20 health left; his share is 50 × 20/30 = 33.3, shown as
        // 33, and Steve's 50 × 10/30 = 16.7 becomes 17 once he rejoins.
        assertHas(killed, "[to Alex] You hit orc for 20 damage", "[to Alex] You got 33 exp for orc");
        assertFalse(killed.contains("Could not pass"));
        assertHas(run("Alex /info", "join Steve", "Steve /info"), "[to Alex] Level: 1 Exp: 33/100",
                "[to Steve] Level: 1 Exp: 17/100");
    }

    @Test
    void onlyChangedUsersAreSaved() throws Exception {
        start();
        run("/adminrpg create wolf 10", "join Steve", "join Alex", "spawn wolf", "hit Steve 1 100");
        // With both files deleted, stopping recreates only the file of the user that changed,
        // Steve, who gained exp.
        Files.delete(file("users/Steve.yml"));
        Files.delete(file("users/Alex.yml"));
        server.disable();
        assertTrue(Files.exists(file("users/Steve.yml")));
        assertFalse(Files.exists(file("users/Alex.yml")));
    }

    @Test
    void secondStartLoadsUsersAndMobsBack() throws Exception {
        start("enabled: true");
        run("join Steve", "move Steve 3 64 3", "Steve /adminrpg create orc 50 30 1 1", "tick 20", "hit Steve 1 100");
        server.disable();
        boot();
        // A zombie named orc spawned before enable is gone once the plug-in starts, and the
        // respawner then adds entity 2 at the saved spawn point.
        run("spawn orc");
        enable();
        assertFalse(run("entities").contains("ZOMBIE"));
        assertHas(run("join Steve", "Steve /info"), "Exp: 50/100");
        assertHas(run("tick 20", "entities"), "2 ZOMBIE orc 30.0/30.0 at world 3.0 64.0 3.0");
    }
}

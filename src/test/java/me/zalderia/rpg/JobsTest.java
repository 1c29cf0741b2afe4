package me.zalderia.rpg;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/**
 * One test for each job the plug-in offers, started from the stand-in server's console.
 */
class JobsTest extends ServerTest {

    private static final String WOLF = "/adminrpg create wolf 10";
    /**
     * Steve runs it so that his position becomes the spawn point; orc.yml below shows the numbers
     * as exp 50, max health 30, respawn delay 1 and count 2.
     */
    private static final String ORC = "Steve /adminrpg create orc 50 30 1 2";

    @Test
    void enableMakesTheDataFolderAndLoads() throws Exception {
        String printed = start();
        assertHas(printed, "Loaded users: 0", "Loaded mobs: 0");
        for (String name : new String[] {"config.yml", "messages.yml", "listmobs.yml", "users", "mobs"}) {
            assertTrue(Files.exists(file(name)), name);
        }
    }

    @Test
    void changedUsersAreSavedByTheTimerAndOnStop() throws Exception {
        start();
        // Steve kills wolf 1, then 5999 ticks pass, one short of the 6000-tick save that the next
        // lines pin down.
        run(WOLF, "join Steve", "spawn wolf", "hit Steve 1 100", "tick 5999");
        assertHas(read("users/Steve.yml"), "exp: 0");
        run("tick 1");
        assertHas(read("users/Steve.yml"), "exp: 10");
        run("spawn wolf", "hit Steve 2 100");
        // Stopping saves the second kill as well; 20 exp is below the need of 100, so the level
        // stays 1.
        server.disable();
        assertHas(read("users/Steve.yml"), "exp: 20", "level: 1", "need: 100", "maxHealth: 100");
    }

    @Test
    void firstJoinMakesAndSavesAProfile() throws Exception {
        start();
        run("join Steve");
        assertHas(read("users/Steve.yml"), "nick: Steve", "level: 1", "exp: 0", "need: 100", "health: 100",
                "mana: 100", "maxHealth: 100", "maxMana: 100");
    }

    @Test
    void adminrpgAloneListsTheSubcommands() throws Exception {
        start();
        assertHas(run("/adminrpg"), "/adminrpg edit", "/adminrpg create", "/adminrpg list", "/adminrpg teleport",
                "/adminrpg reset");
    }

    @Test
    void createAddsAListMob() throws Exception {
        start();
        assertHas(run(WOLF), "Successfully created a monster wolf");
        assertHas(read("listmobs.yml"), "wolf: 10");
    }

    @Test
    void editChangesAListMob() throws Exception {
        start();
        assertHas(run(WOLF, "/adminrpg edit wolf 25"), "exp on: 25 from: 10");
        assertHas(read("listmobs.yml"), "wolf: 25");
        assertHas(run("/adminrpg list"), "Name wolf Exp 25");
    }

    @Test
    void editChangesEachFieldOfAMobFile() throws Exception {
        start("enabled: true");
        run("join Steve", ORC);
        assertHas(run("/adminrpg edit maxhealth orc 40"), "maxhealth on: 40 from: 30");
        assertHas(run("move Steve 1 2 3", "Steve /adminrpg edit location orc 0"),
                "location on: 1.0, 2.0, 3.0 from: 0.0, 64.0, 0.0");
        assertHas(read("mobs/orc.yml"), "maxhealth: 40", "x: 1.0");
        // One delay later the orc spawns with the edited 40 health at 1, 2, 3.
        assertHas(run("/adminrpg list", "tick 20", "entities"), "Name orc Exp 50 MaxHealth 40 Delay 1 MaxResp 2",
                "1 ZOMBIE orc 40.0/40.0 at world 1.0 2.0 3.0");
    }

    @Test
    void listShowsEveryMob() throws Exception {
        start();
        assertHas(run(WOLF, "/adminrpg create bear 20", "/adminrpg list"), "Name wolf Exp 10", "Name bear Exp 20");
    }

    @Test
    void teleportTakesThePlayerToTheSpawnPoint() throws Exception {
        start("enabled: true");
        // The spawn point is 4 70 4, where Steve stood at create; the later move shows that the
        // teleport puts him back there.
        run("join Steve", "move Steve 4 70 4", ORC, "move Steve 9 9 9", "Steve /adminrpg teleport orc");
        assertHas(run("status Steve"), "at world 4.0 70.0 4.0");
    }

    @Test
    void resetKillsAndRespawnsTheFullCount() throws Exception {
        start("enabled: true");
        run("join Steve", ORC, "tick 40");
        // Reset leaves no zombie; 40 ticks later the count of 2 is back as new entities 3 and 4 at
        // full health.
        assertFalse(run("/adminrpg reset orc", "entities").contains("ZOMBIE"));
        assertHas(run("tick 40", "entities"), "3 ZOMBIE orc 30.0/30.0", "4 ZOMBIE orc 30.0/30.0");
    }

    @Test
    void respawnerKeepsTheCountAtTheSpawnPoint() throws Exception {
        start("enabled: true");
        run("join Steve", "move Steve 5 64 5", ORC);
        assertHas(read("mobs/orc.yml"), "gettingexp: 50", "maxhealth: 30", "delayresp: 1", "number: 2",
                "world: world", "x: 5.0");
        // Nothing spawns in 19 ticks and the first orc comes at tick 20, so a delay of 1 is one
        // 20-tick step.
        assertFalse(run("tick 19", "entities").contains("ZOMBIE"));
        assertHas(run("tick 1", "entities"), "1 ZOMBIE orc 30.0/30.0 at world 5.0 64.0 5.0");
        // 100 more ticks would allow five spawns, but the count of 2 caps them and the respawn
        // task is cleared once the count is full.
        String full = run("tick 100", "entities");
        assertHas(full, "2 ZOMBIE orc");
        assertFalse(full.contains("3 ZOMBIE"));
        assertNull(main.getMobManager().get("orc").getTask());
        assertHas(run("hit Steve 1 100", "tick 20", "entities"), "2 ZOMBIE orc", "3 ZOMBIE orc 30.0/30.0");
    }

    @Test
    void infoShowsThePlayersStats() throws Exception {
        start();
        assertHas(run("join Steve", "Steve /info"), "[to Steve] Name: Steve", "Level: 1 Exp: 0/100",
                "Health: 100/100", "Mana: 100/100");
    }

    @Test
    void mobHitTakesRpgHealth() throws Exception {
        start();
        // A hit of 3.7 is reported as 3; RPG health falls from 100 to 97, and vanilla health shows
        // the same share, 97% of 20 = 19.4.
        assertHas(run(WOLF, "join Steve", "spawn wolf", "hit 1 Steve 3.7"), "[to Steve] wolf hit you for 3 damage");
        assertHas(run("status Steve", "Steve /info"), "health 19.4/20.0", "Health: 97/100");
        run("spawn", "hit 2 Steve 1");
        assertFalse(run("entities").contains("Zombie"));
    }

    @Test
    void playerHitReportsTheDamage() throws Exception {
        start();
        assertHas(run(WOLF, "join Steve", "spawn wolf", "hit Steve 1 8"), "[to Steve] You hit wolf for 8 damage");
        // An arrow as the damager must get through the damage handler without the error text.
        assertFalse(run("shoot Steve 1 5").contains("Could not pass"));
    }

    @Test
    void killGivesTheMobsExpAndNoDrops() throws Exception {
        start();
        assertHas(run(WOLF, "join Steve", "spawn wolf", "hit Steve 1 100"), "[to Steve] You killed wolf and got 10 exp",
                "wolf died, dropping 0 items and 0 exp");
        assertHas(run("Steve /info"), "Exp: 10/100");
    }

    @Test
    void expSpanningTwoLevelsLevelsUpTwice() throws Exception {
        start();
        // 300 exp: 300 - 100 = 200 at level 2 (need 150), then 200 - 150 = 50 at level 3 (need
        // 225); each need is 1.5 times the last.
        String printed = run("/adminrpg create bear 300", "join Steve", "spawn bear", "hit Steve 1 100");
        assertHas(printed, "Level up! You are now level 2", "Exp: 200/150", "Level up! You are now level 3",
                "Exp: 50/225");
        // Max health and mana rise from 100 to 120 over two levels, and the vanilla bar shows
        // 50/225 = 0.22.
        assertHas(run("Steve /info", "status Steve"), "Level: 3 Exp: 50/225", "Health: 120/120", "Mana: 120/120",
                "level 3, exp 0.22");
    }

    @Test
    void deathRestoresRpgHealth() throws Exception {
        start();
        run(WOLF, "join Steve", "spawn wolf", "hit 1 Steve 60");
        // Two hits of 60 exceed 100 RPG health; after the death, RPG and vanilla health are full
        // again.
        assertHas(run("hit 1 Steve 60"), "Steve died");
        assertHas(run("Steve /info", "status Steve"), "Health: 100/100", "Mana: 100/100", "health 20.0/20.0");
    }

    @Test
    void hungerIsHandledByThePlugin() throws Exception {
        start("ReviveOnLevel: false");
        run("/adminrpg create wolf 100", "join Steve", "spawn wolf", "hit Steve 1 100");
        // The event asks for food 5, yet Steve ends at food 18, so the plug-in's handling decides
        // the result.
        assertHas(run("hunger Steve 5", "status Steve"), "food 18");
    }

    @Test
    void noEntityRegainsHealth() throws Exception {
        start();
        assertHas(run("join Steve", "spawn", "hit Steve 1 5", "regen 1 5", "entities"), "1 ZOMBIE Zombie 15.0/20.0");
    }

    @Test
    void chatShowsTheLevel() throws Exception {
        start();
        // {LVL} in the server's chat format becomes Steve's level, 1.
        assertHas(run("join Steve", "chatformat [{LVL}] <%1$s> %2$s", "chat Steve hello"), "[1] <Steve> hello");
    }

    @Test
    void cancelRespawnCancelsSpawns() throws Exception {
        start("cancelRespawn: true", "enabled: true");
        assertHas(run("join Steve", ORC, "tick 20", "entities"), "1 ZOMBIE orc 30.0/30.0");
        // With cancelRespawn set, the plug-in's own respawn still works, but a console spawn is
        // cancelled.
        assertHas(run("spawn"), "The spawn was cancelled");
    }

    @Test
    void rightClickOpensTheMenuForAnAdmin() throws Exception {
        start();
        run(WOLF, "join Steve", "spawn wolf", "rightclick Steve 1");
        assertFalse(run("status Steve").contains("Menu monster"));
        assertHas(run("op Steve", "rightclick Steve 1", "status Steve"), "\"Menu monster\", 9 slots",
                "slot 1: PAPER \"Info\" [, Health: 20/0, GivingExp: 10, ]", "slot 3: PAPER \"ShareExp (disabled)\"",
                "slot 5: DIAMOND_SWORD \"Kill monster\"", "slot 7: FURNACE \"Reset (disabled)\"");
    }

    @Test
    void menuClicksKillOrResetAndClose() throws Exception {
        start("enabled: true");
        run("join Steve", "op Steve", ORC, "tick 40", "rightclick Steve 1", "click Steve 1");
        // Slot 1's paper stays, so a menu click is cancelled instead of picking the item up.
        assertHas(run("status Steve"), "slot 1: PAPER \"Info\"");
        // Slot 7 resets: every orc dies, the menu closes and the GUI entry goes.
        assertFalse(run("click Steve 7", "entities").contains("ZOMBIE"));
        // Steve's UUID in the offline-mode name form, used to ask the GUI manager directly.
        UUID steve = UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes("UTF-8"));
        assertFalse(main.getGuiManager().isGUI(steve));
        assertFalse(run("status Steve").contains("Menu monster"));
        // After the respawn as 3 and 4, slot 5 on orc 3's menu kills only that orc.
        String entities = run("tick 40", "rightclick Steve 3", "click Steve 5", "entities");
        assertFalse(entities.contains("3 ZOMBIE"));
        assertHas(entities, "4 ZOMBIE orc");
    }
}

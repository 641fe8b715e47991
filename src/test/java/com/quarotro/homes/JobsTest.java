/*
 * Each test drives a fresh server on its own temporary world through ConsoleTest.run, typing lines
 * such as "alice /sethome base", "alice move x y z yaw pitch dimension", "alice tab ..." and
 * "alice click slot button". It then checks the printed output or the saved homesrefined.json.
 * Later lines in a test depend on the homes and invitations that earlier lines created, so the
 * order of the run calls matters. Expected teleports land on block centres: a home saved at 10.3,
 * -5.7 is floored to 10, -6 and gets 0.5 added, which gives 10.5, -5.5.
 */
package com.quarotro.homes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** One test a job of the mod, typed at the console as players would. */
class JobsTest extends ConsoleTest {
    @Test
    void startRegistersTheCommandsAndSavesAtStop() throws IOException {
        // Ids built by the mod use the namespace homesrefined.
        assertEquals("homesrefined:x", HomesRefined.id("x").toString());
        // Tab after a bare slash lists the mod's root literals in the order they were registered.
        assertHas(run("alice tab /"), "suggestions: sethome home delhome homes sharehome");
        run("alice /sethome base");
        Path file = world.resolve("homesrefined.json");
        // Sethome has already written the file, so deleting it here proves that stop writes it
        // again, not that an earlier save is still lying there.
        Files.delete(file);
        server.stop();
        assertHas(Files.readString(file), "\"base\"");
    }

    @Test
    void sethomeSavesWhereThePlayerStands() throws IOException {
        // The name "Base" is stored lowercased. The particles appear one block above the saved y
        // (70 becomes 71.0), while x and z keep the raw 10.3 and -5.7.
        assertHas(run("alice move 10.3 70 -5.7 90 10 minecraft:the_nether", "alice /sethome Base"),
                "[alice] §aHome 'base' set successfully.", "sound field_14627", "particles field_11211 x15 at 10.3 71.0 -5.7");
        assertHas(Files.readString(world.resolve("homesrefined.json")),
                "\"x\": 10.3", "\"y\": 70.0", "\"z\": -5.7", "\"yaw\": 90.0", "\"pitch\": 10.0", "\"dimension\": \"minecraft:the_nether\"");
    }

    @Test
    void homeTeleportsToAnOwnHomeAndBareHomeToTheOneNamedHome() {
        // A sethome with no name saves a home called "home", which a bare /home uses.
        run("alice move 10.3 64 -5.7 90 10 minecraft:the_nether", "alice /sethome base", "alice move 3 64 3 0 0 minecraft:overworld", "alice /sethome");
        // The departure sound plays at the old position (3, 64, 3) before the jump, and the
        // arrival particles are one block above the centred target.
        assertHas(run("alice /home base"), "sound field_14879 (field_15248, volume 1.0, pitch 1.0) at 3.0 64.0 3.0 in minecraft:overworld",
                "[alice] teleported to 10.5 64.0 -5.5 yaw 90.0 pitch 10.0 in minecraft:the_nether",
                "particles field_11214 x30 at 10.5 65.0 -5.5 in minecraft:the_nether", "[alice] §aTeleported to 'base'.");
        assertHas(run("alice /home"), "[alice] teleported to 3.5 64.0 3.5", "[alice] §aTeleported to 'home'.");
    }

    @Test
    void invitedGuestVisitsByOwnerAndHomeOrByName() {
        assertHas(run("alice move 7 64 7 0 0 minecraft:overworld", "alice /sethome base", "bob /sethome", "alice /home invite base bob"),
                "[alice] §aInvited §bbob §ato home 'base'.", "[bob] §balice §ainvited you to their home 'base'! Use /home alice:base to visit.");
        assertHas(run("bob /home alice:base"), "[bob] teleported to 7.5 64.0 7.5", "[bob] §aTeleported to 'alice:base'.");
        // Bob's bare /home reaches his own "home". Because he has no base of his own, "/home base"
        // falls through to the base that alice invited him to.
        assertHas(run("bob /home", "bob /home base"), "[bob] teleported to 0.5 64.0 0.5", "[bob] teleported to 7.5 64.0 7.5");
    }

    @Test
    void uninviteEndsTheVisit() {
        run("alice /sethome base", "bob /sethome", "alice /home invite base bob");
        assertHas(run("alice /home uninvite base bob"), "[alice] §aRevoked §bbob§a's access to home 'base'.");
        // After uninvite, both the owner:name form and the plain name stop resolving for bob.
        assertHas(run("bob /home alice:base", "bob /home base"),
                "[bob] §cNo home found with the name 'alice:base'.", "[bob] §cNo home found with the name 'base'.");
    }

    @Test
    void delhomeDeletesTheHome() {
        run("alice /sethome base");
        // Delhome matches names without regard to case, so BASE removes the home saved as base.
        assertHas(run("alice /delhome BASE", "alice /home base"),
                "[alice] §aHome 'base' deleted successfully.", "[alice] §cNo home found with the name 'base'.");
        // Deleting the same home again is reported as missing, not as an error.
        assertHas(run("alice /delhome base"), "[alice] §cNo home found named 'base' to delete.");
    }

    @Test
    void sharehomeCopiesTheHomeIntoTheTargetsList() {
        // Carol is invited to alice's base before the share. This shows whether invitations travel
        // with the copy.
        run("alice move 7 64 7 0 0 minecraft:overworld", "alice /sethome base", "bob /sethome", "carol /sethome", "alice /home invite base carol");
        assertHas(run("alice /sharehome base bob"),
                "[alice] §aSuccessfully shared home 'base' with §bbob§a.", "[bob] §balice §ashared the home 'base' with you!");
        // The share made an independent copy, so deleting the original leaves bob's home in place.
        run("alice /delhome base");
        assertHas(run("bob /home base"), "[bob] teleported to 7.5 64.0 7.5");
        // The copy carries no invitations: carol, invited to alice's base, cannot reach bob:base.
        assertHas(run("carol /home bob:base"), "[carol] §cNo home found with the name 'bob:base'.");
    }

    @Test
    void homesMenuShowsABedPerHomeAndClicksTeleportOrDelete() {
        run("alice move 7 64 -2 0 0 minecraft:overworld", "alice /sethome base");
        String menu = run("alice /homes");
        // With one home the title shows 1 of the 3 allowed, slot 0 holds the border filler and
        // slot 49 the page label, and the single home sits in slot 10.
        assertHas(menu, "[alice] menu '§8Your Homes (1/3)'", "slot 0: field_8871 ' '", "slot 49: field_8407 '§ePage 1 of 1'",
                "slot 10: field_8789 '§a§lbase' [§7X: §f7.0, §7Y: §f64.0, §7Z: §f-2.0, §7Dimension: §eminecraft:overworld, , "
                        + "§e▸ Left-Click to teleport, §c▸ Right-Click to delete]");
        assertFalse(menu.contains("slot 11: field_8789"));
        // Button 0 (left click) teleports. The home at 7, -2 lands at 7.5, -1.5.
        assertHas(run("alice move 0 64 0 0 0 minecraft:overworld", "alice click 10 0"), "[alice] teleported to 7.5 64.0 -1.5");
        // Button 1 (right click) deletes the home and reopens the menu, now at 0/3.
        assertHas(run("alice /homes", "alice click 10 1", "alice /home base"), "[alice] §aHome 'base' deleted successfully.",
                "[alice] menu '§8Your Homes (0/3)'", "[alice] §cNo home found with the name 'base'.");
    }

    @Test
    void tabSuggestsOwnHomesAndInvitedOnesAsOwnerAndHome() {
        run("alice /sethome base", "alice /sethome barn", "bob /sethome boat", "alice /home invite barn bob");
        // Suggestions match case-insensitively ("BAR" finds barn). The player argument after
        // invite suggests nothing here. Bob's list gives the subcommand literals, then his own
        // homes, then homes he is invited to as owner:name.
        assertHas(run("alice tab /delhome bas", "alice tab /sharehome BAR", "alice tab /home invite a", "bob tab /home ", "bob tab /home alice:"),
                "[alice] suggestions: base\n", "[alice] suggestions: barn\n", "[alice] suggestions: \n", "[bob] suggestions: invite uninvite boat alice:barn", "[bob] suggestions: alice:barn");
    }

    @Test
    void homesSurviveARestart() throws IOException {
        // Yaw 45 is set so that the restart can be seen to keep the facing as well as the
        // invitation.
        run("alice move 7 64 7 45 0 minecraft:overworld", "alice /sethome base", "bob /sethome", "alice /home invite base bob");
        server.stop();
        server = new MinecraftServer(world);
        assertHas(run("bob /home alice:base"), "[bob] teleported to 7.5 64.0 7.5 yaw 45.0");
        // A file cut short cannot be read, and is then kept as it is rather than overwritten.
        Path file = world.resolve("homesrefined.json");
        // Sixty characters stop the JSON partway through, so the next start fails to read it.
        String cut = Files.readString(file).substring(0, 60);
        Files.writeString(file, cut);
        server = new MinecraftServer(world);
        // The sethome and stop after a failed load must leave the cut file byte for byte as it
        // was.
        run("alice /sethome barn");
        server.stop();
        assertEquals(cut, Files.readString(file));
    }
}

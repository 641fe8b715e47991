/*
 * These tests cover the limits and refusals behind the commands: where a safe landing is looked
 * for, home names and the per-player limit, precedence between own and invited homes, invite,
 * uninvite and share refusals, paging in the homes menu, and a start on a world with no saved
 * file. Like JobsTest, they type console lines at a fresh server per test and read the printed
 * output. One test edits HomeManager.players directly to reach a case that commands cannot set up.
 * In the test worlds, blocks below y 64 are solid.
 */
package com.quarotro.homes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.quarotro.homes.util.SafeTeleport;

import java.io.IOException;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** The rules and error paths that the jobs rest on; the stand-in worlds are solid below y 64. */
class RulesTest extends ConsoleTest {
    @Test
    void safeTeleportLooksUpThenDownElseKeepsThePosition() {
        class_3218 overworld = server.method_3847(class_5321.method_29179(class_7924.field_41223, class_2960.method_60654("overworld")));
        // From y 60, inside solid blocks, the search moves up to the first free position, 64.
        assertEquals(64, SafeTeleport.getSafePosition(overworld, new class_2338(1, 60, 2)).method_10264());
        // From y 68 in open air, a drop of 4 blocks to the ground at 64 is found, and x and z are
        // unchanged.
        class_2338 down = SafeTeleport.getSafePosition(overworld, new class_2338(1, 68, 2));
        assertEquals(List.of(1, 64, 2), List.of(down.method_10263(), down.method_10264(), down.method_10260()));
        // From y 80 the drop of 16 is beyond the downward search, so the position is returned as
        // given. The reach down therefore lies between 4 and 15 blocks.
        assertEquals(80, SafeTeleport.getSafePosition(overworld, new class_2338(1, 80, 2)).method_10264());
    }

    @Test
    void sethomeChecksTheNameAndTheLimit() {
        // "a_b.c" gets through the argument parser, which allows _ and ., but fails the mod's own
        // alphanumeric check. The second name has 17 letters, one over the 16 allowed.
        assertHas(run("alice /sethome a_b.c", "alice /sethome abcdefghijklmnopq"),
                "[alice] §cHome name must be 1-16 alphanumeric characters.\n[alice] §cHome name must be 1-16");
        // The default limit is 3, so the fourth home, d, is refused.
        assertHas(run("alice /sethome a", "alice /sethome b", "alice /sethome c", "alice /sethome d"),
                "[alice] §cYou have reached your maximum home limit (3).");
        // Resaving an existing name at the limit replaces that home rather than counting as a new
        // one.
        assertHas(run("alice move 9 64 9 0 0 minecraft:overworld", "alice /sethome c", "alice /home c"),
                "[alice] §aHome 'c' set successfully.", "[alice] teleported to 9.5 64.0 9.5");
        // An operator has no limit, and the menu title shows Unlimited in place of 3.
        assertHas(run("alice op", "alice /sethome d", "alice /homes"), "[alice] §aHome 'd' set successfully.", "Your Homes (4/Unlimited)");
    }

    @Test
    void ownHomeComesBeforeAnInvitedOneAndAnUnloadedWorldIsRefused() {
        run("alice move 7 64 7 0 0 minecraft:overworld", "alice /sethome base", "bob /sethome base", "alice /home invite base bob");
        // Bob has a base of his own, saved at the origin, so it wins over alice's invited base at
        // 7, 7.
        assertHas(run("bob move 3 64 3 0 0 minecraft:overworld", "bob /home base"), "[bob] teleported to 0.5 64.0 0.5");
        // Every stored base is pointed at a world the server has not loaded.
        HomeManager.players.values().forEach(data -> data.homes.get("base").dimension = "minecraft:the_end");
        assertHas(run("bob /home base"), "[bob] §cThe target dimension is not loaded.");
    }

    @Test
    void inviteAndUninviteRefuseWhatTheyCannotDo() {
        run("alice /sethome base", "bob /sethome", "alice /home invite base bob");
        // The last line names a player who is not online, and the player argument rejects it
        // before the mod's code runs.
        assertHas(run("alice /home invite base alice", "alice /home invite base bob", "alice /home invite nope bob",
                        "alice /home uninvite base bob", "alice /home uninvite base bob", "alice /home invite base nobody"),
                "[alice] §cYou cannot invite yourself.", "[alice] §cbob is already invited to this home.",
                "[alice] §cYou do not have a home named 'nope'.", "[alice] §cThat player is not invited to this home.",
                "[alice] §cNo player was found");
    }

    @Test
    void sharehomeRefusesOneselfATakenNameAndAFullList() {
        run("alice /sethome base", "alice /sethome home", "bob /sethome base", "bob /sethome b", "bob /sethome c");
        // Bob already holds base, b and c, which is his limit of 3. Sharing base still reports the
        // name clash, so the name check comes before the limit check.
        assertHas(run("alice /sharehome base alice", "alice /sharehome base bob", "alice /sharehome home bob"),
                "[alice] §cYou cannot share a home with yourself.", "[alice] §cPlayer bob already has a home named 'base'.",
                "[alice] §cPlayer bob has reached their home limit (3).");
    }

    @Test
    void homesMenuPagesTwentyOneHomesAtATime() {
        run("alice op");
        // Twenty-two homes need two pages: the menu holds 21 per page, in slots 10-16, 19-25 and
        // 28-34.
        IntStream.range(0, 22).forEach(i -> run("alice /sethome h" + i));
        String first = run("alice /homes");
        assertHas(first, "slot 34: field_8789", "slot 49: field_8407 '§ePage 1 of 2'", "slot 50: field_8107 '§aNext Page'");
        // On the first page there is no previous-page button in slot 48.
        assertFalse(first.contains("slot 48: field_8107"));
        String second = run("alice click 50 0");
        // The second page holds the 22nd home in slot 10, and slot 11 falls back to filler.
        assertHas(second, "slot 10: field_8789", "slot 11: field_8871", "slot 48: field_8107 '§aPrevious Page'", "slot 49: field_8407 '§ePage 2 of 2'");
        assertFalse(second.contains("slot 50: field_8107"));
        assertHas(run("alice click 48 0"), "Page 1 of 2");
    }

    @Test
    void aStartWithNoFileForgetsTheHomesOfAnotherWorld() throws IOException {
        run("alice /sethome base");
        // The fresh folder has no saved file, so this start clears homes held from the earlier
        // world.
        server = new MinecraftServer(world.resolve("other"));
        assertHas(run("alice /home base"), "[alice] §cNo home found with the name 'base'.");
    }
}

/*
 * Plays each job end to end: every test writes a script of commands, waits, gives and looks, runs
 * it in a fresh game process through GameRun, and matches regular expressions against everything
 * that process printed. The log carries tagged lines such as [chat], [hud], [tab] and [skin] along
 * with sound, particle and entity events, and count and assertSeen are its only readers.
 */
package com.gallavik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_7923;

/** One test a job, each played through the runner as a user would. */
class JobsTest {
    /**
     * Filled by String.format with a hex colour; only %s is a specifier, so the doubled
     * backslashes reach the regex intact. String.format(TIMER, "FF55FF55") matches [hud] text
     * "00:12.34" color #FF55FF55 at ... scale 1.80.
     */
    private static final String TIMER = "\\[hud\\] text \"\\d\\d:\\d\\d\\.\\d\\d\" color #%s at .* scale 1\\.80";

    /**
     * Counts non-overlapping matches, as each find resumes after the previous one; "aa" occurs
     * once in "aaa".
     */
    private static int count(String output, String regex) {
        int n = 0;
        for (Matcher m = Pattern.compile(regex).matcher(output); m.find(); ) n++;
        return n;
    }

    private static void assertSeen(String output, String regex) {
        assertTrue(count(output, regex) > 0, () -> "no match for " + regex + " in\n" + output);
    }

    @Test
    void ritemSpinsRevealsAndTimesARandomItem() throws Exception {
        String out = GameRun.run("/ritem\nwait 8\nlook");
        assertSeen(out, "\\[chat\\] §eSpinning\\.\\.\\.");
        assertTrue(count(out, "sound minecraft:ui\\.button\\.click") > 10);
        assertSeen(out, "\\[hud\\] item 1 minecraft:\\w+ at .* scale 1\\.40");
        assertSeen(out, String.format(TIMER, "FFFFFF00"));
    }

    @Test
    void ritemWithAnItemEndsOnThatItem() throws Exception {
        // The unknown id is refused; the second command then forces diamond, whose name is drawn.
        String out = GameRun.run("/ritem nosuchitem\n/ritem diamond\nwait 8\nlook");
        assertSeen(out, "\\[chat\\] §cItem not found: nosuchitem");
        assertSeen(out, "\\[hud\\] text \"Diamond\" color #FF55FF55 at .* scale 1\\.40");
    }

    @Test
    void ritemWithAnItemAndADeathCarriesOutTheDeathOnceFound() throws Exception {
        // The diamond is already held when the last spin ends; (?s) lets .* cross lines, so
        // celebrate, death and ignition must come in this order.
        String out = GameRun.run("/ritem nosuchitem nosuchdeath\n/ritem diamond nosuchdeath\n"
            + "give diamond\n/ritem diamond creeper\nwait 9");
        assertSeen(out, "§cItem not found: nosuchitem\n");
        assertSeen(out, "§cUnknown death type: nosuchdeath\n");
        assertSeen(out, "(?s)sent randomspeedrun:celebrate.*sent randomspeedrun:death.*creeper#\\d+ ignited");
    }

    @Test
    void ritemDeathPicksARandomItemWithThatDeath() throws Exception {
        StringBuilder script = new StringBuilder();
        // Gives every registered item but field_8162, so whatever the lightning spin lands on is
        // already held.
        for (class_1792 item : class_7923.field_41178) {
            if (item != class_1802.field_8162) script.append("give ").append(item).append('\n');
        }
        String out = GameRun.run(script + "/ritem death nosuchdeath\n/ritem death lightning\nwait 10");
        assertSeen(out, "§cUnknown death type: nosuchdeath");
        assertSeen(out, "§eSpinning\\.\\.\\. §c\\[LIGHTNING\\]");
        assertSeen(out, "player Steve took 200\\.0 lightning_bolt damage, health 0\\.0");
    }

    @Test
    void tabSuggestsDeathTypesAndItemIds() throws Exception {
        // Suggestions are for the last partial word and are expected in the order they were added,
        // not sorted.
        String out = GameRun.run("tab /ritem death a\ntab /ritem dia");
        assertSeen(out, "\\[tab\\] \\[anvil, arrow_rain, assassin\\]");
        assertSeen(out, "\\[tab\\] \\[diamond_chestplate, diamond_leggings, diamond_boots, diamond_axe, diamond\\]");
    }

    @Test
    void findingTheItemFreezesTheTimerAndCelebrates() throws Exception {
        String out = GameRun.run("/ritem diamond\nwait 8\ngive diamond\nwait 1\nlook\nwait 3.5\nlook");
        assertSeen(out, "sent randomspeedrun:celebrate");
        assertSeen(out, "particles totem_of_undying x80 at \\(0\\.5, 65\\.5, 0\\.5\\)");
        assertSeen(out, "sound minecraft:entity\\.player\\.levelup");
        // Both looks, 1 s and 4.5 s after the find, must show the timer in FF55FF55; exactly one
        // must show the banner with an alpha other than FF.
        assertEquals(2, count(out, String.format(TIMER, "FF55FF55")));
        assertEquals(1, count(out, "text \"CONGRATULATIONS!\" color #(?!FF)[0-9A-F]{2}FFD700"));
    }

    @Test
    void eachDeathIsCarriedOutByTheServer() throws Exception {
        // Each death maps to the line its game must print and how often, such as 40 arrows.
        Map<String, Map.Entry<String, Integer>> expected = new LinkedHashMap<>();
        expected.put("creeper", Map.entry("spawned creeper#\\d+ at \\(0\\.5, 64\\.0, -1\\.5\\)\n.*creeper#\\d+ ignited", 1));
        expected.put("lightning", Map.entry("took 200\\.0 lightning_bolt damage", 1));
        expected.put("anvil", Map.entry("falling_block#\\d+ of anvil at \\(0\\.5, 94\\.0, 0\\.5\\)", 1));
        expected.put("arrow_rain", Map.entry("spawned arrow#\\d+ on fire damage 10\\.0", 40));
        expected.put("explosion", Map.entry("explosion at \\(0\\.5, 64\\.0, 0\\.5\\) power 6\\.0", 1));
        expected.put("mob_army", Map.entry("(zombie|skeleton)#\\d+ targets player Steve", 10));
        expected.put("meteor", Map.entry("spawned fireball#\\d+ at \\(0\\.5, 104\\.0, 0\\.5\\)", 1));
        expected.put("assassin", Map.entry("vindicator#\\d+ attack_damage set to 100\\.0", 1));
        expected.put("dream_boat", Map.entry("zombie#\\d+ 'Dream' mounted oak_boat(?s).*took 200\\.0 falling_block damage", 1));
        Map<String, Supplier<String>> games = new LinkedHashMap<>();
        // All nine games start before the first is read, so they run side by side; each get() then
        // waits up to 90 s for its own.
        for (String death : expected.keySet()) games.put(death, GameRun.start("give diamond\n/ritem diamond " + death + "\nwait 11"));
        games.forEach((death, game) -> {
            String out = game.get();
            assertEquals(expected.get(death).getValue(), count(out, expected.get(death).getKey()), () -> death + ":\n" + out);
        });
    }

    @Test
    void dreamBoatOnADedicatedServerSendsAFakePlayer() throws Exception {
        String out = GameRun.run("give diamond\n/ritem diamond dream_boat\nwait 19", "--dedicated");
        assertSeen(out, "player Dream joined through FakeConnection on EmbeddedChannel, "
            + "id ec70bcaf-702f-4bb8-b48d-276fa52a780c, textures present");
        assertSeen(out, "(?s)player Dream mounted oak_boat#\\d+.*player Dream moved to \\(0\\.5, 64\\.0, 0\\.5\\)"
            + ".*player Dream left the game");
    }

    @Test
    void rskinShowsAnotherUsersSkinUntilReset() throws Exception {
        // Looks before any change, after Lumi, after an unknown user and after RESET; the unknown
        // user must keep Lumi's skin and RESET must restore the first.
        String out = GameRun.run("look\n/rskin Lumi\nwait 1\nlook\n/rskin nosuchuser\nwait 1\nlook\n/rskin RESET\nlook");
        List<String> skins = out.lines().filter(line -> line.startsWith("[skin]")).toList();
        assertEquals(4, skins.size(), out);
        assertTrue(skins.get(0).contains("steve.png") && skins.get(0).contains("model=WIDE"), skins.get(0));
        assertTrue(skins.get(1).contains("textureUrl=http://textures.minecraft.net/texture/a1b2") && skins.get(1).contains("model=SLIM"), skins.get(1));
        assertEquals(skins.get(1), skins.get(2));
        assertEquals(skins.get(0), skins.get(3));
    }
}

/*
 * Plays scripted sessions against the plug-in: run pipes command lines into
 * org.bukkit.Server.main, which loads the class named in plugin.yml and turns each line into an
 * event, and each test then matches the printed log with a regular expression. Every run starts a
 * new server and world, so each test first crafts whatever it needs.
 */
package com.almerix.xmas;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.bukkit.Server;
import org.junit.Test;

public class MainTest {
	static final String PRESENT = "craft WOOL:5 WOOL:14 WOOL:5 WOOL:14 GOLDEN_APPLE WOOL:14 WOOL:5 WOOL:14 WOOL:5";
	static final String CUSTOM = "craft WOOL:14 WOOL:4 WOOL:14 * CHEST * WOOL:14 WOOL:4 WOOL:14";
	static final String RUDOLPH = "craft * * * LEATHER NAME_TAG LEATHER * * *";

	// Runs the stand-in server on these lines, * standing for a Christmas Star, and returns what it printed.
	static String run(String... lines) throws Exception {
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).replace("*", "FIREWORK_CHARGE:7").getBytes()));
		// Autoflush is on, and UTF-8 is used on both ends so the section-sign colour codes compare
		// intact.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			Server.main(null);
		} finally {
			System.setOut(stdout);
		}
		return out.toString("UTF-8");
	}

	@Test
	public void recipesCraftTheirItems() throws Exception {
		// Each grid has nine cells, row by row; the last grid has a plain chest in the middle,
		// fits no recipe and ends the log.
		String out = run(PRESENT, CUSTOM, "craft * * * * LEATHER_HELMET * * * *", "craft * * * * LEATHER_CHESTPLATE * * * *", "craft * * * * LEATHER_LEGGINGS * * * *", "craft * * * * LEATHER_BOOTS * * * *", RUDOLPH, "craft * * * * CHEST * * * *");
		assertTrue(out, out.matches("(?s).*Christmas Present!\n.*Custom Present!\n.*Santa Hat RED\n.*Santa Suit RED\n.*Santa Pants RED\n.*Santa Boots RED\n.*Rudolph\nNo recipe matches\n"));
	}

	@Test
	public void decayingLeavesSometimesDropAStar() throws Exception {
		String[] lines = new String[400];
		Arrays.fill(lines, "decay 0 1 0");
		// Three stars split the log into four pieces, hence the minus one.
		int stars = run(lines).split("Christmas Star").length - 1;
		assertTrue(stars + " stars", stars > 0 && stars < 100);
	}

	@Test
	public void christmasPresentIsPlacedAsAHeadAndOpenedByBreakingIt() throws Exception {
		String out = run(PRESENT, "place 0 5 0", "break 0 5 0");
		assertTrue(out, out.matches("(?s).*SKULL Holly_Sprig\nblock 0 5 0 AIR\neffect REGENERATION 200 3\n.*warmth.*\neffect (SPEED|SATURATION|HEALTH_BOOST) 200 1\n"));
	}

	@Test
	public void customPresentHidesAChestThatItsOwnerFills() throws Exception {
		// The click opens the chest hidden two blocks under the head, at y 3, and put fills its
		// slot 1.
		String out = run(CUSTOM, "place 0 5 0", "click 0 5 0", "put 1 GOLDEN_APPLE 3", "break 0 5 0");
		assertTrue(out, out.matches("(?s).*block 0 3 0 CHEST\n.*Tinsel_Box\nopens \\[]\nadded GOLDEN_APPLE x3\nblock 0 5 0 AIR\ndrop GOLDEN_APPLE x3\n.*block 0 3 0 AIR\n"));
	}

	@Test
	public void rudolphIsLitForThirtyTicks() throws Exception {
		// Only the horse at 3 1 0 is spawned after the name tag is crafted; the move to 1 1 0
		// lights glowstone at 3 5 0, four blocks above that horse.
		String out = run(CUSTOM, "place 1 5 0", "click 1 5 0", "put 0 CHEST 1", "break 1 5 0", "horse 2 1 0", RUDOLPH, "horse 3 1 0", "move 1 1 0", "wait 29", "/mark", "wait 1");
		// /mark is not a plugin command, so its message separates tick 29, when the glowstone is
		// still lit, from tick 30, when it goes.
		assertTrue(out, out.endsWith("block 3 5 0 GLOWSTONE\nmessage Unknown command\nblock 3 5 0 AIR\n"));
	}

	@Test
	public void xmasGivesAChristmasPresentHead() throws Exception {
		assertTrue(run("/xmas").endsWith("added SKULL_ITEM:3 x1 §bChristmas Present! owner Holly_Sprig\n"));
		// The method reference makes a CommandSender that is not a Player; this call only has to
		// return without throwing.
		new Main().onCommand(System.out::println, null, "xmas", null);
	}

	@Test
	public void customPresentRefusesWhatMainChecks() throws Exception {
		// At y 2 the hidden chest would go two lower, to y 0, the bedrock layer.
		assertTrue(run(CUSTOM, "place 0 2 0").endsWith("above bedrock\n"));
		assertTrue(run(CUSTOM, "place 0 5 0", "hold CHEST", "click 0 5 0").endsWith("nothing in your hand!\n"));
		assertTrue(run("hold CHEST", "place 1 3 0", CUSTOM, "place 0 5 0", "click 0 5 0").endsWith("double chests for presents!!\n"));
		assertTrue(run(CUSTOM, "place 0 5 0", "click 0 3 0", "break 0 3 0").endsWith("via a present!\nmessage §cThis item cannot be destroyed.\n"));
		// the decay takes the hidden chest away
		String corrupt = run(CUSTOM, "place 0 5 0", "decay 0 3 0", "click 0 5 0", "break 0 5 0");
		assertTrue(corrupt, corrupt.contains("Corrupt Present!\nmessage §cThe present was corrupt, so nothing was dropped.\n"));
	}
}

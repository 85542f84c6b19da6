/*
 * Checks the rules the game keeps, end to end through Host. Each test seeds the save before the
 * Host starts and reads the save or drawn files afterwards. finish plays a started stage to its
 * result by jumping until the result panel appears. The race tests depend on the host's fixed
 * random seed, so a race ends the same way on every run. seedDiscount writes a discount window
 * relative to the real clock, and aComboGoesAwayAfterFiveSeconds drives a ComboPanel directly,
 * frame by frame.
 */
package com.melverio.turbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melverio.host.DiscountServer;
import com.melverio.host.RecordingGL;
import com.melverio.turbo.maingame.panel.ComboPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rules the jobs rest on, from the start: unlocking, result saving, upgrades, the discount
 * window, help pages and per-avatar data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RulesTest {

	/** Fast boots and light clothes: with the host's fixed seed the first race ends in the top 5. */
	private static void seedGoodEquipment() {
		// Both levels are seeded at 30, the value that theMaximumLevelHidesUpgrade shows hides
		// 0B0's upgrade button.
		Host.seed("0B3", 30);
		Host.seed("0B2", 30);
	}

	/** Runs the started race to its result, jumping as it goes. */
	private static void finish(Host host) {
		// Start, three seconds for the race to begin, then the tap that closes the first help
		// page.
		host.tap(400, 340);
		host.run(3000);
		host.tap(400, 240);
		// Each try runs 400 ms before jumping again; there are at most 100 tries.
		for (int i = 0; i < 100 && !host.runUntilDrawn("292_result_panel", 400); i++) {
			host.tap(200, 300);
		}
		// the result counts up and celebrates new stars before its buttons show
		host.runUntilDrawn("082_menu_button", 20000);
	}

	@Test
	public void aLockedSeasonRefusesTheTap() {
		Host.seed("G", 1);
		Host host = new Host().toBigCard(1);
		host.touch(android.view.MotionEvent.ACTION_DOWN, 400, 240);
		host.touch(android.view.MotionEvent.ACTION_MOVE, 100, 240);
		host.touch(android.view.MotionEvent.ACTION_UP, 100, 240);
		host.run(1000);
		host.tap(400, 240);
		host.run(1000);
		// Swiping left reaches the next season, still locked with only G seeded. Tapping it draws
		// the locked card and no summer stage page.
		assertTrue(host.drawnFiles().toString().contains("170_generic_locked_card"));
		assertFalse(host.drawnFiles().toString().contains("516_summer_15_stage"));
	}

	@Test
	public void fifthOrBetterOnTheNewestStageUnlocksTheNext() {
		Host.seed("G", 1);
		seedGoodEquipment();
		Host host = new Host().toFirstStage();
		finish(host);
		// The place must be 5 or better, and 0A0 odd. 0E must now read 1, one stage passed.
		assertTrue((Integer) host.saved().get("0I0") <= 5);
		assertEquals(1, (Integer) host.saved().get("0A0") % 2);
		assertEquals(1, host.saved().get("0E"));

		// Back to the stage list, then (250, 120), which stageSelectRefusesALockedStageAndGoesBack
		// finds locked, must now open Status.
		host.tap(190, 375);
		host.run(1000);
		host.tap(250, 120);
		host.run(1000);
		assertTrue(host.drawnFiles().toString().contains("385_status_scene"));
	}

	@Test
	public void onlyBetterResultsAreKept() {
		seedGoodEquipment();
		// Best results seeded in advance; after another finished race, all three must keep their
		// seeded values.
		Host.seed("0A0", 7);
		Host.seed("0I0", 1);
		Host.seed("0H0", 1);
		Host host = Host.toStatus();
		// Go from Status starts the race for finish to play.
		host.tap(755, 40);
		host.run(1000);
		finish(host);
		assertEquals(1, host.saved().get("0I0"));
		assertEquals(1, host.saved().get("0H0"));
		assertEquals(7, host.saved().get("0A0"));
	}

	@Test
	public void withoutEnoughCoinsUpgradeOpensTheShop() {
		Host host = Host.toStatus();
		// With no coins seeded, the upgrade tap opens the shop and 0B0 stays unset.
		host.tap(660, 435);
		host.run(1000);
		assertTrue(host.drawnFiles().toString().contains("316_shop_button"));
		assertEquals(null, host.saved().get("0B0"));
	}

	@Test
	public void theMaximumLevelHidesUpgrade() {
		Host.seed("0B0", 30);
		Host host = Host.toStatus();
		// At 30, the upgrade button is not drawn at all.
		assertFalse(host.drawnFiles().toString().contains("116_upgrade_button"));
	}

	@Test
	public void aSkillUnlocksOnceTheSkillBeforeItIsLearned() {
		Host.seed("M2", 1);
		// 100 in D covers the cost of learning both skills.
		Host.seed("D", 100);
		Host host = Host.toStatus();
		host.tap(225, 40);
		host.run(1000);
		// Tried first, the skill at (194, 222) cannot be learned, so 0B18 stays unset. Once (74,
		// 177) saves 0B14, the same two taps save 0B18.
		host.tap(194, 222);
		host.tap(660, 435);
		assertEquals(null, host.saved().get("0B18"));

		host.tap(74, 177);
		host.tap(660, 435);
		host.tap(194, 222);
		host.tap(660, 435);
		assertEquals(1, host.saved().get("0B14"));
		assertEquals(1, host.saved().get("0B18"));
	}

	/** A discount window of the given bounds, in seconds from now, as the server last sent. */
	private static void seedDiscount(long start, long end) {
		// One clock reading fixes all bounds. For example, with (-10, 100), Ostart is now minus 10
		// seconds and Oend now plus 100. Only OnowLocal is in milliseconds.
		long now = System.currentTimeMillis();
		Host.seed("Ostart", now / 1000 + start);
		Host.seed("Oend", now / 1000 + end);
		Host.seed("Onow", now / 1000);
		Host.seed("OnowLocal", now);
		Host.seed("Orate", 20);
	}

	@Test
	public void theDiscountHoldsOnlyInsideItsWindow() {
		// Ten seconds ago to 100 ahead contains now; the second window ends 10 seconds ago and
		// does not. Each new Host reads the newly seeded values.
		seedDiscount(-10, 100);
		new Host();
		assertTrue(CrystalDiscountManager.getInstance().inDiscountTime());

		seedDiscount(-100, -10);
		new Host();
		assertFalse(CrystalDiscountManager.getInstance().inDiscountTime());
	}

	@Test
	public void theDiscountNoticeShowsOnceADay() throws Exception {
		DiscountServer server = new DiscountServer(30, 3600);
		System.setProperty("turbo.reportUrl", server.url());
		try {
			// One second ago is within a day, so even with the server offering a discount, R must
			// keep its seeded time.
			long shown = System.currentTimeMillis() - 1000;
			Host.seed("G", 1);
			Host.seed("0E", 1);
			Host.seed("R", shown);
			Host host = new Host();
			Host.waitForDiscountNotice();
			host.toFirstStage();
			assertEquals(shown, host.saved().get("R"));
		} finally {
			System.clearProperty("turbo.reportUrl");
			server.stop();
		}
	}

	@Test
	public void aComboGoesAwayAfterFiveSeconds() {
		Host host = new Host();
		// The Host is built first, since the panel takes GameActivity._textures.
		ComboPanel panel = new ComboPanel(GameActivity._textures);
		panel.show(0, 2);
		// 5.4 seconds of frames with one update each, past the five-second limit. A fresh
		// RecordingGL then records nothing drawn.
		for (int t = 0; t < 5400; t += Host.FRAME_MS) {
			host.frame();
			panel.update();
		}
		RecordingGL screen = new RecordingGL();
		panel.draw(screen.gl);
		assertTrue(screen.drawn().isEmpty());
	}

	@Test
	public void aSeenHelpPageIsNotShownAgain() {
		Host.seed("G", 1);
		// With M0 seeded, the started race never draws the begin tutorial.
		Host.seed("M0", 1);
		Host host = new Host().toFirstStage();
		host.tap(400, 340);
		host.run(3000);
		assertFalse(host.drawnFiles().toString().contains("196_begin_tutorial"));
	}

	@Test
	public void eachAvatarKeepsItsOwnLevels() {
		Host.seed("G", 1);
		Host.seed("0E", 1);
		// Both avatars have a passed stage, but only avatar 0 has an upgrade level.
		Host.seed("1E", 1);
		Host.seed("0B0", 3);
		Host.seed("C", 1000);
		Host host = new Host().toCover();
		host.tap(660, 210);
		host.run(500);
		host.tap(700, 45);
		host.tap(520, 240);
		host.run(500);
		host.tap(400, 240);
		host.run(500);
		host.tap(400, 240);
		host.run(500);
		host.tap(100, 120);
		host.run(1000);
		// The upgrade lands on 1B4 while 0B0 keeps 3, and the 100 coins come out of the shared C,
		// leaving 900.
		host.tap(660, 435);
		assertEquals(1, host.saved().get("F"));
		assertEquals(1, host.saved().get("1B4"));
		assertEquals(3, host.saved().get("0B0"));
		assertEquals(900, host.saved().get("C"));
	}
}

/*
 * Plays the game through Host on an 800x480 landscape screen and checks each player path by what
 * was drawn, saved and heard. Each test seeds saved values before building its Host, because the
 * game reads the save when it starts. It then taps screen pixels and advances the clock in fixed
 * frames, and asserts on drawnFiles, saved and soundsPlayed. toStartedRace and toRunningRace bring
 * a story race to two stages of readiness. atTheDiscountNotice runs its steps against a local
 * DiscountServer whose address it sets in a system property, then clears and stops it even if a
 * step fails.
 */
package com.melverio.turbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melverio.host.BillingService;
import com.melverio.host.DiscountServer;

import java.util.Arrays;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * One test a job, each from the start as the player would go.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class JobsTest {

	/** The first story race, its objectives started. */
	private static Host toStartedRace() {
		// Seeded before new Host(), since the game reads it on start. firstVisitChoosesTheGirl
		// shows that without G the first Start tap opens the avatar choice instead.
		Host.seed("G", 1);
		Host host = new Host().toFirstStage();
		host.tap(400, 340);
		// Three seconds lets the race start; aHelpPageShowsOnceAndATapClosesIt expects the first
		// help page to be on screen by then.
		host.run(3000);
		return host;
	}

	/** A story race under way, its first help page closed. */
	private static Host toRunningRace() {
		Host host = toStartedRace();
		// Closes the help page left showing by toStartedRace, so the race itself receives later
		// taps.
		host.tap(400, 240);
		host.run(1000);
		return host;
	}

	@Test
	public void launchShowsTheLogoThenTheCoverWithItsMusic() {
		Host host = new Host();
		host.run(1000);
		// drawnFiles gives folder and file name, so this matches a file in folder 1 whose name
		// starts with 24. runUntilDrawn then waits up to 8 more seconds for the cover.
		assertTrue(host.drawnFiles().toString().contains("1/24"));
		assertTrue(host.runUntilDrawn("165_cover", 8000));
		// containsAll, because soundsPlayed returns both the effect played since the last call and
		// the music still playing.
		assertTrue(host.soundsPlayed().containsAll(Arrays.asList("melverio_logo_sound", "cover")));
	}

	@Test
	public void coverTogglesSoundsSharesRatesAndLeaves() {
		Host host = new Host().toCover();
		// Each tap toggles one saved flag. Starting from the defaults, both F_M and F_S must then
		// read false.
		host.tap(550, 430);
		host.tap(630, 430);
		assertEquals(false, host.saved().get("F_M"));
		assertEquals(false, host.saved().get("F_S"));

		// The chooser wraps an inner intent whose text must be the share_content string resource.
		host.tap(710, 430);
		Intent share = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertEquals(host.activity.getString(R.string.share_content),
				share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
		host.tap(660, 260);
		// The next tap must open the market page for the game's own package.
		assertEquals("market://details?id=com.melverio.turbo",
				shadowOf(host.activity).getNextStartedActivity().getDataString());

		assertFalse(host.activity.isFinishing());
		// Back on the cover finishes the activity rather than moving to another scene.
		host.back();
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void firstVisitChoosesTheGirl() {
		Host host = new Host().toCover();
		host.tap(660, 210);
		host.run(500);
		// With no seeded G, the avatar choice screen appears. The tap right of centre saves F and
		// G as 1 and the choice screen goes away.
		assertTrue(host.drawnFiles().toString().contains("050_avatar_choice"));
		host.tap(520, 240);
		host.run(300);
		assertEquals(1, host.saved().get("F"));
		assertEquals(1, host.saved().get("G"));
		assertFalse(host.drawnFiles().toString().contains("050_avatar_choice"));
	}

	@Test
	public void stageSelectRefusesALockedStageAndGoesBack() {
		Host.seed("G", 1);
		Host host = new Host().toSpringStages();
		// (250, 120) is a stage beside the first, which is still locked, so the tap leaves the
		// 15-stage page drawn.
		host.tap(250, 120);
		host.run(500);
		assertTrue(host.drawnFiles().toString().contains("515_spring_15_stage"));
		// Back leaves the stage list for the season card it came from.
		host.back();
		host.run(500);
		assertTrue(host.drawnFiles().toString().contains("168_spring_season_card"));
	}

	@Test
	public void statusTabsShowTheirPanelsAndGoStartsTheRace() {
		Host host = Host.toStatus();
		// toStatus seeded 0E as 1, so tapping the first stage opens Status instead of the race.
		assertTrue(host.drawnFiles().toString().contains("385_status_scene"));
		host.tap(225, 40);
		host.run(1000);
		// The panel background immediately precedes the skill tree in drawing order, so the tree
		// is drawn over this tab's panel.
		assertTrue(host.drawnFiles().toString().contains("386_status_panel_background.png, 2/389_skill_tree"));
		host.tap(696, 74);
		host.run(200);
		host.tap(375, 40);
		host.run(1000);
		assertTrue(host.drawnFiles().toString().contains("123_career_list"));
		host.tap(525, 40);
		host.run(1000);
		assertTrue(host.drawnFiles().toString().contains("316_shop_button"));
		host.tap(755, 40);
		host.run(1000);
		// Only a folder prefix is checked: any file from folder 3 drawn after Go passes.
		assertTrue(host.drawnFiles().toString().contains("3/"));
	}

	@Test
	public void upgradingTheHatPaysCoins() {
		Host.seed("C", 1000);
		Host host = Host.toStatus();
		host.tap(660, 435);
		// One upgrade from the seeded 1000 coins: 0B0 goes from unset to 1, and C drops by 100 to
		// 900.
		assertEquals(1, host.saved().get("0B0"));
		assertEquals(900, host.saved().get("C"));
		assertTrue(host.soundsPlayed().contains("button_upgrade"));
	}

	@Test
	public void shopCreditsAPackOnlyWhenPaid() {
		Host host = Host.toStatus();
		host.tap(525, 40);
		host.run(1000);
		// The first buy has no payment, so N stays unset. After payNextPurchase, the same tap
		// saves N as 1.
		host.tap(145, 190);
		assertEquals(null, host.saved().get("N"));

		BillingService.payNextPurchase();
		host.tap(145, 190);
		assertEquals(1, host.saved().get("N"));
		assertNotEquals(0, host.saved().get("C"));
	}

	/** A new game at the Status screen, the game server offering 30% more and its notice shown. */
	private static void atTheDiscountNotice(Consumer<Host> steps) throws Exception {
		// Offers a rate of 30 for 3600 seconds. The address is set before the Host is built and
		// cleared in finally, so later tests in this process see no server.
		DiscountServer server = new DiscountServer(30, 3600);
		System.setProperty("turbo.reportUrl", server.url());
		try {
			Host.seed("G", 1);
			Host.seed("0E", 1);
			Host host = new Host();
			// The notice loads while the game starts; waiting here lets it be ready when Status
			// opens.
			Host.waitForDiscountNotice();
			host.toFirstStage();
			steps.accept(host);
		} finally {
			System.clearProperty("turbo.reportUrl");
			server.stop();
		}
	}

	@Test
	public void discountShowsTheNoticeAndTheShopRate() throws Exception {
		atTheDiscountNotice(host -> {
			// The server's rate is saved under Orate, and R is saved once the notice has been
			// shown.
			assertEquals(30, host.saved().get("Orate"));
			assertTrue(host.saved().containsKey("R"));
			// Closes the notice, then opens the shop tab, where the extra-discount image must be
			// drawn.
			host.tap(617, 112);
			host.tap(525, 40);
			host.run(1000);
			assertTrue(host.drawnFiles().toString().contains("317_xx_extra_discount"));
		});
	}

	@Test
	public void theDiscountNoticeKeepsItsTapsFromThePanelBelow() throws Exception {
		atTheDiscountNotice(host -> {
			// the notice lies over the avatar tab's second item, whose first pick shows help page 1
			host.tap(185, 270);
			// A second of frames, so any help page the tap opened would be saved. M1 staying unset
			// and the notice still drawn show the tap never reached the panel.
			host.run(1000);
			assertFalse(host.saved().containsKey("M1"));
			assertTrue(host.drawnFiles().toString().contains("317_xx_extra_discount"));
		});
	}

	@Test
	public void reachingACareerTierGivesStarsAndAToast() {
		Host.seed("C", 1000);
		Host.seed("0B0", 5);
		Host host = Host.toStatus();
		host.tap(660, 435);
		// With 0B0 seeded at 5, one upgrade crosses a career tier: D becomes 3 and the achievement
		// image is drawn.
		assertEquals(3, host.saved().get("D"));
		assertTrue(host.drawnFiles().toString().contains("125_career_achievement"));
	}

	@Test
	public void aStoryRaceRunsJumpsAndShoots() {
		Host host = toRunningRace();
		assertTrue(host.drawnFiles().toString().contains("191_energy_bar"));
		// Discards sounds from the race start, so only the jump tap's sounds are checked next.
		host.soundsPlayed();
		host.tap(200, 300);
		assertTrue(host.soundsPlayed().contains("jump"));
	}

	/** All 60 stages passed and their unlock notices seen. */
	private static void seedAllStagesPassed() {
		Host.seed("G", 1);
		// 0E at 60 marks every stage passed, and M5 to M8 mark their notices seen, so no notice
		// covers the big cards.
		Host.seed("0E", 60);
		for (int page = 5; page <= 8; page++) {
			Host.seed("M" + page, 1);
		}
	}

	@Test
	public void aChaseRaceRunsInWinterFromTheRaceList() {
		seedAllStagesPassed();
		Host host = new Host().toBigCard(0);
		// Picks a race from the list, then Go and start. The check passes on any drawn file from
		// folder 6.
		host.tap(670, 235);
		host.run(1000);
		host.tap(755, 40);
		host.run(1000);
		host.tap(400, 340);
		host.run(2000);
		assertTrue(host.drawnFiles().toString().contains("6/"));
	}

	@Test
	public void theMarathonThunderCostsFiveThousandCoins() {
		seedAllStagesPassed();
		Host.seed("C", 6000);
		// Two more notices marked seen, keeping them off the marathon path.
		Host.seed("M9", 1);
		Host.seed("M10", 1);
		Host host = new Host().toBigCard(2);
		host.run(1000);
		host.tap(755, 40);
		host.run(1000);
		host.tap(400, 340);
		host.run(3000);
		assertTrue(host.drawnFiles().toString().contains("5/"));
		// The lightning sound follows this tap. After leaving through (755, 32), C must read 1000:
		// 5000 of the seeded 6000 spent.
		host.tap(700, 435);
		assertTrue(host.soundsPlayed().contains("lightning"));
		host.tap(755, 32);
		assertEquals(1000, host.saved().get("C"));
	}

	@Test
	public void pauseStopsAndResumesTheRace() {
		Host host = toRunningRace();
		// (755, 32) pauses and draws the panel, and (595, 370) hides it again. Back during the
		// race brings the pause panel back.
		host.tap(755, 32);
		assertTrue(host.drawnFiles().toString().contains("270_pause_panel"));
		host.tap(595, 370);
		assertFalse(host.drawnFiles().toString().contains("270_pause_panel"));
		host.back();
		assertTrue(host.drawnFiles().toString().contains("270_pause_panel"));
	}

	@Test
	public void theFinishSavesTheResult() {
		Host host = toRunningRace();
		// Jumps until the result panel shows, each try running 400 ms, for at most 100 tries.
		for (int i = 0; i < 100 && !host.runUntilDrawn("292_result_panel", 400); i++) {
			host.tap(200, 300);
		}
		assertTrue(host.drawnFiles().toString().contains("292_result_panel"));
		// Three more seconds of frames before reading the save for 0I0 and 0H0.
		host.run(3000);
		assertTrue(host.saved().containsKey("0I0"));
		assertTrue(host.saved().containsKey("0H0"));
	}

	@Test
	public void aHelpPageShowsOnceAndATapClosesIt() {
		Host host = toStartedRace();
		assertTrue(host.drawnFiles().toString().contains("196_begin_tutorial"));
		// M0 is already saved while the page is still open, before any tap closes it.
		assertEquals(1, host.saved().get("M0"));
		host.tap(400, 240);
		host.run(500);
		assertFalse(host.drawnFiles().toString().contains("196_begin_tutorial"));
	}

	@Test
	public void losingFocusStopsTheMusicUntilItComesBack() {
		Host host = new Host().toCover();
		host.soundsPlayed();
		host.focus(false);
		// Focus loss stops the cover music, and regaining focus plays it again.
		assertFalse(host.soundsPlayed().contains("cover"));
		host.focus(true);
		assertTrue(host.soundsPlayed().contains("cover"));
		// while the app is paused, regained focus brings no music back
		host.pause();
		host.focus(false);
		host.focus(true);
		assertFalse(host.soundsPlayed().contains("cover"));
		host.resume();
		host.focus(true);
		// Resuming alone is not checked; the focus event after it brings the music back.
		assertTrue(host.soundsPlayed().contains("cover"));
	}

	@Test
	public void tiltSlantsTheSeasonCards() {
		Host.seed("G", 1);
		Host host = new Host().toBigCard(1);
		for (int i = 0; i < 20; i++) {
			// Twenty full sideways readings, each followed by a frame. gX only has to exceed 0.5
			// in size, not reach the reading itself.
			host.tilt(9.8f, 0);
		}
		assertTrue(Math.abs(Game.gX) > 0.5f);
	}
}

package com.melverio.turbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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

	@Test
	public void launchShowsTheLogoThenTheCoverWithItsMusic() {
		Host host = new Host();
		host.run(1000);
		assertTrue(host.drawnFiles().toString().contains("1/24"));
		assertTrue(host.runUntilDrawn("165_cover", 8000));
		assertTrue(host.soundsPlayed().containsAll(java.util.Arrays.asList("melverio_logo_sound", "cover")));
	}

	@Test
	public void coverTogglesSoundsSharesRatesAndLeaves() {
		Host host = new Host().toCover();
		host.tap(550, 430);
		host.tap(630, 430);
		assertEquals(false, host.saved().get("F_M"));
		assertEquals(false, host.saved().get("F_S"));

		host.tap(710, 430);
		Intent share = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertEquals(host.activity.getString(R.string.share_content),
				share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
		host.tap(660, 260);
		assertEquals("market://details?id=com.melverio.turbo",
				shadowOf(host.activity).getNextStartedActivity().getDataString());

		assertFalse(host.activity.isFinishing());
		host.back();
		assertTrue(host.activity.isFinishing());
	}
}

package com.melverio.turbo;

import android.view.MotionEvent;

import com.melverio.host.DiscountServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: runs the game on an 800x480 landscape screen and plays the touch script named by the
 * system property "script" (see README); with no script it runs until the cover and shows it.
 * The property "discount" starts the game server's stand-in offering that rate.
 * Not a test: the plain test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Play {

	@Test
	public void play() throws Exception {
		String rate = System.getProperty("discount", "");
		// The rate is set before the Host starts so the game sees it at launch. The server is not
		// stopped; it runs until the process ends.
		if (!rate.isEmpty()) {
			// The game server's stand-in, offering an hour's discount at this rate.
			System.setProperty("turbo.reportUrl", new DiscountServer(Integer.parseInt(rate), 3600).url());
		}
		Host host = new Host();
		String script = System.getProperty("script", "");
		if (script.isEmpty()) {
			// With no script, this runs up to 10 s toward the cover, then prints what is drawn,
			// saved and heard.
			host.runUntilDrawn("cover", 10000);
			System.out.println(host.show());
			return;
		}
		for (String line : Files.readAllLines(Paths.get(script))) {
			// One command per line, with words split on whitespace. A blank line gives an empty
			// first word and falls to default.
			String[] w = line.trim().split("\\s+");
			switch (w[0]) {
			case "wait":
				host.run(Long.parseLong(w[1]));
				break;
			case "tap":
				host.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "down":
				host.touch(MotionEvent.ACTION_DOWN, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "move":
				host.touch(MotionEvent.ACTION_MOVE, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "up":
				host.touch(MotionEvent.ACTION_UP, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "back":
				host.back();
				break;
			case "tilt":
				host.tilt(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "focus":
				// focus 1 gives focus; any other word takes it away.
				host.focus(w[1].equals("1"));
				break;
			case "pause":
				host.pause();
				break;
			case "resume":
				host.resume();
				break;
			case "show":
				System.out.println("== " + line.trim() + "\n" + host.show());
				break;
			// Unknown words and blank lines are skipped. A known command missing its numbers
			// throws and ends the run.
			default:
				break;
			}
		}
	}
}

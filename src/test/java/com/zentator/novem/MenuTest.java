/*
 * Checks the main menu: that it is the launcher, its buttons and starting state, how it shows a
 * level result from the game, that its timer is cancelled on closing, and the Help and other-games
 * screens it opens with their Back paths.
 */
package com.zentator.novem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private MainMenuActivity menu() {
		return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
	}

	@Test
	public void launcherShowsTheMenu() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.zentator.novem");
		// The launch intent comes from the manifest, so this checks MainMenuActivity is the
		// declared launcher.
		assertEquals(MainMenuActivity.class.getName(), launch.getComponent().getClassName());

		MainMenuActivity menu = menu();
		for (int id : new int[] {R.id.ibplay, R.id.ibhighscore, R.id.ibHelp, R.id.ibmgegames}) {
			assertTrue(menu.findViewById(id).isShown());
		}
		// The in-game help box starts checked, which GameTest relies on to turn sound off with one
		// click; before any result the Lives view holds the site name, whitespace aside.
		assertTrue(((CheckBox) menu.findViewById(R.id.cbInGameHelp)).isChecked());
		assertEquals("gamesite.example",
				((TextView) menu.findViewById(R.id.textViewLives)).getText().toString().trim());
	}

	@Test
	public void aLevelResultShowsLivesLevelAndScoreAndClosingStopsTheTimer() {
		ActivityController<MainMenuActivity> controller =
				Robolectric.buildActivity(MainMenuActivity.class).setup();
		MainMenuActivity menu = controller.get();
		menu.findViewById(R.id.ibplay).performClick();
		Intent play = shadowOf(menu).getNextStartedActivity();
		// LvlEndType 1 is expected to mean a failed level, costing a life with 8 left; type 2 a
		// completed one, raising the level to 2. Score 500 is 300 + 200, so the failed level's
		// score counts too.
		shadowOf(menu).receiveResult(play, Activity.RESULT_OK, new Intent()
				.putExtra("LvlEnd", "4").putExtra("LvlEndType", 1).putExtra("Score", 300));
		assertEquals("Level failed. Press Start to start again", text(menu, R.id.textViewInfo));
		assertEquals("Lives: 8", text(menu, R.id.textViewLives));
		shadowOf(menu).receiveResult(play, Activity.RESULT_OK, new Intent()
				.putExtra("LvlEnd", "4").putExtra("LvlEndType", 2).putExtra("Score", 200));
		assertEquals("Level completed. Press Start for next level", text(menu, R.id.textViewInfo));
		assertEquals("Level: 2", text(menu, R.id.textViewLvl));
		assertEquals("Score: 500", text(menu, R.id.textViewScore));

		// myTimer is private, so it is read by reflection; java.util.Timer throws
		// IllegalStateException on schedule once cancelled, so the throw proves pause, stop or
		// destroy cancelled it.
		Timer timer = ReflectionHelpers.getField(menu, "myTimer");
		controller.pause().stop().destroy();
		assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
			public void run() {
			}
		}, 0));
	}

	private static String text(MainMenuActivity menu, int id) {
		return ((TextView) menu.findViewById(id)).getText().toString();
	}

	@Test
	public void helpOpensFromTheMenuAndBackReturnsOk() {
		MainMenuActivity menu = menu();
		menu.findViewById(R.id.ibHelp).performClick();
		Intent opened = shadowOf(menu).getNextStartedActivity();
		assertEquals(Help.class.getName(), opened.getComponent().getClassName());

		Help help = Robolectric.buildActivity(Help.class, opened).setup().get();
		// Help's back button shares the id BtBack2 with the high-score screen's.
		help.findViewById(R.id.BtBack2).performClick();
		ShadowActivity shadow = shadowOf(help);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertTrue(help.isFinishing());
	}

	@Test
	public void otherGamesOpensFromTheMenuWithTheSiteAndBackReturns() {
		MainMenuActivity menu = menu();
		menu.findViewById(R.id.ibmgegames).performClick();
		Intent opened = shadowOf(menu).getNextStartedActivity();
		assertEquals(OtherGamesAct.class.getName(), opened.getComponent().getClassName());

		OtherGamesAct other = Robolectric.buildActivity(OtherGamesAct.class, opened).setup().get();
		View content = other.findViewById(android.R.id.content);
		// The site text is the only child of the content frame, the TextView the screen sets as
		// its content.
		TextView site = (TextView) ((android.view.ViewGroup) content).getChildAt(0);
		assertTrue(site.getText().toString().contains("gamesite.example"));
		other.onBackPressed();
		assertTrue(other.isFinishing());
	}
}

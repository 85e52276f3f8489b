package com.zentator.novem;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private MainMenuActivity menu() {
		return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
	}

	@Test
	public void launcherShowsTheMenu() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.zentator.novem");
		assertEquals(MainMenuActivity.class.getName(), launch.getComponent().getClassName());

		MainMenuActivity menu = menu();
		for (int id : new int[] {R.id.ibplay, R.id.ibhighscore, R.id.ibHelp, R.id.ibmgegames}) {
			assertTrue(menu.findViewById(id).isShown());
		}
		assertTrue(((CheckBox) menu.findViewById(R.id.cbInGameHelp)).isChecked());
		assertEquals("gamesite.example",
				((TextView) menu.findViewById(R.id.textViewLives)).getText().toString().trim());
	}

	@Test
	public void helpOpensFromTheMenuAndBackReturnsOk() {
		MainMenuActivity menu = menu();
		menu.findViewById(R.id.ibHelp).performClick();
		Intent opened = shadowOf(menu).getNextStartedActivity();
		assertEquals(Help.class.getName(), opened.getComponent().getClassName());

		Help help = Robolectric.buildActivity(Help.class, opened).setup().get();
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
		TextView site = (TextView) ((android.view.ViewGroup) content).getChildAt(0);
		assertTrue(site.getText().toString().contains("gamesite.example"));
		other.onBackPressed();
		assertTrue(other.isFinishing());
	}
}

/*
 * Checks the high-score screen: how it lists HiScoTxt.txt, where a submitted score lands, how many
 * entries stay, Reset and Back, and the menu path that opens it. The file stores entries as "rank.
 * name@score#" and the screen shows each as "rank. name", a tab, the score and a newline; with no
 * file yet the screen is expected to start from the seven DEFAULTS.
 */
package com.zentator.novem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileInputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class HighScoreTest {

	private static final String DEFAULTS =
			"1. aaa@55#2. bbb@50#3. ccc@45#4. ddd@40#5. eee@35#6. fff@30#7. ggg@25#";

	/**
	 * Opens the screen directly, with the score to place in the mainScore extra.
	 */
	private static HighScore open(int score) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HighScore.class);
		intent.putExtra("mainScore", score);
		return Robolectric.buildActivity(HighScore.class, intent).setup().get();
	}

	private static String list(HighScore screen) {
		return ((EditText) screen.findViewById(R.id.editText1)).getText().toString();
	}

	private static String file() throws Exception {
		try (FileInputStream in = RuntimeEnvironment.getApplication().openFileInput("HiScoTxt.txt")) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * Presses Enter in the name field before Submit, as when typing ends; the second submit test
	 * leaves this out to show Submit alone is enough.
	 */
	private static void submit(HighScore screen, String name) {
		EditText field = (EditText) screen.findViewById(R.id.editText2);
		field.setText(name);
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		screen.findViewById(R.id.BtSubmit2).performClick();
	}

	@Test
	public void highScoreButtonOpensTheLastGamesScoreOverTheDefaults() {
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		menu.findViewById(R.id.ibplay).performClick();
		Intent play = shadowOf(menu).getNextStartedActivity();
		// Feeding the menu a finished game with 8100 must make the high-score button start
		// HighScore for result, code 101, carrying that score; the list stays at the defaults
		// since nothing was submitted.
		Intent result = new Intent().putExtra("LvlEnd", "3").putExtra("Score", 8100);
		shadowOf(menu).receiveResult(play, Activity.RESULT_OK, result);
		menu.findViewById(R.id.ibhighscore).performClick();
		ShadowActivity.IntentForResult opened = shadowOf(menu).getNextStartedActivityForResult();
		assertEquals(HighScore.class.getName(), opened.intent.getComponent().getClassName());
		assertEquals(101, opened.requestCode);

		HighScore screen = Robolectric.buildActivity(HighScore.class, opened.intent).setup().get();
		assertEquals(8100, screen.StigaoScore);
		assertEquals("1. aaa\t55\n2. bbb\t50\n3. ccc\t45\n4. ddd\t40\n5. eee\t35\n6. fff\t30\n"
				+ "7. ggg\t25\n", list(screen));
	}

	@Test
	public void submitPutsTheNamedScoreAtItsRank() throws Exception {
		HighScore screen = open(42);
		// 42 lies between 45 and 40, so it takes rank 4, the ranks below shift by one and the list
		// grows to eight; Submit is then disabled.
		submit(screen, "Zed");

		assertEquals("1. aaa@55#2. bbb@50#3. ccc@45#4. Zed@42#5. ddd@40#6. eee@35#7. fff@30#"
				+ "8. ggg@25#", file());
		assertTrue(list(screen).startsWith("1. aaa\t55\n2. bbb\t50\n3. ccc\t45\n4. Zed\t42\n5. ddd"));
		assertFalse(screen.findViewById(R.id.BtSubmit2).isEnabled());
	}

	@Test
	public void submitTakesANameTypedWithoutEnterAndKeepsTheListReadable() throws Exception {
		HighScore screen = open(42);
		((EditText) screen.findViewById(R.id.editText2)).setText("Z#e@d");
		screen.findViewById(R.id.BtSubmit2).performClick();
		assertTrue(file().contains("4. Zed@42#5. ddd@40#"));

		assertTrue(list(open(0)).contains("4. Zed\t42\n"));
	}

	@Test
	public void nineAreKeptResetRestoresTheDefaultsAndBackReturnsOk() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		try (OutputStreamWriter out = new OutputStreamWriter(
				app.openFileOutput("HiScoTxt.txt", Context.MODE_PRIVATE))) {
			// Nine entries are written first; 60 beats them all and takes rank 1, and the old
			// ninth, iii@15, drops, so at most nine stay.
			out.write(DEFAULTS + "8. hhh@20#9. iii@15#");
		}
		HighScore screen = open(60);
		submit(screen, "Top");
		assertEquals("1. Top@60#2. aaa@55#3. bbb@50#4. ccc@45#5. ddd@40#6. eee@35#7. fff@30#"
				+ "8. ggg@25#9. hhh@20#", file());

		// Reset must rewrite exactly the DEFAULTS, and Back must finish with RESULT_OK.
		screen.findViewById(R.id.BtReset2).performClick();
		assertEquals(DEFAULTS, file());
		assertTrue(list(screen).endsWith("7. ggg\t25\n"));

		screen.findViewById(R.id.BtBack2).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());
	}
}

/*
 * Drives the game screen under Robolectric, opening it as the menu does and pressing its buttons,
 * then checks both grids, the score, the countdown, sound and the result sent back. playFromMenu
 * builds the menu, clicks Play and builds the game from the exact intent the menu started, keeping
 * menu and intent so a test can hand a result back. Expected grids come from moved, which applies
 * the MOVE_SOURCES rows without touching the game, and awaitTick lets the game's Timer thread
 * reach the paused main looper.
 */
package com.zentator.novem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * The order matches the rows of MOVE_SOURCES, so index k pairs a button with its permutation;
	 * the seventh button, down50, has no row because it is the skip, tested on its own.
	 */
	private static final int[] MOVES = {R.id.clockwise50, R.id.counterclockwise50,
			R.id.leftright50, R.id.updown50, R.id.transdown50, R.id.transright50, R.id.down50};

	/** Cell i of the grid after each move comes from cell P[i] before it. */
	private static final int[][] MOVE_SOURCES = {
			{3, 0, 1, 6, 4, 2, 7, 8, 5}, // clockwise: 0 goes to 1, 2 to 5, 8 to 7, 6 to 3
			{1, 2, 5, 0, 4, 8, 3, 6, 7}, // counter-clockwise
			{2, 1, 0, 5, 4, 3, 8, 7, 6}, // left-right mirror
			{6, 7, 8, 3, 4, 5, 0, 1, 2}, // up-down mirror
			{6, 7, 8, 0, 1, 2, 3, 4, 5}, // rows down, bottom row to the top
			{2, 0, 1, 5, 3, 4, 8, 6, 7}}; // columns right, right column to the left

	private MainMenuActivity menu;
	private Intent play;

	@Before
	public void mediaIsKnown() {
		// Every data source is reported as known media, so the screens' players exist and
		// isPlaying can be checked.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
	}

	private MainActivity playFromMenu(boolean sound) {
		menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		// The checkbox starts checked, so one click clears it; the tests expect this to reach the
		// game as InGameHelp 0 and Soundon 0.
		if (!sound) {
			menu.findViewById(R.id.cbInGameHelp).performClick();
		}
		menu.findViewById(R.id.ibplay).performClick();
		play = shadowOf(menu).getNextStartedActivity();
		return Robolectric.buildActivity(MainActivity.class, play).setup().get();
	}

	private static void assertRoundOpen(MainActivity game, boolean open) {
		assertEquals(!open, game.findViewById(R.id.ibStart).isEnabled());
		for (int id : MOVES) {
			assertEquals(open, game.findViewById(id).isEnabled());
		}
	}

	private static void tap(MainActivity game, int id, int times) {
		for (int i = 0; i < times; i++) {
			game.findViewById(id).performClick();
		}
	}

	/**
	 * For move 0 on {10..18}, after[0] = grid[3] = 13, giving {13, 10, 11, 16, 14, 12, 17, 18,
	 * 15}.
	 */
	private static int[] moved(int[] grid, int move) {
		int[] after = new int[9];
		for (int i = 0; i < 9; i++) {
			after[i] = grid[MOVE_SOURCES[move][i]];
		}
		return after;
	}

	/** Waits for the game's one-second Timer to post a tick, then runs it. */
	private static void awaitTick(MainActivity game) throws InterruptedException {
		int before = game.drawView.CTime;
		// At most 60 polls of 50 ms, about three seconds; each idle runs what the Timer posted. If
		// no tick comes it returns quietly and the next assertion fails.
		for (int i = 0; i < 60 && game.drawView.CTime == before; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void playSendsTheSoundBoxAndOpensTheGameReadyToStart() {
		MainActivity game = playFromMenu(false);
		assertEquals(100, shadowOf(menu).getNextStartedActivityForResult().requestCode);
		assertEquals(0, play.getIntExtra("InGameHelp", -1));
		assertEquals("0", play.getStringExtra("LvlEnd"));
		assertEquals(1, play.getIntExtra("currlvlkey", -1));
		assertEquals(Integer.valueOf(0), game.Soundon);
		assertSame(game.findViewById(R.id.mylin), game.drawView.getParent());
		assertRoundOpen(game, false);

		assertEquals(1, playFromMenu(true).Soundon.intValue());
	}

	@Test
	public void startDealsAScrambledTargetAndOpensTheRound() {
		MainActivity game = playFromMenu(true);
		tap(game, R.id.ibStart, 1);

		// After Start, MojNovem1 is the player's grid and MojNovem2 the target; CHelpScore must
		// count the cells already matching.
		assertFalse(Arrays.equals(game.MojNovem1, game.MojNovem2));
		int same = 0;
		for (int i = 0; i < 9; i++) {
			assertTrue(game.MojNovem2[i] == 0 || game.MojNovem2[i] == 1);
			same += game.MojNovem1[i] == game.MojNovem2[i] ? 1 : 0;
		}
		assertArrayEquals(game.MojNovem2, game.drawView.CMainNovem);
		assertEquals(same, game.drawView.CHelpScore);
		assertRoundOpen(game, true);

		int[] target = new int[9];
		// A target of all zeros or all ones is unchanged by every permutation in MOVE_SOURCES, so
		// it must never be dealt.
		for (int deal = 0; deal < 3000; deal++) {
			game.GenerateNovem(target);
			int ones = 0;
			for (int cell : target) {
				ones += cell;
			}
			assertTrue("no move can scramble a plain target", ones > 0 && ones < 9);
		}
	}

	@Test
	public void eachMoveTransformsThePlayersGridAndAFullMatchScores() {
		MainActivity game = playFromMenu(true);
		tap(game, R.id.ibStart, 1);
		// Distinct values make each cell traceable, and none equals a target's 0 or 1, so no move
		// in the loop can complete a match.
		int[] grid = {10, 11, 12, 13, 14, 15, 16, 17, 18};
		System.arraycopy(grid, 0, game.MojNovem1, 0, 9);
		for (int move = 0; move < MOVE_SOURCES.length; move++) {
			grid = moved(grid, move);
			tap(game, MOVES[move], 1);
			assertArrayEquals("move " + move, grid, game.MojNovem1);
			assertArrayEquals(grid, game.drawView.CUserNovem);
		}

		// A mirror is its own inverse, so mirroring the target here and pressing left-right makes
		// the grid equal it: a full match, expected to score 8100, play mp2 and deal a new target.
		System.arraycopy(moved(game.MojNovem2, 2), 0, game.MojNovem1, 0, 9);
		tap(game, R.id.leftright50, 1);
		assertEquals(8100, game.mainScore);
		assertTrue(game.mp2.isPlaying());
		assertFalse(Arrays.equals(game.MojNovem1, game.MojNovem2));
	}

	@Test
	public void aFullMatchIsSilentWithSoundOffOrNotGiven() {
		// The second game is built with no intent, so no sound setting is passed; the up-down
		// mirror, also its own inverse, completes the match, and mp2 must stay silent in both.
		for (MainActivity game : new MainActivity[] {playFromMenu(false),
				Robolectric.buildActivity(MainActivity.class).setup().get()}) {
			tap(game, R.id.ibStart, 1);
			System.arraycopy(moved(game.MojNovem2, 3), 0, game.MojNovem1, 0, 9);
			tap(game, R.id.updown50, 1);
			assertEquals(8100, game.mainScore);
			assertFalse(game.mp2.isPlaying());
		}
	}

	@Test
	public void skipAddsAHundredForTenSecondsAndResetsWithNoTimeLeft() {
		MainActivity game = playFromMenu(true);
		tap(game, R.id.ibStart, 1);
		// 2 is a value no deal gives, so cells below 2 after the skip show a new target was dealt.
		Arrays.fill(game.MojNovem2, 2);
		tap(game, R.id.down50, 1);
		assertEquals(100, game.mainScore);
		assertEquals(90, game.drawView.CTime);
		assertTrue(game.MojNovem2[0] < 2 && game.MojNovem2[8] < 2);

		// Ten skips in all give 1000 points and 100 - 100 = 0 seconds, yet the round stays open;
		// the eleventh skip adds nothing and closes it.
		tap(game, R.id.down50, 9);
		assertEquals(1000, game.mainScore);
		assertEquals(0, game.drawView.CTime);
		assertRoundOpen(game, true);
		tap(game, R.id.down50, 1);
		assertEquals(1000, game.mainScore);
		assertRoundOpen(game, false);
	}

	@Test
	public void countdownTicksEachSecondAndEndsTheRoundAtZero() throws Exception {
		MainActivity game = playFromMenu(true);
		tap(game, R.id.ibStart, 1);
		awaitTick(game);
		assertEquals(99, game.drawView.CTime);
		assertEquals("0", ((TextView) game.findViewById(R.id.textViewScore)).getText().toString());

		// Ten skips from 99 seconds leave 99 - 100 = -1, the value expected once the wait ends,
		// with 1000 shown and the round closed.
		tap(game, R.id.down50, 10);
		awaitTick(game);
		assertEquals(-1, game.drawView.CTime);
		assertEquals("1000", ((TextView) game.findViewById(R.id.textViewScore)).getText().toString());
		assertRoundOpen(game, false);

		tap(game, R.id.ibStart, 1);
		assertRoundOpen(game, true);
		assertEquals(0, game.mainScore);
	}

	@Test
	public void backReturnsTheRoundsScoreWhichTheMenuKeeps() {
		MainActivity game = playFromMenu(true);
		tap(game, R.id.ibStart, 1);
		// Two skips make 200; a full Back press must finish the game with that score, and handing
		// the result to the menu with the same intent must set MainScore.
		tap(game, R.id.down50, 2);
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

		assertTrue(game.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
		Intent result = shadowOf(game).getResultIntent();
		assertEquals("3", result.getStringExtra("LvlEnd"));
		assertEquals(200, result.getIntExtra("Score", -1));

		shadowOf(menu).receiveResult(play, Activity.RESULT_OK, result);
		assertEquals(200, menu.MainScore);
	}

	@Test
	public void startGameOpensARoundAndAnEmbeddedRoundAsksBeforeLeaving() {
		MainActivity game = playFromMenu(true);
		// startGame must open a round as Start does. With skillzGame set, Back on key down alone
		// must ask first: negative keeps the game, positive finishes it, after the looper runs the
		// posted work.
		game.startGame();
		assertTrue(game.gameStarted);
		assertRoundOpen(game, true);

		game.skillzGame = true;
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertNotNull(ask);
		assertEquals("Are you sure?", shadowOf(ask).getTitle().toString());
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ask.isShowing());
		assertFalse(game.isFinishing());

		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowAlertDialog.getLatestDialog())
				.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
	}
}

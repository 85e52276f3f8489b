/*
 * Runs a timed 3x3 pattern puzzle: MojNovem2 holds a random target of 0/1 cells, and MojNovem1
 * holds a scrambled copy that the player turns back into the target with six cell-permuting moves.
 * Each move button permutes MojNovem1, counts matching cells with match(), and passes both grids,
 * SecCount and the count to drawView. When all nine cells match, it calls Mydown, which adds
 * points and deals the next puzzle. A java.util.Timer posts Timer_Tick to the UI thread each
 * second to count SecCount down, and the round ends through MyReset at zero. A separate high-score
 * layout shows name@number# records kept in a private text file, which StringToHSArea parses and
 * SetTxtFileHS rewrites.
 */
package com.zentator.novem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity {

	/**
	 * Private app-storage file that readFromFile and writeToFile use. HiScoTxt builds the same
	 * name for the existence check in HSFileMakeIfNeeded.
	 */
	private static final String FILENAME = "HiScoTxt.txt";
	private final static String TAG = MainActivity.class.getName();

	private final int FIRST_ACTIVITY_REQUEST_CODE = 1;
	private final int THIRD_ACTIVITY_REQUEST_CODE = 101;
	RelativeLayout rl;
	RelativeLayout rl2;
	RelativeLayout.LayoutParams MyDrawParams;
	private TextView textViewScore;
	private TextView textView1;
	int score = 1;
	private int ScrWidth;
	private int ScrHeight;

	private Handler handler = new Handler();
	/**
	 * Reposts itself every 50 ms and does nothing else. onResume starts the chain and onPause
	 * removes it.
	 */
	private Runnable runner = new Runnable() {
		@Override
		public void run() {
			MainActivity.this.handler.postDelayed(
					MainActivity.this.runner, 50);
		}
	};

	DrawView drawView;

	final Handler myHandler = new Handler();
	private double MyScale = 1.0;
	private int DefBigImg = 80;
	private int TimerStart = 0;
	private int mx1;
	private int mx2;
	private int my1;
	private int my2;
	private int heder = 50;
	private Timer myTimer;
	/**
	 * Started is true while a round runs. MyEnd is set when the countdown reaches zero or on back
	 * press. Timer_Tick does nothing unless Started is true and MyEnd is false.
	 */
	private boolean Started = false;
	private boolean MyEnd = false;
	/**
	 * Seconds left in the round. SetTxtFileHS also saves this value as the high-score number. A
	 * start sets it to 100 and MyReset sets it to 0.
	 */
	private int SecCount = 100;

	private int hederCorrected = 50;
	int[] this_coords = new int[2];

	private int i = 0;
	private int j = 0;

	private int NoX = 4;
	private int NoY = 4;

	private int TotalCards = NoX * NoY;

	int MaxCells = NoX * NoY;
	int[] TempArray = new int[MaxCells / 2];
	private int Tempx;
	private int Tempy;

	private boolean FirstTap = false;
	private boolean SecondTap = false;
	private boolean InGameHelp = true;

	int[][] MyMat = new int[NoX][NoY];
	int[][] MyMatOpened = new int[NoX][NoY];

	int mytime = 10;

	private int OutNo = 2;
	String BaseName = "";
	int MyNumber = 0;
	int NumDesc = 0;
	int MaxDesc = 10;
	String[] Desc = new String[MaxDesc];
	int MaxInTxtBase = 200;
	int MaxFieldsInRec = 20;
	String[][] BaseItems = new String[MaxInTxtBase][MaxFieldsInRec];

	int MaxHSNumb = 8;
	/**
	 * Names and numbers are used at indices 0..HSNumOf. HSNumOf is the last used index, so -1
	 * means an empty list. Each array has MaxHSNumb + 10 = 18 slots.
	 */
	String[] HSName = new String[MaxHSNumb + 10];
	int[] HSNumber = new int[MaxHSNumb + 10];
	int HSNumOf = 0;

	String buffer = "";
	String HiScoTxt = "HiScoTxt" + ".txt";
	String FName = "AAA";

	/**
	 * Cells 0..8, each 0 or 1, and the moves treat 0-2, 3-5 and 6-8 as the three rows. The moves
	 * change MojNovem1; MojNovem2 is the target it must equal.
	 */
	int[] MojNovem1 = new int[9];
	int[] MojNovem2 = new int[9];

	int myhelp = 1;
	/**
	 * Count of matching cells from match(), from 0 to 9. A value of 9 means the grid is solved.
	 */
	int myhelpscore = 0;
	int mainScore = 0;

	int CurrentLvl;

	private String mIntentString;
	/**
	 * Decides in pocHiSco whether Submit starts enabled. A round start and each submit set it to
	 * false.
	 */
	Boolean SubmitLock = false;
	View view;
	TableLayout layoutINNER;
	TableRow tr;
	Integer Soundon = 0;
	MediaPlayer mp;
	MediaPlayer mp2;
	String s;
	EditText ETName;
	EditText HSarea;
	InputMethodManager imm;
	public boolean gameStarted;
	public boolean skillzGame;

	private ImageButton ibStart;
	private ImageButton BtClockWise;
	private ImageButton BtCounterClockWise;
	private ImageButton BtLeftRight;
	private ImageButton BtUpDown;
	private ImageButton BtDown;
	private ImageButton BtTransDown;
	private ImageButton BtTransRight;

	private Button BtBack;
	private Button BtSubmit;
	private Button BtReset;
	private TextView HiScoreLab;

	View.OnClickListener ibStartList;
	View.OnClickListener BtClockWiseList;
	View.OnClickListener BtCounterClockWiseList;
	View.OnClickListener BtLeftRightList;
	View.OnClickListener BtUpDownList;
	View.OnClickListener BtDownList;
	View.OnClickListener BtTransDownList;
	View.OnClickListener BtTransRightList;
	View.OnClickListener BtBackList;
	View.OnClickListener BtSubmitList;
	View.OnClickListener BtResetList;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().getAttributes().format = PixelFormat.RGBA_8888;

		// Both players are released in onDestroy. The move listeners start mp2 on a full match
		// when Soundon is 1.
		mp = MediaPlayer.create(getApplicationContext(), R.raw.sound001);
		mp2 = MediaPlayer.create(getApplicationContext(), R.raw.sound002);
		myhelp = 1;

		setContentView(R.layout.activity_main);
		Bundle extras = getIntent().getExtras();
		if(extras != null) {
			// Soundon comes from the "InGameHelp" extra. Without extras it stays 0, sound off.
			Soundon = extras.getInt("InGameHelp");
		System.out.print("Soundon  " + Soundon);}

		Display display = getWindowManager().getDefaultDisplay();

		ScrWidth = MygetWidth(display);
		ScrHeight = MygetHeight(display);

		// Inflating activity_hiscore for a moment gives rl2 a reference to its root. activity_main
		// is then set again, so rl and the later findViewById calls resolve in the main layout.
		rl = (RelativeLayout) findViewById(R.id.mylin);
		setContentView(R.layout.activity_hiscore);
		rl2 = (RelativeLayout) findViewById(R.id.mylinHiScore);
		setContentView(R.layout.activity_main);
		rl = (RelativeLayout) findViewById(R.id.mylin);

		textViewScore = (TextView) findViewById(R.id.textViewScore);
		textViewScore.setTextColor(this.getResources().getColor(R.color.ColBlack));

		// Three height bands pick the size and margins of the drawing area: up to 480, 481 to
		// 1023, and 1024 and up. For an 800x1280 screen the last band gives a 460x810 view at left
		// 170, top 160.
		if (ScrHeight <= 480) {
			drawView = new DrawView(this);
			drawView.setBackgroundColor(Color.WHITE);
			drawView.SetBorders(70, 70, 70, 70, ScrWidth - 140,
					ScrHeight - 170);
			MyDrawParams = new RelativeLayout.LayoutParams(ScrWidth - 140,
					ScrHeight - 170);
			MyDrawParams.leftMargin = 70;
			MyDrawParams.topMargin = 60;
			rl.addView(drawView, MyDrawParams);
		}

		if (ScrHeight > 480 && ScrHeight < 1024) {
			drawView = new DrawView(this);
			drawView.setBackgroundColor(Color.WHITE);
			drawView.SetBorders(100, 100, 100, 100, ScrWidth - 200,
					ScrHeight - 265);
			MyDrawParams = new RelativeLayout.LayoutParams(ScrWidth - 200,
					ScrHeight - 265);
			MyDrawParams.leftMargin = 100;
			MyDrawParams.topMargin = 90;
			rl.addView(drawView, MyDrawParams);
		}

		if (ScrHeight >= 1024) {
			drawView = new DrawView(this);
			drawView.setBackgroundColor(Color.WHITE);
			drawView.SetBorders(170, 170, 170, 170, ScrWidth - 340,
					ScrHeight - 470);
			MyDrawParams = new RelativeLayout.LayoutParams(ScrWidth - 340,
					ScrHeight - 470);
			MyDrawParams.leftMargin = 170;
			MyDrawParams.topMargin = 160;
			rl.addView(drawView, MyDrawParams);
		}

		// MyReset, called below, sets this back to 0 until a round starts.
		SecCount = 100;

		ibStart = (ImageButton) findViewById(R.id.ibStart);
		BtClockWise = (ImageButton) findViewById(R.id.clockwise50);
		BtCounterClockWise = (ImageButton) findViewById(R.id.counterclockwise50);
		BtLeftRight = (ImageButton) findViewById(R.id.leftright50);
		BtUpDown = (ImageButton) findViewById(R.id.updown50);
		BtDown = (ImageButton) findViewById(R.id.down50);
		BtTransDown = (ImageButton) findViewById(R.id.transdown50);
		BtTransRight = (ImageButton) findViewById(R.id.transright50);

		// Leaves only Start enabled. This must come after the buttons are looked up.
		MyReset();

		MobileAds.initialize(getApplicationContext(),"YOUR_ADMOB_APP_ID");

		AdView adView = (AdView) this.findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder()
				   .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				   .addTestDevice("YOUR_TEST_DEVICE_ID")
				   .build();
		adView.loadAd(adRequest);

		// Every move listener runs the same steps: permute MojNovem1, recount matches, play mp2 on
		// a full match if Soundon is 1, redraw, then call Mydown on a solved grid to score it and
		// deal the next one.
		BtTransDownList = new OnClickListener() {
			@Override
			public void onClick(View v) {
				TransDown(MojNovem1);
				myhelpscore = match(MojNovem1, MojNovem2);
				if (myhelpscore == 9 && Soundon == 1)
					mp2.start();
				drawView.SetInputDataAndDraw(MojNovem1, MojNovem2, SecCount,
						myhelp, myhelpscore);
				if (myhelpscore == 9)
					Mydown();
			}
		};
		BtTransDown.setOnClickListener(BtTransDownList);

		BtTransRightList = new OnClickListener() {
			@Override
			public void onClick(View v) {
				TransRight(MojNovem1);
				myhelpscore = match(MojNovem1, MojNovem2);
				if (myhelpscore == 9 && Soundon == 1)
					mp2.start();
				drawView.SetInputDataAndDraw(MojNovem1, MojNovem2, SecCount,
						myhelp, myhelpscore);
				if (myhelpscore == 9)
					Mydown();
			}
		};
		BtTransRight.setOnClickListener(BtTransRightList);

		BtClockWiseList = new OnClickListener() {
			@Override
			public void onClick(View v) {
				RotateClockWise(MojNovem1);
				myhelpscore = match(MojNovem1, MojNovem2);
				if (myhelpscore == 9 && Soundon == 1)
					mp2.start();
				drawView.SetInputDataAndDraw(MojNovem1, MojNovem2, SecCount,
						myhelp, myhelpscore);
				if (myhelpscore == 9)
					Mydown();
			}
		};
		BtClockWise.setOnClickListener(BtClockWiseList);

		BtCounterClockWiseList = new OnClickListener() {
			@Override
			public void onClick(View v) {
				RotateCounterClockWise(MojNovem1);
				myhelpscore = match(MojNovem1, MojNovem2);
				if (myhelpscore == 9 && Soundon == 1)
					mp2.start();
				drawView.SetInputDataAndDraw(MojNovem1, MojNovem2, SecCount,
						myhelp, myhelpscore);
				if (myhelpscore == 9)
					Mydown();
			}
		};
		BtCounterClockWise.setOnClickListener(BtCounterClockWiseList);

		BtLeftRightList = new OnClickListener() {
			@Override
			public void onClick(View v) {
				FlipHorizontal(MojNovem1);
				myhelpscore = match(MojNovem1, MojNovem2);
				if (myhelpscore == 9 && Soundon == 1)
					mp2.start();
				drawView.SetInputDataAndDraw(MojNovem1, MojNovem2, SecCount,
						myhelp, myhelpscore);
				if (myhelpscore == 9)
					Mydown();
			}
		};
		BtLeftRight.setOnClickListener(BtLeftRightList);

		BtUpDownList = new OnClickListener() {
			@Override
			public void onClick(View v) {
				FlipVertical(MojNovem1);
				myhelpscore = match(MojNovem1, MojNovem2);
				if (myhelpscore == 9 && Soundon == 1)
					mp2.start();
				drawView.SetInputDataAndDraw(MojNovem1, MojNovem2, SecCount,
						myhelp, myhelpscore);
				if (myhelpscore == 9)
					Mydown();
			}
		};
		BtUpDown.setOnClickListener(BtUpDownList);

		// Pressing Down on an unsolved grid is a skip: Mydown charges 10 seconds and still adds
		// 100 points.
		BtDownList = new OnClickListener() {
			@Override
			public void onClick(View v) {
				Mydown();
			}
		};
		BtDown.setOnClickListener(BtDownList);

		ibStartList = new OnClickListener() { 
			@Override
			public void onClick(View v) {

				// Clicks are ignored while a round runs. The target is drawn first, copied, then
				// scrambled with random moves until it differs. Every move is a permutation that
				// the buttons can undo (three TransRight calls return to the start), so the player
				// can always reach the target.
				if (!Started) {
					GenerateNovem(MojNovem2);
					KopirajNovemUprvi(MojNovem1, MojNovem2);
					while (JednakiNovemi(MojNovem1, MojNovem2) == 1) {
						RotirajNovem(MojNovem1);
					}
					myhelpscore = match(MojNovem1, MojNovem2);
					drawView.SetInputDataAndDraw(MojNovem1, MojNovem2,
							SecCount, myhelp, myhelpscore);

					mainScore = 0;

					ibStart.setEnabled(false);
					BtClockWise.setEnabled(true);
					BtCounterClockWise.setEnabled(true);
					BtLeftRight.setEnabled(true);
					BtUpDown.setEnabled(true);
					BtDown.setEnabled(true);
					BtTransDown.setEnabled(true);
					BtTransRight.setEnabled(true);

					Started = true;
					MyEnd = false;
					SecCount = 100;
					hederCorrected = this_coords[1];
					SubmitLock = false;

					// The Timer is created once and cancelled at destroy. Later rounds reuse it
					// and rely on Timer_Tick's early returns.
					if (myTimer == null) {
						myTimer = new Timer();
						// No initial delay, then a 1000 ms period. TimerTask runs on the Timer's
						// own thread, so TimerMethod hands the work to the UI thread.
						myTimer.schedule(new TimerTask() {
							@Override
							public void run() {
								TimerMethod();
							}

						}, 0, 1000);
					}

				}

			}
		};
		ibStart.setOnClickListener(ibStartList);


		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Densities not listed keep the scale of 1.0. Tempx and Tempy below become 80 px times
		// this scale, for example 120 at high density.
		switch (dm.densityDpi) {
			case DisplayMetrics.DENSITY_LOW:
				MyScale = 0.6;
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				MyScale = 1;
				break;
			case DisplayMetrics.DENSITY_HIGH:
				MyScale = 1.5;
				break;
			case DisplayMetrics.DENSITY_XHIGH:
				MyScale = 2;
				break;
			case DisplayMetrics.DENSITY_XXHIGH:
				MyScale = 3;
				break;
		}


		// Pixel height of a standard banner on this device.
		heder = AdSize.BANNER.getHeightInPixels(this);

		Tempx = (int) (DefBigImg * MyScale);
		Tempy = (int) (DefBigImg * MyScale);

		// Starts the MyRun chain, which reposts itself every 500 ms until onDestroy removes it.
		myHandler.post(MyRun);

	}

	/**
	 * Scores the current grid and deals a new one. A solved grid (myhelpscore 9) adds 9*9*100 =
	 * 8100 points. Otherwise the call is a skip: +100 points and 10 seconds off, floored at 0, so
	 * 7 seconds left becomes 0. With no time left it ends the round instead of dealing.
	 */
	public void Mydown() {
		if (SecCount > 0) {
			if (myhelpscore == 9)
				mainScore = mainScore + (myhelpscore * myhelpscore * 100);
			else {
				mainScore = mainScore + 100;
				SecCount = SecCount - 10;
				if (SecCount <= 0)
					SecCount = 0;
			}
			GenerateNovem(MojNovem2);
			KopirajNovemUprvi(MojNovem1, MojNovem2);
			while (JednakiNovemi(MojNovem1, MojNovem2) == 1) {
				RotirajNovem(MojNovem1);
			}
			myhelpscore = match(MojNovem1, MojNovem2);
			drawView.SetInputDataAndDraw(MojNovem1, MojNovem2, SecCount,
					myhelp, myhelpscore);
		} else {
			MyReset();
			Started = false;
			gameStarted = false;
		}

	}

	/**
	 * Puts the buttons back in the idle state and sets SecCount to 0. Callers clear Started
	 * themselves.
	 */
	public void MyReset() {

		ibStart.setEnabled(true);
		BtClockWise.setEnabled(false);
		BtCounterClockWise.setEnabled(false);
		BtLeftRight.setEnabled(false);
		BtUpDown.setEnabled(false);
		BtDown.setEnabled(false);
		BtTransDown.setEnabled(false);
		BtTransRight.setEnabled(false);

		SecCount = 0;

	}

	/**
	 * Steps TimerStart from 0 to 1 to 2, one step per 500 ms post, then waits in state 2 until
	 * both taps are set. It reposts itself until onDestroy removes it.
	 */
	private Runnable MyRun = new Runnable() {
		@Override
		public void run() {

			switch (TimerStart) {

				case 0:
					TimerStart = 1;
					break;

				case 1:
					TimerStart = 2;
					break;

				case 2:
					if (SecondTap && FirstTap) {
						getResources().getIdentifier("cov", "drawable",
								getPackageName());
						getResources().getIdentifier("cov", "drawable",
								getPackageName());
						TimerStart = 0;
						SecondTap = false;
						FirstTap = false;
					}
					break;
			}
			myHandler.postDelayed(MyRun, 500);
		}
	};



	@Override
	public void onBackPressed() {
		mIntentString = "3";
		Intent intent = new Intent();
		intent.putExtra("LvlEnd", mIntentString);
		Bundle bundlecc = new Bundle();
		bundlecc.putInt("Score", mainScore);
		bundlecc.putString("LvlEnd", mIntentString);
		intent.putExtras(bundlecc);
		setResult(RESULT_OK, intent);
		MyEnd = true;
		Started = false;
		finish();
	}

	/**
	 * Replaces the whole content view with the high-score layout and wires its controls. The
	 * button and text fields assigned here point into that layout.
	 */
	public void pocHiSco() {

		setContentView(R.layout.activity_hiscore);

		BtBack = (Button) findViewById(R.id.BtBack2);
		BtBack.setText("Back");

		BtSubmit = (Button) findViewById(R.id.BtSubmit2);
		BtSubmit.setText("Submit");

		BtReset = (Button) findViewById(R.id.BtReset2);
		BtReset.setText("Reset");

		BtBackList = new OnClickListener() {
			@Override
			public void onClick(View v) {
				setContentView(R.layout.activity_main);
				MyReset();
			}
		};
		BtBack.setOnClickListener(BtBackList);

		BtResetList = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows and stores a fixed list of seven entries, replacing the file contents.
				StringToHSArea("aaa@15#bbb@20#ccc@25#ddd@30#eee@35#fff@40#ggg@45#");
				writeToFile("aaa@15#bbb@20#ccc@25#ddd@30#eee@35#fff@40#ggg@45#");
			}
		};
		BtReset.setOnClickListener(BtResetList);

		BtSubmitList = new OnClickListener() {
			@Override
			public void onClick(View v) {
				SubmitLock = false;
				// Takes the typed name and saves it with the current SecCount. Submit is then
				// disabled, so each opening of the screen allows one submit.
				FName = ETName.getText().toString();
				SetTxtFileHS();
				BtSubmit.setEnabled(false);
			}
		};
		BtSubmit.setOnClickListener(BtSubmitList);

		HiScoreLab = (TextView) findViewById(R.id.HiScoLab2);
		HiScoreLab.setText("Input Name");

		ETName = (EditText) findViewById(R.id.editText2);
		ETName.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN)
						&& (keyCode == KeyEvent.KEYCODE_ENTER)) {
					// Perform action on Enter key press
					imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(ETName.getApplicationWindowToken(), 0);
					// Submit reads this field into FName as well.
					FName = ETName.getText().toString();

					return true;
				}
				return false;
			}

		});

		HSarea = (EditText) findViewById(R.id.editText1);

		// HSarea only displays the list: it cannot take focus, keys or clicks.
		HSarea.setMaxWidth(200);
		HSarea.setMinHeight(200);
		HSarea.setFocusable(false);
		HSarea.setFocusableInTouchMode(false);
		HSarea.setClickable(false);
		HSarea.setMaxLines(10);
		HSarea.setKeyListener(null);
		HSarea.setEnabled(false);

		if (SubmitLock) {
			BtSubmit.setEnabled(true);
		} else {
			BtSubmit.setEnabled(false);
		}

		// Fills HSarea and the HSName/HSNumber arrays from the stored file.
		RefreshHSArea();
	}

	/**
	 * Called on the Timer thread. runOnUiThread moves Timer_Tick onto the thread that owns the
	 * views.
	 */
	private void TimerMethod() {
		this.runOnUiThread(Timer_Tick);
	}

	private Runnable Timer_Tick = new Runnable() {
		@Override
		public void run() {

			// Ticks keep arriving between rounds because the Timer is never rescheduled. These two
			// guards make those ticks do nothing.
			if (!Started)
				return;

			if (MyEnd)
				return;

			SecCount = SecCount - 1;
			textViewScore.setText(String.valueOf(mainScore));
			drawView.SetInputDataAndDraw(MojNovem1, MojNovem2, SecCount, myhelp,
					myhelpscore);

			// At zero, MyEnd stops further ticks until the next start resets it.
			if (SecCount <= 0) {
				MyEnd = true;
				ibStart.setEnabled(true);
				MyReset();
				Started = false;
				gameStarted = false;
			}
		}
	};


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * On SDK versions above 11 it reads the size through Display.getSize; older versions use
	 * getWidth. MygetHeight follows the same split.
	 */
	public static int MygetWidth(Display display) {
		int ScrWidth = -1;

		if(Build.VERSION.SDK_INT > 11){
			Point size = new Point();
			display.getSize(size);
			ScrWidth = size.x;
		}
		else{
			ScrWidth = display.getWidth();
		}
		return ScrWidth;
	}

	public static int MygetHeight(Display display) {
		int ScrHeight = -1;

		if(Build.VERSION.SDK_INT > 11){
			Point size = new Point();
			display.getSize(size);
			ScrHeight = size.y;
		}
		else{
			ScrHeight = display.getHeight();
		}
		return ScrHeight;

	}


	/**
	 * Inserts the current SecCount under FName into the list from the latest StringToHSArea parse,
	 * sorts the list and rewrites the file. It relies on HSNumOf still being the last index from
	 * that parse.
	 */
	void SetTxtFileHS() {

		int i, j;
		String tmpName;
		int tmpNum;
		String WriThis = "";

		tmpName = "";
		tmpNum = 0;

		// '@' and '#' end a name and a number in the file, so a name keeps neither.
		String TakeName = FName.replace("@", "").replace("#", "");

		int TakeNumber = SecCount;

		// The new entry goes one past the last parsed index. With seven entries loaded (HSNumOf
		// 6), it lands at 7.
		HSNumOf = HSNumOf + 1;

		HSName[HSNumOf] = TakeName;
		HSNumber[HSNumOf] = TakeNumber;

		// Exchange sort: for each pair i<j, the entries swap when the number at i is larger, so
		// the lowest number ends up first. Adding 18 to 15, 20, 25 gives 15, 18, 20, 25.
		for (i = 0; i <= HSNumOf - 1; i++)
			for (j = i + 1; j <= HSNumOf; j++)
				if (HSNumber[i] > HSNumber[j])
				{
					tmpNum = HSNumber[i];
					tmpName = HSName[i];
					HSNumber[i] = HSNumber[j];
					HSName[i] = HSName[j];
					HSNumber[j] = tmpNum;
					HSName[j] = tmpName;
				}

		if (HSNumOf > MaxHSNumb)//Only MaxHSNumb records remain in the high score list.
			HSNumOf = MaxHSNumb;


		// Writes indices 0 to HSNumOf, so at most MaxHSNumb + 1 = 9 entries, in the form
		// aaa@15#bbb@18#.
		for (i = 0; i <= HSNumOf; i++)
		{
			WriThis = WriThis + HSName[i] + "@" + HSNumber[i] + "#";
		}
		writeToFile(WriThis);
		RefreshHSArea();
	}


	/**
	 * MODE_PRIVATE replaces any previous contents. An IOException is only logged, so callers get
	 * no signal of failure.
	 */
	private void writeToFile(String data) {
		try {
			OutputStreamWriter outputStreamWriter =
					new OutputStreamWriter(openFileOutput(FILENAME, MODE_PRIVATE));
			outputStreamWriter.write(data);
			outputStreamWriter.close();
		} catch (IOException e) {
			Log.e(TAG, "File write failed: " + e.toString());
		}
	}

	/**
	 * Lines are joined with no separator. A missing or unreadable file yields "", which
	 * StringToHSArea turns into HSNumOf = -1.
	 */
	private String readFromFile() {

		String ret = "";

		try {
			InputStream inputStream = openFileInput(FILENAME);

			if ( inputStream != null ) {

				InputStreamReader inputStreamReader =
						new InputStreamReader(inputStream);
				BufferedReader bufferedReader =
						new BufferedReader(inputStreamReader);
				String receiveString = "";
				StringBuilder stringBuilder = new StringBuilder();

				while ( (receiveString = bufferedReader.readLine()) != null ) {
					stringBuilder.append(receiveString);
				}

				inputStream.close();
				ret = stringBuilder.toString();
			}
		}
		catch (FileNotFoundException e) {
			Log.e(TAG, "File not found: " + e.toString());
		} catch (IOException e) {
			Log.e(TAG, "Can not read file: " + e.toString());
		}

		return ret;
	}





	/**
	 * Loads and rewrites the existing file unchanged, or seeds a default seven-entry list when
	 * there is none. Either way the arrays and HSarea are filled. Returns whether the file already
	 * existed.
	 */
	boolean HSFileMakeIfNeeded() {

		String FileStr;

		Context context = getBaseContext();
		File file = context.getFileStreamPath(HiScoTxt);

		if (file.exists())
		{

			FileStr= readFromFile();
			StringToHSArea(FileStr);
			writeToFile(FileStr);
			return true;
		}
		else
		{
			FileStr = "aaa@55#bbb@50#ccc@45#ddd@40#eee@35#fff@30#ggg@25#";
			StringToHSArea(FileStr);
			writeToFile(FileStr);
			return false;
		}

	}


	// Parses "name@number#name@number#..." into HSName/HSNumber and fills HSarea.
	void StringToHSArea(String DeStr) {
		int i;
		int j;

		String cur;
		int ProgLen;
		String LastName;
		String SecPart;

		i = 0;
		ProgLen = 0;
		LastName = "";
		SecPart = "";


		// HSarea may be null before pocHiSco has run, so every write to it is guarded.
		j = DeStr.length();

		if (HSarea != null) {
			HSarea.setText("");
		}


		// Reads one character at a time. Text before '@' is a name and text before '#' is a
		// number. For "aaa@15#bbb@20#" it stores aaa/15 at index 0 and bbb/20 at index 1, leaving
		// HSNumOf = 1.
		for (ProgLen = 0; ProgLen < j; ProgLen++)
		{

			cur = DeStr.substring(ProgLen, ProgLen + 1);

			if (!cur.equals("@") && !cur.equals("#"))
			{
				SecPart = SecPart + cur;
			}

			if (cur.equals("@") || cur.equals("#"))
			{


				if (cur.equals("@"))
				{
					// HSName keeps only the first name segment of an entry. For x@y@5#, HSName
					// holds x while the display line shows y.
					if (LastName.equals(""))
						HSName[i] = SecPart;

					LastName = SecPart;
					SecPart = "";

				}

				if (cur.equals("#"))
				{
					// Integer.parseInt throws NumberFormatException for an empty or non-numeric
					// segment such as x@#. Text after the last '#' is ignored.
					HSNumber[i] = Integer.parseInt(SecPart);

					i++;

					if (HSarea != null)
						HSarea.append(LastName + "\t" + SecPart + "\n");

					LastName = "";
					SecPart = "";
				}

			}


		}

		// The count minus one, so HSNumOf is the last filled index.
		HSNumOf = i - 1;


	}


	/**
	 * Used after each file change so the display and the arrays match the stored text.
	 */
	void RefreshHSArea() {
		String FileStr;
		FileStr = readFromFile();
		StringToHSArea(FileStr);
	}




	/**
	 * Shifts each row one cell to the right with wrap-around: [a,b,c] becomes [c,a,b]. Three calls
	 * restore the grid.
	 */
	void TransRight(int[] KopMat)
	{
		int Row2;
		int Row3;
		int Row4;
		Row2 = KopMat[2];
		Row3 = KopMat[5];
		Row4 = KopMat[8];
		KopMat[2] = KopMat[1];
		KopMat[5] = KopMat[4];
		KopMat[8] = KopMat[7];
		KopMat[1] = KopMat[0];
		KopMat[4] = KopMat[3];
		KopMat[7] = KopMat[6];
		KopMat[0] = Row2;
		KopMat[3] = Row3;
		KopMat[6] = Row4;
	}




	/**
	 * Moves every row down one place with wrap-around, so the row at 6-8 moves to 0-2. Three calls
	 * restore the grid.
	 */
	void TransDown(int[] KopMat)
	{
		int Row7;
		int Row8;
		int Row9;

		Row7 = KopMat[6];
		Row8 = KopMat[7];
		Row9 = KopMat[8];
		KopMat[6] = KopMat[3];
		KopMat[7] = KopMat[4];
		KopMat[8] = KopMat[5];
		KopMat[3] = KopMat[0];
		KopMat[4] = KopMat[1];
		KopMat[5] = KopMat[2];
		KopMat[0] = Row7;
		KopMat[1] = Row8;
		KopMat[2] = Row9;
	}




	/**
	 * Swaps the left and right columns (0↔2, 3↔5, 6↔8). The middle column stays, and a second call
	 * undoes the first.
	 */
	void FlipHorizontal(int[] KopMat)
	{
		int Row1;
		int Row4;
		int Row7;

		Row1 = KopMat[0];
		KopMat[0] = KopMat[2];
		KopMat[2] = Row1;

		Row4 = KopMat[3];
		KopMat[3] = KopMat[5];
		KopMat[5] = Row4;

		Row7 = KopMat[6];
		KopMat[6] = KopMat[8];
		KopMat[8] = Row7;
	}




	/**
	 * Swaps the top and bottom rows (0↔6, 1↔7, 2↔8). The middle row stays, and a second call
	 * undoes the first.
	 */
	void FlipVertical(int[] KopMat)
	{
		int Row1;
		int Row2;
		int Row3;

		Row1 = KopMat[0];
		KopMat[0] = KopMat[6];
		KopMat[6] = Row1;

		Row2 = KopMat[1];
		KopMat[1] = KopMat[7];
		KopMat[7] = Row2;

		Row3 = KopMat[2];
		KopMat[2] = KopMat[8];
		KopMat[8] = Row3;
	}



	/**
	 * Moves each outer cell one step along the ring 0,1,2,5,8,7,6,3, so the value at 0 goes to 1
	 * and the value at 3 goes to 0. Cell 4 stays. RotateCounterClockWise undoes one call.
	 */
	void RotateClockWise(int[] KopMat)
	{
		int Row1;
		Row1 = KopMat[0];
		KopMat[0] = KopMat[3];
		KopMat[3] = KopMat[6];
		KopMat[6] = KopMat[7];
		KopMat[7] = KopMat[8];
		KopMat[8] = KopMat[5];
		KopMat[5] = KopMat[2];
		KopMat[2] = KopMat[1];
		KopMat[1] = Row1;
	}



	//Rotate Counter Clockwise
	void RotateCounterClockWise(int[] KopMat)
	{
		// Steps the ring the other way: the value at 1 goes to 0 and the value at 0 goes to 3.
		int Row1;
		Row1 = KopMat[0];
		KopMat[0] = KopMat[1];
		KopMat[1] = KopMat[2];
		KopMat[2] = KopMat[5];
		KopMat[5] = KopMat[8];
		KopMat[8] = KopMat[7];
		KopMat[7] = KopMat[6];
		KopMat[6] = KopMat[3];
		KopMat[3] = Row1;
	}


	/**
	 * Cells are 0 or 1, so each absolute difference counts one mismatch. The result is 9 minus the
	 * mismatches; two differing cells give 7.
	 */
	int match(int[] KopMat1, int[] KopMat2)
	{
		int myhelpscore;
		myhelpscore = 9 - (
				0 + Math.abs(KopMat1[0] - KopMat2[0])
						+ Math.abs(KopMat1[1] - KopMat2[1]) + Math.abs(KopMat1[2] - KopMat2[2])
						+ Math.abs(KopMat1[3] - KopMat2[3]) + Math.abs(KopMat1[4] - KopMat2[4])
						+ Math.abs(KopMat1[5] - KopMat2[5]) + Math.abs(KopMat1[6] - KopMat2[6])
						+ Math.abs(KopMat1[7] - KopMat2[7]) + Math.abs(KopMat1[8] - KopMat2[8]));
		return myhelpscore;
	}


	/**
	 * r.nextInt(2) yields 0 or 1 for each cell. All zeros or all ones are drawn again, since no
	 * move changes such a grid and the scramble loops would never end.
	 */
	void GenerateNovem(int[] MatRichTemp) {
		int i = 0;
		int ones;
		Random r = new Random();

		do {
			ones = 0;
			for (i = 0; i <= 8; i++)
			{
				MatRichTemp[i] = 0 + r.nextInt(1 - 0 + 1);
				ones = ones + MatRichTemp[i];
			}
		} while (ones == 0 || ones == 9);
	}


	/**
	 * Copies NovemB into NovemA cell by cell. Both arrays need at least nine elements.
	 */
	void KopirajNovemUprvi(int[] NovemA, int[] NovemB) {
		NovemA[0] = NovemB[0];
		NovemA[1] = NovemB[1];
		NovemA[2] = NovemB[2];
		NovemA[3] = NovemB[3];
		NovemA[4] = NovemB[4];
		NovemA[5] = NovemB[5];
		NovemA[6] = NovemB[6];
		NovemA[7] = NovemB[7];
		NovemA[8] = NovemB[8];
	}


	/**
	 * Applies nine moves, each picked at random from the six. The moves can cancel out, so callers
	 * repeat this until the grid differs from the target.
	 */
	void RotirajNovem(int[] MatRichTemp) {
		int i = 0;
		int Izaberi = 0;
		Random r = new Random();

		for (i = 0; i <= 8; i++)
		{
			Izaberi = 0 + r.nextInt(5 - 0 + 1);
			if (Izaberi == 0) TransRight(MatRichTemp);
			if (Izaberi == 1) TransDown(MatRichTemp);
			if (Izaberi == 2) FlipHorizontal(MatRichTemp);
			if (Izaberi == 3) FlipVertical(MatRichTemp);
			if (Izaberi == 4) RotateClockWise(MatRichTemp);
			if (Izaberi == 5) RotateCounterClockWise(MatRichTemp);
		}
	}

	/**
	 * Returns 1 when all nine cells are equal, otherwise 0.
	 */
	int JednakiNovemi(int[] MoiNovemi1, int[] MoiNovemi2) {
		int EndResult;

		EndResult = 1;
		if ((MoiNovemi1[0] != MoiNovemi2[0])
				|| (MoiNovemi1[1] != MoiNovemi2[1])
				|| (MoiNovemi1[2] != MoiNovemi2[2])
				|| (MoiNovemi1[3] != MoiNovemi2[3])
				|| (MoiNovemi1[4] != MoiNovemi2[4])
				|| (MoiNovemi1[5] != MoiNovemi2[5])
				|| (MoiNovemi1[6] != MoiNovemi2[6])
				|| (MoiNovemi1[7] != MoiNovemi2[7])
				|| (MoiNovemi1[8] != MoiNovemi2[8])
				)
			EndResult = 0;

		return EndResult;

	}

	/**
	 * Stops the Timer and the MyRun chain before releasing the players.
	 */
	@Override
	public void onDestroy() {
		if (myTimer != null)
			myTimer.cancel();
		myHandler.removeCallbacks(MyRun);
		mp.release();
		mp2.release();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

		handler.post(runner);
	}

	@Override
	protected void onPause() {
		super.onPause();

		handler.removeCallbacks(runner);
	}
	@Override
	protected void onStart() {
		super.onStart();

	}
	/**
	 * A confirm dialog appears only when gameStarted and skillzGame are both true. "Leave"
	 * finishes the activity directly and "Cancel" only closes the dialog. Every other key, and
	 * Back in other states, gets the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(gameStarted) {
				if(skillzGame) {
					AlertDialog.Builder alert = new AlertDialog.Builder(this);
					alert.setTitle("Are you sure?");
					alert.setMessage("You will forfeit if you leave this screen");
					alert.setPositiveButton("Leave",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int whichButton) {
									dialog.dismiss();
									finish();
								}
							});
					alert.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int whichButton) {
									dialog.dismiss();
								}
							});
					alert.show();

					return false;
				} else {
					return super.onKeyDown(keyCode, event);
				}
			} else {
				return super.onKeyDown(keyCode, event);
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Starts a round the same way as the Start button. It also sets gameStarted, which the
	 * back-key dialog checks and which Mydown and Timer_Tick clear when a round ends. gameStarted
	 * is set even when a round is already running.
	 */
	public void startGame() {
		gameStarted = true;
		if (!Started) {
			GenerateNovem(MojNovem2);
			KopirajNovemUprvi(MojNovem1, MojNovem2);
			while (JednakiNovemi(MojNovem1, MojNovem2) == 1) {
				RotirajNovem(MojNovem1);
			}
			myhelpscore = match(MojNovem1, MojNovem2);
			drawView.SetInputDataAndDraw(MojNovem1, MojNovem2,
					SecCount, myhelp, myhelpscore);

			mainScore = 0;

			ibStart.setEnabled(false);
			BtClockWise.setEnabled(true);
			BtCounterClockWise.setEnabled(true);
			BtLeftRight.setEnabled(true);
			BtUpDown.setEnabled(true);
			BtDown.setEnabled(true);
			BtTransDown.setEnabled(true);
			BtTransRight.setEnabled(true);

			Started = true;
			MyEnd = false;
			SecCount = 100;
			hederCorrected = this_coords[1];
			SubmitLock = false;

			if (myTimer == null) {
				myTimer = new Timer();
				myTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						TimerMethod();
					}

				}, 0, 1000);
			}

		}
	}



	/**
	 * Returns true without adding any items.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}


}

/*
 * Runs the start menu and keeps the game's progress between levels: lives, current level and total
 * score. Start launches MainActivity with the level and the help flag; the result, read in
 * onActivityResult, adds the level score and then costs a life or advances the level, and at zero
 * lives opens HighScore with the total and restarts the game. The other buttons open the high
 * score, help and other-games screens, whose results are not acted on. onCreate also loads an
 * interstitial ad and starts a one-second timer that posts a tick to the UI thread until onDestroy
 * cancels it.
 */
package com.zentator.novem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Timer;
import java.util.TimerTask;

public class MainMenuActivity extends Activity {
	private ImageButton BtStart, BtHelp, BtOtherGames, BtHighScore;
	private TextView textViewInfo, textViewLives, textViewLvl, textViewScore;
	private CheckBox CBSound;
    private  InterstitialAd mInterstitialAd;
   
	View.OnClickListener BtStartList, BtHighScoreList, BtHelpList,
			BtOtherGamesList, CBSoundList;
	/**
	 * Only SECONDARY_ACTIVITY_REQUEST_CODE is checked in onActivityResult; results under the other
	 * three codes are ignored.
	 */
	private final int SECONDARY_ACTIVITY_REQUEST_CODE = 100;
	private final int THIRD_ACTIVITY_REQUEST_CODE = 101;
	private final int FOURTH_ACTIVITY_REQUEST_CODE = 102;
	private final int FIFTH_ACTIVITY_REQUEST_CODE = 103;

	String zaPrijem = "0";
	String zaSlanje = "1";
	int levelrez = 0;
	int MainLives = 111;
	int currlvl = 1;
	int MainScore = 0;
	int TotalScore = 0;
	int LvlEndType = 0;
	int InGameHelp = 1;
	int Timer = 0;
	final Handler myHandler = new Handler();
	private Timer myTimer;
	boolean StartPress = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_start);
		
		  MobileAds.initialize(this, "ca-app-pub-0000000000000000/0000000000");         
          mInterstitialAd = new InterstitialAd(this);
          mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
          mInterstitialAd.loadAd(new AdRequest.Builder().build());
          mInterstitialAd.setAdListener(new AdListener() {

              @Override
              public void onAdOpened() {
              }

              @Override
              public void onAdLoaded() {
                      // The ad is shown as soon as it has loaded, without waiting for any user
                      // action; the other callbacks do nothing.
                      if (mInterstitialAd.isLoaded()) {
                          mInterstitialAd.show();
                      }
              }

              @Override
              public void onAdFailedToLoad(int errorCode) {
              }

              @Override
              public void onAdClosed() {
              }

              @Override
              public void onAdLeftApplication() {
              }

          });
		
         // A game starts with nine lives at level 1 and no score; these replace the field
         // initializer values.
         MainLives = 9;
         currlvl = 1;
         TotalScore = 0;
		// vezivanje sa ekranom !!
		BtStart = (ImageButton) findViewById(R.id.ibplay);
		BtHighScore = (ImageButton) findViewById(R.id.ibhighscore);
        BtHelp = (ImageButton) findViewById(R.id.ibHelp);
		BtOtherGames = (ImageButton) findViewById(R.id.ibmgegames);
		textViewLives = (TextView) findViewById(R.id.textViewLives);
		textViewInfo = (TextView) findViewById(R.id.textViewInfo);
		textViewLvl = (TextView) findViewById(R.id.textViewLvl);
		textViewScore = (TextView) findViewById(R.id.textViewScore);
        String link = "http://gamesite.example/";
        // textViewLives shows a clickable link until the first level result, when pisiLiveLvlScore
        // replaces it with the lives count.
        textViewLives.setText(Html
                .fromHtml("<html> <a href=\"" + link + "\">gamesite.example</a> </html>"));
        textViewLives.setMovementMethod(LinkMovementMethod.getInstance());

		CBSound = (CheckBox) findViewById(R.id.cbInGameHelp);

		CBSoundList = new View.OnClickListener() {
			public void onClick(View v) {
				// InGameHelp starts at 1 and changes only when this box is clicked: 1 when
				// checked, 0 otherwise.
				if (CBSound.isChecked()) {
					System.out.println("Checked");
					InGameHelp = 1;

				} else {
					System.out.println("Un-Checked");
					InGameHelp = 0;
				}
			}
		};
		CBSound.setOnClickListener(CBSoundList);
		// on cllick za okvir za start igre
		BtStartList = new View.OnClickListener() {
			public void onClick(View v) {
				if(StartPress)
				{
					StartPress=false;
				}
				else
				{
					StartPress=true;
				}
				
				// currlvl is whatever the last result left, so Start repeats a failed level, goes
				// on after a completed one, or begins at 1 after game over.
				Intent intent = new Intent(
						getApplicationContext(),
						com.zentator.novem.MainActivity.class);
				Bundle params = new Bundle();
				// Sends the last "LvlEnd" result ("0" before any level), the current level and the
				// sound flag.
				params.putString("LvlEnd", zaPrijem);
				params.putInt("currlvlkey", currlvl);
				params.putInt("InGameHelp", InGameHelp);
				intent.putExtras(params);
				
				startActivityForResult(intent,
				SECONDARY_ACTIVITY_REQUEST_CODE);
				
				System.out.println("GL SALJEoooooooooooooooooooooooooooooo lvl");
			    System.out.println(currlvl);
			    System.out.println("Glavni Act Primioooooooooooooooooooooooooooooooooooo");
			    System.out.println(zaPrijem);
				
			}
		};
		BtStart.setOnClickListener(BtStartList);

		BtHighScoreList = new View.OnClickListener() {
			public void onClick(View v) {
				// HighScore offers the last game's score for entry.
				Intent intent = new Intent(
						getApplicationContext(),
						com.zentator.novem.HighScore.class);
				// MainScore is the score from the most recent level result, not TotalScore.
				intent.putExtra("mainScore", MainScore);
				startActivityForResult(intent,
						THIRD_ACTIVITY_REQUEST_CODE);
			}
		};
		BtHighScore.setOnClickListener(BtHighScoreList);

		BtHelpList = new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(
						getApplicationContext(),
						com.zentator.novem.Help.class);
				startActivityForResult(intent,
						FOURTH_ACTIVITY_REQUEST_CODE);
			}
		};
		BtHelp.setOnClickListener(BtHelpList);

		BtOtherGamesList = new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(
						getApplicationContext(),
						com.zentator.novem.OtherGamesAct.class);

				startActivityForResult(intent,
						FIFTH_ACTIVITY_REQUEST_CODE);
			}
		};
		BtOtherGames.setOnClickListener(BtOtherGamesList);
		
		
		
        /// INAUGURISANJE TIMER-a
			myTimer = new Timer();
			// The first run is immediate, then every 1000 ms on the Timer's own thread, which is
			// why TimerMethod hands the work to the UI thread.
			myTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					TimerMethod();
				}
		 
			}, 0, 1000);
	}

	//NA JEDAN SEKUND U TIMERU SE OVO UNUTRA POKREE DA VIDI DA LI ZADRZAVA
	private void TimerMethod() {
		// runOnUiThread runs Timer_Tick at once when already on the UI thread and otherwise posts
		// it there.
		this.runOnUiThread(Timer_Tick);
	}

	//NA JEDAN SEKUND U TIMERU SE OVO UNUTRA POKREE DA VIDI DA LI ZADRZAVA
	private Runnable Timer_Tick = new Runnable() {
		public void run() {
			// The launching intent's "LvlEnd" extra is read only while zaSlanje is null, and
			// parseInt needs it to be an integer string.
			if (zaSlanje == null) {
				Bundle extras = getIntent().getExtras();
				zaSlanje = extras != null ? extras
						.getString("LvlEnd") : "nothing passed in";

				    System.out.println("Loop Primioooooooooooooooooooooooooooooooooooo");
				    System.out.println(zaSlanje);
				    levelrez = Integer.parseInt(zaSlanje);
				    System.out.println("Glavni Act Primioooooooooooooooooooooooooooooooooooo");
				    System.out.println(String.valueOf(levelrez));
				
			}

		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		System.out.println("Glavni Act Primioooooooooooooooooooooooooooooooooooo CODE ");
	    System.out.println(requestCode);
		// Second Activity
		if (requestCode == SECONDARY_ACTIVITY_REQUEST_CODE) {
			System.out.println(resultCode);
			System.out.println(data);
			 // Reads the level outcome from the result: "LvlEnd" as a string, "LvlEndType" and
			 // "Score" as ints.
			 Bundle extras = data.getExtras();
			 zaPrijem = extras != null ? extras.getString("LvlEnd") : "nothing returned";
			LvlEndType = extras.getInt("LvlEndType");
			MainScore = extras.getInt("Score");
		    System.out.println("Glavni Act Primioooooooooooooooooooooooooooooooooooo  3 ili 4");
		    System.out.println(zaPrijem);
		    
		    System.out.println("Glavni Act Primioooooooooooooooooooooooooooooooooooo score ");
		    System.out.println(String.valueOf(MainScore));
		    System.out.println("Glavni Act Primioooooooooooooooooooooooooooooooooooo lvl type 1 ili 2 ");
		    System.out.println(String.valueOf(LvlEndType));

			// An outcome of "3" only logs; "4" adds the level score to the total, then LvlEndType
			// 1 takes a life and 2 moves to the next level.
			if (zaPrijem.equals("3")) {
				System.out.println("za prijem -- 3 usao");
				
				
			}
			if (zaPrijem.equals("4")) {
				System.out.println("za prijem -- 3 usao");
				
				// The score is added before the life check, so a failed level still counts: a
				// total of 120 plus 30 with one life left sends 150 to HighScore.
				TotalScore+=MainScore;
				if(LvlEndType==1)
				{
					// USAO U NEGATIVNO!!
					MainLives--;
					
					if(MainLives==0)
					{
					    Intent in = new Intent (getApplicationContext(), com.zentator.novem.HighScore.class);
					    
					    Bundle params = new Bundle();
					 	// putInt stores the int value, so zeroing TotalScore below does not change
					 	// what HighScore receives.
					 	params.putInt("mainScore", TotalScore);

					    in.putExtras(params);
					    
					    startActivityForResult(in, THIRD_ACTIVITY_REQUEST_CODE);
					    textViewInfo.setText("Game over. Press Start to start again");
						pisiLiveLvlScore();	
						
						
						// After game over the next game starts at level 1 with three lives and no
						// score, and the display shows these values right away.
						MainLives = 3;
				         currlvl = 1;
				         TotalScore = 0;
						
						pisiLiveLvlScore();
						
					}
					else 
					{
						textViewInfo.setText("Level failed. Press Start to start again");
						pisiLiveLvlScore();	
					}
					
				}
				if(LvlEndType==2)
				{
					// Lives stay unchanged when a level is completed.
					currlvl++;
					pisiLiveLvlScore();	
					textViewInfo.setText("Level completed. Press Start for next level");
				}
				
			}
				
			}

	}
	
	// ispisuje zivote, nivo i score
	void pisiLiveLvlScore()
	{
		
		textViewLives.setText("Lives: " + String.valueOf(MainLives));
		textViewLvl.setText("Level: " + String.valueOf(currlvl));
		textViewScore.setText("Score: " + String.valueOf(TotalScore));
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops the timer thread, so no more ticks are posted after the activity is
		// destroyed.
		myTimer.cancel();
		super.onDestroy();
	}

}

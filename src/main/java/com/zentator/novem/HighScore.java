/*
 * Keeps a ranked list of names and scores in a private file as one string of "rank. name@score#"
 * entries and shows it in a read-only text area. StringToHSArea parses that string into the HSName
 * and HSNumber arrays, the area and the HSNumOf count. SetTxtFileHS adds the incoming score under
 * the typed name, sorts, trims, saves and reparses. onCreate takes the score from the intent,
 * wires the buttons and name field, and last loads or seeds the file, so the arrays are filled
 * before any submit.
 */
package com.zentator.novem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class HighScore extends Activity {

	private static final String FILENAME = "HiScoTxt.txt";
	EditText ETName, HSarea;
	InputMethodManager imm;
	private Button BtBack, BtSubmit,BtReset;
	View.OnClickListener BtBackList, BtSubmitList,BtResetList;
	private TextView HiScoreLab;
	String text;
	private final static String TAG = MainActivity.class.getName();
    /**
     * At most MaxHSNumb+1 entries are written back, and the spare array slots hold the newly
     * inserted score before trimming.
     */
    int MaxHSNumb = 8; //NAJVIE HS
	
	String[] HSName = new String[MaxHSNumb+10];
	int[] HSNumber = new int[MaxHSNumb+10];
	int HSNumOf = 0;
	String buffer ="";
	String HiScoTxt="HiScoTxt.txt";
	
	String FName = "AAA";
	Boolean SubmitLock = false;
	int StigaoScore=0;
	String mIntentString = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
	    StigaoScore = savedInstanceState != null ? savedInstanceState.getInt("mainScore") : 0;
	    Bundle extras = getIntent().getExtras();
	    // The score offered for entry is the launching intent's "mainScore" extra, or 0 when it
	    // carries no extras.
	    StigaoScore = extras != null ? extras.getInt("mainScore") : 0;
	    System.out.println("MAinActivity Primioooooooooooooooooooooooooooooooooooo HS");
	    System.out.println(mIntentString);
	    
	    System.out.println("MAinActivity Primioooooooooooooooooooooooooooooooooooo lvl HS");
	    System.out.println(StigaoScore);
	    
	    SubmitLock=true;
		
		setContentView(R.layout.activity_hiscore);
		
		BtBack = (Button) findViewById(R.id.BtBack2);
		BtBack.setText("Back");
		 
		BtSubmit= (Button) findViewById(R.id.BtSubmit2);
		BtSubmit.setText("Submit");
		
		BtReset= (Button) findViewById(R.id.BtReset2);
		BtReset.setText("Reset");
		
		BtBackList = new View.OnClickListener() { 
		 	    public void onClick(View v) {
		 	    	Intent intent = new Intent();
		 			Bundle params = new Bundle();
		 			params.putInt("LvlEndType", 10);
		 			setResult(RESULT_OK, intent);
		 			finish();
		 	    } 
		 	};  
		 	BtBack.setOnClickListener(BtBackList);
		 	
		 	
		 	
		 	BtResetList = new View.OnClickListener() { 
			 	    public void onClick(View v) {	
			 			// Reset replaces both the shown list and the file with the seven defaults;
			 			// parsing them also sets HSNumOf to 6.
			 			StringToHSArea("1. aaa@55#2. bbb@50#3. ccc@45#4. ddd@40#5. eee@35#6. fff@30#7. ggg@25#");
			 			writeToFile("1. aaa@55#2. bbb@50#3. ccc@45#4. ddd@40#5. eee@35#6. fff@30#7. ggg@25#");
			 						
			 		} 
			 	};  
		 	BtReset.setOnClickListener(BtResetList);	
			 		
		 	BtSubmitList = new View.OnClickListener() { 
			 	    public void onClick(View v) {	
			 	    	// Submit reads the name straight from the field, so Enter is not needed
			 	    	// first; disabling the button allows one entry per visit.
			 	    	SubmitLock=false;
			 	    	FName ="   " +  ETName.getText().toString();
			 			SetTxtFileHS();
			 			
			 			BtSubmit.setEnabled(false);
			 		} 
			 	};  
		 	BtSubmit.setOnClickListener(BtSubmitList);	
		 	
		HiScoreLab = (TextView) findViewById(R.id.HiScoLab2);
		HiScoreLab.setText("Input Name");
		 	
		
		ETName = (EditText) findViewById(R.id.editText2);
		
		ETName.setOnKeyListener(new View.OnKeyListener() {
		    public boolean onKey(View v, int keyCode, KeyEvent event) {
		        // If the event is a key-down event on the "enter" button
		        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
		            (keyCode == KeyEvent.KEYCODE_ENTER)) {
		        //      Perform action on key press
		        		imm   = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		        		imm.hideSoftInputFromWindow(ETName.getApplicationWindowToken(), 0);
		        		// The three leading spaces are dropped again by substring(3) in
		        		// SetTxtFileHS. Submit reads the field the same way.
		        		FName ="   " +  ETName.getText().toString();
		        return true;
		        }
		        return false;
		    }
		});
		
		
		HSarea = (EditText) findViewById(R.id.editText1);  
		HSarea.setMaxWidth(200);
		// The list area is display-only: it takes no focus, clicks or key input.
		HSarea.setFocusable(false);
		HSarea.setFocusableInTouchMode(false);
		HSarea.setClickable(false);
		HSarea.setKeyListener(null);
		HSarea.setEnabled(false);
        
        
        if(SubmitLock)
        {
        	BtSubmit.setEnabled(true);
        }
        else 
        {
        	BtSubmit.setEnabled(false);
        }
        
		// A first open seeds the file with the defaults before the list is shown.
		HSFileMakeIfNeeded();
	}

	
	 /**
	  * Parses repeated "rank. name@score#" entries: text up to '@' is the name, text up to '#' the
	  * score. Names keep their rank prefix, such as "1. aaa", whose three characters SetTxtFileHS
	  * removes with substring(3); ranks stay single-digit because at most nine entries are
	  * written.
	  */
	 void StringToHSArea(String par) {
		
		String ImeTmp="";
		int j=0;
		int j1=0;
		int e=0;
		int xNum = 0;
		String BrojTmp="";
		String SledeciTxt="";
		xNum = par.length();
		
		if (HSarea != null) 
		{
			HSarea.setText("");
		}
		for( e=0;e< xNum; e++)
		{
			j=e+1;
			SledeciTxt = par.substring(e,j);
			// For "1. aaa@55#", "1. aaa" builds up until '@' stores it in HSName[0], then "55"
			// builds until '#' stores HSNumber[0]=55 and appends "1. aaa", a tab and 55 to the
			// area.
			if(!SledeciTxt.equals("@")  && !SledeciTxt.equals("#"))
			{
				BrojTmp=BrojTmp+SledeciTxt;
			}
			else {
					if(SledeciTxt.equals("@"))
					{
						if(ImeTmp.equals(""))
						{
							HSName[j1] =BrojTmp;
						}
						ImeTmp=BrojTmp;
						BrojTmp="";
					} 
					if(SledeciTxt.equals("#"))
					{
						j1++;
						// A score text that is not a plain integer makes parseInt throw
						// NumberFormatException.
						HSNumber[j1-1] = Integer.parseInt(BrojTmp);
						String B = ImeTmp +"\t" + BrojTmp +"\n";
						if (HSarea != null) 
						{
							HSarea.append(B);
						}
						
						ImeTmp="";
						BrojTmp="";
					}
					
			
			}
		}
		
		// HSNumOf ends as the index of the last entry: 6 for the seven defaults, -1 for an empty
		// string.
		HSNumOf =j1-1;
		
	}
	
	 void RefreshHSArea()
	 {
		String buffer =readFromFile();
		StringToHSArea(buffer);
	 }
	 
	 
	 boolean HSFileMakeIfNeeded()
	 {
		
		// An existing file is read, parsed and written back as read; a missing one is seeded with
		// the defaults. The result tells whether the file existed.
		if(getBaseContext().getFileStreamPath(HiScoTxt).exists())
		{
		     
		    String buffer =readFromFile();
		    StringToHSArea(buffer);
		    writeToFile(buffer);
		    
		    return true;
		}
		else
		{
		    StringToHSArea("1. aaa@55#2. bbb@50#3. ccc@45#4. ddd@40#5. eee@35#6. fff@30#7. ggg@25#");
		    writeToFile("1. aaa@55#2. bbb@50#3. ccc@45#4. ddd@40#5. eee@35#6. fff@30#7. ggg@25#");
		    
		    return false;
		}
	 }
	    
	    
	    
	    private void writeToFile(String data) 
	    {//upisuje fajl ako mi prosledim data 
	    	try {
	            // MODE_PRIVATE replaces any earlier content; a failed write is only logged.
	            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openFileOutput(HiScoTxt,MODE_PRIVATE));
	            outputStreamWriter.write(data);
	            outputStreamWriter.close();
	        }
	        catch (IOException e) {
	            Log.e(TAG, "File write failed: " + e.toString());
	        } 
	    }

	    private String readFromFile() {

	        String ret = "";
	        try {
	            InputStream inputStream = openFileInput(HiScoTxt);

	            if ( inputStream != null ) {
	                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
	                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
	                String receiveString = "";
	                StringBuilder stringBuilder = new StringBuilder();

	                // Lines are joined without separators. A missing or unreadable file is logged
	                // and yields an empty string.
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
	 
	    void SetTxtFileHS() 
	    {
	    	// Relies on HSName, HSNumber and HSNumOf from the last StringToHSArea call, which
	    	// onCreate and every refresh make.
	    	String Nname ="aaa";
	    	String BSt="";
	    	int i=0;
	    	int j = 0;
	    	int NrU; //index za upis
	    	int Sco;
	    	String tmpdStr;
	    	int tmpd;
	    	NrU=0;
	    	// '@' and '#' end a name and a score in the file, so a name keeps neither.
	    	Nname=FName.replace("@", "").replace("#", "");
	    	Sco=StigaoScore;
	    	
	    	// The new entry goes into the slot after the last parsed one, index 7 with the seven
	    	// defaults.
	    	NrU = HSNumOf+1;
	    	
	    	HSName[NrU]=Nname;
	    	HSNumber[NrU]=Sco;
	    	
	    	//SRED
	    	for(i=0;i<=NrU-1;i++)
	    	{
				j=i+1;
				for(j=i+1;j<=NrU;j++)
				{
					if(HSNumber[i]<HSNumber[j])
					{
						//zamena
						tmpd=HSNumber[i];
						tmpdStr=HSName[i];
						
						HSNumber[i]=HSNumber[j];
						HSName[i]=HSName[j];
						
						HSNumber[j]=tmpd;
						HSName[j]=tmpdStr;
					}
				}
	    	}
	    	
	    	
	    	// Capping NrU keeps indices 0 to 8, so at most nine entries are written; once nine
	    	// exist, the lowest of the ten after sorting is dropped.
	    	if(NrU>MaxHSNumb)
	    	{
	    		NrU=MaxHSNumb;	
	    	}
	    	
	    	for(i=0;i<=NrU;i++)
	    	{
	    		j=i+1;
	    		// substring(3) drops the rank prefix of parsed names and the three spaces put
	    		// before the new name; ranks are renumbered from 1 here.
	    		BSt=BSt+Integer.toString(j)+". "+ HSName[i].substring(3) + "@" +String.valueOf(HSNumber[i])+"#";
	    	}
	    	
	    	writeToFile(BSt);
			// Reparsing the saved string updates the area and HSNumOf for any later submit.
			RefreshHSArea();
	    }
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	 

}

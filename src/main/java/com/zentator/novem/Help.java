/*
 * Shows the help layout with one Back button that finishes the screen with RESULT_OK, which lets
 * the caller's onActivityResult run.
 */
package com.zentator.novem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

public class Help extends Activity {
	
	String mIntentString = "";
	int StigaoScore=0;
	private Button BtBack;
	View.OnClickListener BtBackList;  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		
		 // The button label is set in code each time the screen is created.
		 BtBack= (Button) findViewById(R.id.BtBack2);
		 BtBack.setText("Back");
		 
		 BtBackList = new View.OnClickListener() { 
		 	    public void onClick(View v) {
		 	    	Intent intent = new Intent();
		 				
		 			// The returned intent carries no extras.
		 			setResult(RESULT_OK, intent);
		 			finish();
		 	    } 
		 	}; 
		 BtBack.setOnClickListener(BtBackList);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	 

}

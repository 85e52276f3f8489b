package com.zentator.novem;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * Other games screen: shows the games site that the menu links to. Back returns to the menu.
 */
public class OtherGamesAct extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TextView textViewSite = new TextView(this);
		textViewSite.setPadding(32, 32, 32, 32);
		String link = "http://gamesite.example/";
		textViewSite.setText(Html
				.fromHtml("More games at <a href=\"" + link + "\">gamesite.example</a>"));
		textViewSite.setMovementMethod(LinkMovementMethod.getInstance());
		setContentView(textViewSite);
	}
}

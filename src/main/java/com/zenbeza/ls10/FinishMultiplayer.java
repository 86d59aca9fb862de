/*
 * Shows the result of a two-player match, using scores and names held in static fields of
 * PlayActivityMultiplayer and FormActivityMultiplayer, with a banner ad below. The home button
 * resets both scores to zero before returning to MainActivity, so the static totals carry over
 * until that button is used.
 */
package com.zenbeza.ls10;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FinishMultiplayer extends Activity {

	private TextView winner;
	private ImageButton homeB;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_finish_multiplayer);
		setDisplay();

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		
		winner = (TextView) findViewById(R.id.winner);
		
		// The comparisons are strict, so equal scores fall through to the tie branch. A score of
		// exactly 1 takes the singular wording; for example, 1 to 0 names player 1 with one point.
		if (PlayActivityMultiplayer.pointPlayer1 > PlayActivityMultiplayer.pointPlayer2)
		{
			if (PlayActivityMultiplayer.pointPlayer1 == 1)
			winner.setText("Ha vinto "+ FormActivityMultiplayer.player1 +" (Giocatore 1) \ncon " + PlayActivityMultiplayer.pointPlayer1 + " punto");
			else
			winner.setText("Ha vinto "+ FormActivityMultiplayer.player1 +" (Giocatore 1) \ncon " + PlayActivityMultiplayer.pointPlayer1 + " punti");
		}else
		if (PlayActivityMultiplayer.pointPlayer2 > PlayActivityMultiplayer.pointPlayer1)
		{
			if (PlayActivityMultiplayer.pointPlayer2== 1)
			winner.setText("Ha vinto "+ FormActivityMultiplayer.player2 +" (Giocatore 2) \ncon " + PlayActivityMultiplayer.pointPlayer2 + " punto");
			else
			winner.setText("Ha vinto "+ FormActivityMultiplayer.player2 +" (Giocatore 2) \ncon " + PlayActivityMultiplayer.pointPlayer2 + " punti");
		}else{
			// On a tie both scores are equal, so player 2's value stands for both.
			winner.setText("Pareggio con: " + PlayActivityMultiplayer.pointPlayer2 + " punti ciascuno");
		}
		
		homeB = (ImageButton) findViewById(R.id.returnMain);
		
		homeB.setOnClickListener( new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				// Resetting here, before the next match, keeps the static totals from adding onto
				// this match's scores.
				PlayActivityMultiplayer.pointPlayer1 = 0;
				PlayActivityMultiplayer.pointPlayer2 = 0;
				Intent intent = new Intent(FinishMultiplayer.this, MainActivity.class);
				startActivity(intent);
				
			}
		});
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	private void setDisplay()
	{
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		int width = dm.widthPixels;
		int height = dm.heightPixels;

		// The window takes the full display width and height.
		getWindow().setLayout(width, height);
		
	}
}

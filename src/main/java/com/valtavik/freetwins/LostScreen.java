/*
 * Shows the lost screen. Its back button opens a dialog that cannot be cancelled, and confirming
 * with OK starts a fresh Twins activity and closes this one.
 */
package com.valtavik.freetwins;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class LostScreen extends Activity{
	
	private Button boutonBack; // Bouton pour revenir à l'écran précédent
	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {	super.onCreate(savedInstanceState);
	
	// Affiche la vue XML
	setContentView(R.layout.lostscreen);
	
	boutonBack = findViewById(R.id.button_back);
	boutonBack.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			replay();
		}
	});

}
	//Si l'utilisateur clique sur back
		protected void replay()
		{
			// Because setCancelable(false) is applied, tapping OK is the only way to leave this
			// dialog.
			new AlertDialog.Builder(this)
			.setTitle(R.string.sorry)
			.setMessage(R.string.other_image)
			.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog,
						int whichButton) {

					// Relance le jeu
					Intent twins = new Intent(LostScreen.this, Twins.class);
					startActivity(twins);
					// Finishing this activity means pressing back in the new game does not return
					// to the lost screen.
					finish();

				}})
				.setCancelable(false)
				.show();			
		}
}

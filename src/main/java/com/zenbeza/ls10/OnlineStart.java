package com.zenbeza.ls10;

import android.app.Activity;

/**
 * The online game. GamePlayChooser keeps its button switched off ("Online - A BREVE"), so this
 * screen is never opened yet.
 */
public class OnlineStart extends Activity {
}

package com.valtavik.freetwins;

import android.app.Activity;

// The game: the launcher opens it and LostScreen starts it again
public class Twins extends Activity {
}

/*
 * Loads the exhibition data from the app's assets when the activity is created, before anything
 * else runs.
 */
package com.elririo.digitourguide;

import android.app.Activity;
import android.os.Bundle;

import com.elririo.digitourguide.model.Exhibition;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Exhibition.load(this);
    }
}

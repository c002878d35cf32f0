/*
 * Launcher activity: puts HomeFragment into the container on a fresh start only.
 */
package com.alrerix.LearnArabicSpeaking.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alrerix.LearnArabicSpeaking.R;
import com.alrerix.LearnArabicSpeaking.ui.home.HomeFragment;

/**
 * The launcher: shows the Home screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the existing HomeFragment, and replacing it
        // here would discard that restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new HomeFragment()).commit();
        }
    }
}

package com.alrerix.LearnArabicSpeaking.ui.home;

import androidx.lifecycle.ViewModel;

/**
 * The Home screen's view model. The screen keeps no state of its own beyond its views, so it holds
 * nothing.
 */
public class HomeViewModel extends ViewModel {
}

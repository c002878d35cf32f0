/*
 * Holds one fixed string as LiveData for a screen to observe; the value is set once in the
 * constructor and handed out through getText as the read-only LiveData type.
 */
package com.alrerix.LearnArabicSpeaking.ui.slideshow;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SlideshowViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public SlideshowViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is slideshow fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}

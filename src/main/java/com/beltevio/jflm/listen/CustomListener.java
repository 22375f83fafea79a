package com.beltevio.jflm.listen;

import android.view.View;

/** Lets the caller adjust the dialog's view; gets the code selected when it opens. */
public interface CustomListener {
    void customLayout(View view, String code);
}

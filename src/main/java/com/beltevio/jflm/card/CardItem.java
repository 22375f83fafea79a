package com.beltevio.jflm.card;

/** One home card: its title (also the tab title), the main figure and a second line. */
public class CardItem {
    private final String mTitle, mText, mText2;

    public CardItem(String title, String text, String text2) {
        mTitle = title;
        mText = text;
        mText2 = text2;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getText() {
        return mText;
    }

    public String getText2() {
        return mText2;
    }
}

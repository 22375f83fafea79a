package com.beltevio.jflm.card;

/** Only a field type in HomeFragment: the home cards are shown with CardPagerAdapter. */
public class CardFragmentPagerAdapter {
}

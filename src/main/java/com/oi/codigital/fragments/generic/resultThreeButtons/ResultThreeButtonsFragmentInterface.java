/*
 * Callbacks a host activity implements to receive ResultThreeButtonsFragment clicks, each
 * receiving the clicked button's text.
 */
package com.oi.codigital.fragments.generic.resultThreeButtons;

public interface ResultThreeButtonsFragmentInterface {
    void onYellowLeftButtonClicked(String title);

    void onYellowRightButtonClicked(String title);

    void onWhiteButtonClicked(String title);
}

package com.zalravio.leopaint.appInterface;

/**
 * Told which row of a list was tapped.
 */
public interface RowAndItemclicklistner {

    /**
     * position is the tapped row's index in the list the adapter shows.
     */
    void onrowClicked(int position);
}

/*
 * Source of a wheel picker's items: their count, the text at an index, and a maximum length.
 */
package com.zalleria.library.view.wheel;

/**
 * Items of a wheel picker.
 */
public interface WheelAdapter {

    int getItemsCount();

    String getItem(int index);

    int getMaximumLength();
}

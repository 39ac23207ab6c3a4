/*
 * Adapts an array for a wheel picker, mapping each index to the item's display text. Both the item
 * count and the maximum length are the array length, or 0 when the array is null.
 */
package com.zalleria.library.view.wheel;

public class ArrayWheelAdapter<T>implements WheelAdapter {

	public static final int DEFAULT_LENGTH = -1;

	private T items[];
	private int length;

	public ArrayWheelAdapter(T items[], int length) {
		this.items=items;
		this.length=length;
	}

	public ArrayWheelAdapter(T[] items) {
		this(items, DEFAULT_LENGTH);
	}

	/**
	 * An index outside the array returns null. Province, city and district items show the result
	 * of their name getters, and any other item uses toString.
	 */
	public String getItem(int index) {
		if (index >= 0 && index < items.length) {
			if(items[index] instanceof Country.Province){
				return ((Country.Province)items[index]).getProvinceName();
			}else if(items[index] instanceof Country.Province.City){
				return ((Country.Province.City)items[index]).getCityName();
			}else if(items[index] instanceof Country.Province.City.District){
				return ((Country.Province.City.District)items[index]).getDistrictName();
			}
			return items[index].toString();
		}
		return null;
	}

	public int getItemsCount() {
		return  items != null ? items.length : 0;
	}

	public int getMaximumLength() {
		return items != null ? items.length : 0;
	}
}

/*
 * String constants for single and multiple pick; each value matches its field name.
 */
package com.example.multiple.ImagePicker;

public class Action {

	public static final String ACTION_MULTIPLE_PICK="ACTION_MULTIPLE_PICK";
	public static final String ACTION_PICK="ACTION_PICK";
}

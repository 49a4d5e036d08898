/*
 * Callback for picking a background resource or a filter position.
 */
package com.example.interfaceClass;

public interface Backgroud{
	public abstract void ImageBackGroungSelction(int backgroundResource);
	public abstract void  ImageFilerSelction(int position);
}

package com.example.interfaceClass;

/**
 * Callback pair; each receives one int chosen by the caller.
 */
public interface Backgroud{
	public abstract void ImageBackGroungSelction(int paramInt);
	public abstract void  ImageFilerSelction(int paramInt);
}

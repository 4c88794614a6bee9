/*
 * Checked exception that can be built with or without a message.
 */
package com.ralvolin.exception;

public class OutOfRangeException extends Exception{
	public OutOfRangeException(){}
	public OutOfRangeException(String msg){
		super(msg);
	}
}

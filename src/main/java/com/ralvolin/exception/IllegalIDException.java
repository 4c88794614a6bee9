/*
 * Checked exception that Peak.setId throws for an ID below zero other than -1.
 */
package com.ralvolin.exception;

public class IllegalIDException extends Exception{
	public IllegalIDException(){}
	public IllegalIDException(String msg){
		super(msg);
	}
}

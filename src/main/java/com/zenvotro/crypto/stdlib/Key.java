/*
 * Serializable base for key records, holding a type label and a creation time that subclasses set.
 */
package com.zenvotro.crypto.stdlib;

import java.io.Serializable;

public class Key implements Serializable{
	private static final long serialVersionUID = 1L;
	public String KeyType;
	public long GeneratedOn;
	
}

/*
 * Holds RSA key fields as strings.
 */
package com.zenvotro.user.keys;

import com.fasterxml.jackson.annotation.JsonAlias;

public class RSAKeyOStor
{
	public String D;
	public String DP;
	public String DQ;
	public String E;
	public String InverseQ;
	public String Modulus;
	/**
	 * Jackson also accepts a lowercase p for this field when reading.
	 */
	@JsonAlias("p")
	public String P;
	public String Q;
}

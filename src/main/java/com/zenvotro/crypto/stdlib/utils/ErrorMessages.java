/*
 * Fixed message texts for the FileRWException thrown by FileReader and FileWriter.
 */
package com.zenvotro.crypto.stdlib.utils;

public class ErrorMessages {
	
	public static final String FILE_NOT_EXIST = "File does not exist";
    public static final String INPUT_OUTPUT_EXCEPTION = " I/O error occurs";
	
}

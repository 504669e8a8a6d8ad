/*
 * Reads an entire file into memory as one byte array. A missing file and any read error are turned
 * into FileRWException with fixed messages from ErrorMessages.
 */
package com.zenvotro.crypto.stdlib.utils;

import com.zenvotro.crypto.stdlib.FileRWException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileReader {

	public byte[] readAll(String filePath) throws FileRWException {
		byte[] bytes;
		File file = new File(filePath);
		FileInputStream fileInputStream;
		try {
			fileInputStream = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			throw new FileRWException(ErrorMessages.FILE_NOT_EXIST);
		}

		try {
			// readAllBytes loads the whole file at once, so memory use grows with file size.
			bytes = fileInputStream.readAllBytes();
			fileInputStream.close();
		} catch (IOException e) {
			throw new FileRWException(ErrorMessages.INPUT_OUTPUT_EXCEPTION);
		}
		return bytes;
	}
}

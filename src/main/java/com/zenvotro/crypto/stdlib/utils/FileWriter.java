/*
 * Writes a byte array to a path, creating the file or truncating an existing one, and maps open
 * and write errors to FileRWException.
 */
package com.zenvotro.crypto.stdlib.utils;

import com.zenvotro.crypto.stdlib.FileRWException;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileWriter {

	public void writeToFile(String filePath, byte[] data) throws FileRWException {

		// try-with-resources closes the stream even when the write fails.
		try (FileOutputStream fileOutputStream = new FileOutputStream(filePath)) {
			fileOutputStream.write(data);
		} catch (FileNotFoundException e) {
			throw new FileRWException(ErrorMessages.FILE_NOT_EXIST);
		} catch (IOException e) {
			throw new FileRWException(ErrorMessages.INPUT_OUTPUT_EXCEPTION);
		}

	}
}

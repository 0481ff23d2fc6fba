/*
 * Hands out unique temporary file paths by creating the files themselves, which the JVM deletes
 * when it exits.
 */
package com.selnenia.oma.common;

import java.io.File;
import java.io.IOException;

/**
 * Names for temporary files.
 */
public class OMATempFile
{
	/**
	 * Returns a path in the system's temporary folder, without extension, that was not returned
	 * before: the empty file of that name is kept until the program ends to reserve it.
	 */
	public String getTempName() throws IOException
	{
		// An empty suffix gives a name with no extension, where null would add .tmp. Creating the
		// file is what makes the name unique.
		File file = File.createTempFile("oma", "");
		file.deleteOnExit();
		return file.getPath();
	}
}

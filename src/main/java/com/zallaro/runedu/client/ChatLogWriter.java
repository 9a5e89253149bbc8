/*
 * Opens im.log in the system temporary directory in append mode, so earlier content is kept. It
 * reports the file's absolute path and closes the writer when asked.
 */
package com.zallaro.runedu.client;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 聊天日志, appended to a file in the temporary directory.
 */
public class ChatLogWriter {

	private final File file;
	private final FileWriter writer;

	public ChatLogWriter() throws IOException {
		file = new File(System.getProperty("java.io.tmpdir"), "im.log");
		writer = new FileWriter(file, true);
	}

	public String getLogPath() {
		return file.getAbsolutePath();
	}

	public void close() throws IOException {
		writer.close();
	}
}

/*
 * Saves and loads text files in a backup folder under external storage, both methods building the
 * same path from the storage root, Constants.SD_BACKUP_DIR and the given file name. Writing
 * reports success as a boolean instead of throwing, and reading returns the file's text or null.
 */
package com.mitaria.utils;

import android.os.Environment;

import com.mitaria.quotes.daily.Constants;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class FileUtil {
	public static boolean writeInSdCard(String filename, String content){
		/*
		 * create the base directory if it does not exist
		 */
		Writer writer = null;
		try {
			File sdDirectory = new File(Environment.getExternalStorageDirectory()+Constants.SD_BACKUP_DIR);
			// If the folder still does not exist after this, opening the stream below throws and
			// the catch makes the method return false.
			if(!sdDirectory.exists()) sdDirectory.mkdirs();

			File aFile = new File(sdDirectory.getAbsolutePath()+"/"+filename);

			// FileOutputStream without append replaces any existing file, and the text is encoded
			// as UTF-8.
			writer = new BufferedWriter(
					new OutputStreamWriter(new FileOutputStream(aFile), "UTF-8"));
			writer.write(content);
			writer.flush();
			return true;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}finally {
			if(writer != null){
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static String readFromSdCard(String filename){
		BufferedReader reader = null;
		// lines read so far; returned even if reading fails part way
		String buffered = null;
		try {
			File sdDirectory = new File(Environment.getExternalStorageDirectory()+Constants.SD_BACKUP_DIR);
			if(sdDirectory == null) return null;
			File aFile = new File(sdDirectory.getAbsolutePath()+"/"+filename);
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(aFile)));
			//read the file
			String line = null;
			// Each line gets a trailing newline, so a file with the lines a and b reads back as
			// "a\nb\n"; an empty or missing file leaves buffered null, so null is returned.
			while ((line = reader.readLine()) != null) {
				if(buffered == null) buffered = "";
				buffered += line + "\n";
			}

			reader.close();
			return buffered;

		} catch (IOException e) {
			e.printStackTrace();
		}finally {
			if(reader != null){
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return buffered;
	}
}

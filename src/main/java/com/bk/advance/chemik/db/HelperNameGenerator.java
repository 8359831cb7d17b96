/*
 * All the work happens during construction. The constructor opens a text file in the public DCIM
 * directory, runs generateNames over ids 1 through 2265, and closes the writer. It throws
 * FileNotFoundException if the file cannot be opened.
 */
package com.bk.advance.chemik.db;

import android.content.Context;
import android.os.Environment;

import com.bk.advance.chemik.app.model.Component;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;

@SuppressWarnings("unused")
public class HelperNameGenerator {

	private final PrintWriter writter;

	public HelperNameGenerator(Context context) throws FileNotFoundException {
		writter = new PrintWriter(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), 
				"some.txt" ));
		generateNames();
		closeWritter();
	}

	private void closeWritter() {
		writter.close();
	}

	private void generateNames() {
		for (int i = 1; i < 2266; i++) {
			printComponentName(i);
		}
	}

	private void printComponentName(int componentId) {
	}

	private void appendComponentName(Component component) {
		// Each line has the form id;name; and ends with a trailing separator.
		writter.println(component.getId() + ";" +component.getName() + ";");
	}
}

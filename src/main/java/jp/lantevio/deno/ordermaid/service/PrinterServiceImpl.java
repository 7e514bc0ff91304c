/*
 * Renders an order to a PDF file with the injected sheet builder. Settings read from the system
 * table then decide whether the file is printed silently, opened in a viewer, or both, through
 * iText's Executable helper.
 */
package jp.lantevio.deno.ordermaid.service;

import com.google.inject.Inject;
import com.lowagie.tools.Executable;

import java.io.File;
import java.io.IOException;

import jp.lantevio.deno.ordermaid.dao.SystemTable;
import jp.lantevio.deno.ordermaid.model.OrderData;
import jp.lantevio.deno.ordermaid.model.SystemItem;
import jp.lantevio.deno.ordermaid.print.OrderSheetBuilder;

public class PrinterServiceImpl implements PrinterService {

	@Inject
	private OrderSheetBuilder builder;

	@Inject
	private SystemTable table;

	@Override
	public void printOrder(OrderData data) throws IOException {

		// Each setting has a default. Each print writes a new file printDir/order<n>.pdf, so a
		// print job still reading an earlier sheet is not overwritten.
		SystemItem printDirItem = table.getSystemItem("printDir", "/tmp");
		SystemItem printSheetItem = table.getSystemItem("printSheet", "false");
		SystemItem showSheetItem = table.getSystemItem("showSheet", "true");

		SystemItem acroreadItem = table.getSystemItem("acroread", "");

		// createTempFile puts a generated unique part between "order" and ".pdf". It throws
		// IOException if the directory does not exist or cannot be written.
		File file = File.createTempFile("order", ".pdf", new File(String.valueOf(printDirItem.getValue())));

		// The builder returns the file to use, and every later step works on that returned file.
		file = builder.build(data, file);

		if (acroreadItem != null
				&& !acroreadItem.getValue().equals("")) {
			// Executable.acroread is static and shared by the whole JVM, so it is set or cleared
			// on every call to keep an earlier setting from carrying over.
			Executable.acroread = acroreadItem.getValue();
		} else {
			Executable.acroread = null;
		}

		// parseBoolean is true only for "true" in any letter case; every other value counts as
		// false.
		if (Boolean.parseBoolean(printSheetItem.getValue())) {
			Executable.printDocumentSilent(file.getAbsolutePath(), false);
		}

		if (Boolean.parseBoolean(showSheetItem.getValue())) {
			Executable.openDocument(file.getAbsolutePath(), false);
		}
	}
}

/*
 * Writes an order sheet as a PDF with iText into the given file, reading the page size, header and
 * footer from the settings through SystemTable, with a default when a key has no row. The footer
 * is attached before document.open so that it also appears on the first page; after that come the
 * header line, the order's date and one block per detail. A DocumentException is rethrown as an
 * IOException, and the document is closed on every path.
 */
package jp.lantevio.deno.ordermaid.print;

import com.google.inject.Inject;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;

import jp.lantevio.deno.ordermaid.dao.SystemTable;
import jp.lantevio.deno.ordermaid.model.OrderData;
import jp.lantevio.deno.ordermaid.model.OrderDetail;
import jp.lantevio.deno.ordermaid.model.OrderItem;

/**
 * The order sheet: "printHeader", the order's date, each detail with its seat, sex, take-out,
 * items' short names and sum, and "printFooter" at the bottom, on a "pageSize" page.
 */
public class OrderSheetBuilder extends DocumentBuilder {

	@Inject
	SystemTable table;

	public File build(OrderData data, File file) throws IOException {
		// PageSize.getRectangle resolves a name such as A6, which is 297 by 420 points; an unknown
		// name makes it throw before the file is opened.
		Document document = new Document(PageSize.getRectangle(table.getSystemItem("pageSize", "A6")
				.getValue()));
		try {
			PdfWriter.getInstance(document, new FileOutputStream(file));
			HeaderFooter footer = new HeaderFooter(new Phrase(table.getSystemItem("printFooter", "")
					.getValue(), gothic8), false);
			document.setFooter(footer);
			document.open();
			document.add(new Paragraph(table.getSystemItem("printHeader", "").getValue(), gothic12));
			document.add(new Paragraph(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(data
					.getOrderDate()), gothic10));

			for (OrderDetail detail : data.getDetails()) {
				// Seat and sex are appended as they stand, so a null prints as the text null; seat
				// 3, 男 and take-out give 座席3 男 持帰.
				StringBuilder sb = new StringBuilder("座席").append(detail.getSheetId()).append(" ")
						.append(detail.getSex());
				if (detail.isTakeOut()) {
					sb.append(" 持帰");
				}
				document.add(new Paragraph(sb.toString(), gothic10b));

				// Short names are joined by single spaces and then trimmed, so ラ大 and 油そば print as
				// ラ大 油そば.
				StringBuilder names = new StringBuilder();
				for (OrderItem item : detail.getItems()) {
					names.append(item.getShortName()).append(" ");
				}
				document.add(new Paragraph(names.toString().trim(), gothic10));
				// getSumPrice counts a cancelled item as 0; items of 400 and 650 print as 計 1050円.
				document.add(new Paragraph("計 " + detail.getSumPrice() + "円", gothic10));
			}
		} catch (DocumentException e) {
			throw new IOException(e.getMessage());
		} finally {
			document.close();
		}
		return file;
	}
}

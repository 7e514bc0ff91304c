package jp.lantevio.deno.ordermaid.report;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Base of the .xls reports: rows are added under the first sheet's header row of the template,
 * and the filled copy is written to the output file.
 */
public abstract class ReportBuilder {

    private File outputFile;

    private HSSFWorkbook workbook;

    public void initialize(File outputFile, InputStream template) throws IOException {
        this.outputFile = outputFile;
        this.workbook = new HSSFWorkbook(template);
    }

    protected void addRow(String name, long... values) {
        HSSFSheet sheet = workbook.getSheetAt(0);
        HSSFRow row = sheet.createRow(sheet.getLastRowNum() + 1);
        row.createCell(0).setCellValue(name);
        for (int i = 0; i < values.length; i++) {
            row.createCell(i + 1).setCellValue(values[i]);
        }
    }

    protected void write() throws IOException {
        FileOutputStream out = new FileOutputStream(outputFile);
        try {
            workbook.write(out);
        } finally {
            out.close();
        }
    }
}

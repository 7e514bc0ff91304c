/*
 * Checks the sales report page's two exports against orders saved once per class. The setup points
 * the report directory at a temp folder and stores three orders, two today and one on the 1st of
 * last month. Each test submits the page's form through WicketTester, reopens the written .xls
 * with POI and compares its rows, read by row, as space-joined text.
 */
package jp.lantevio.deno.ordermaid;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jp.lantevio.deno.ordermaid.dao.MenuItemTable;
import jp.lantevio.deno.ordermaid.dao.MenuTypeTable;
import jp.lantevio.deno.ordermaid.dao.OrderTable;
import jp.lantevio.deno.ordermaid.dao.SystemTable;
import jp.lantevio.deno.ordermaid.model.MenuItem;
import jp.lantevio.deno.ordermaid.model.OrderData;
import jp.lantevio.deno.ordermaid.model.OrderDetail;
import jp.lantevio.deno.ordermaid.model.OrderItem;
import jp.lantevio.deno.ordermaid.model.SystemItem;
import jp.lantevio.deno.ordermaid.view.admin.SalesReportPage;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.BeforeClass;
import org.junit.Test;
import org.apache.wicket.util.tester.FormTester;
import org.apache.wicket.util.tester.WicketTester;

public class SalesReportTest {

    private static WicketTester tester;

    private static File dir;

    /**
     * Today: one order with a guest of ラーメン and a cancelled ラーメン and a guest of ラーメン and
     * 油そば, one order with a guest of 油そば. The 1st of last month: one order with a guest of 油そば.
     */
    @BeforeClass
    public static void start() throws Exception {
        tester = TestApp.start();
        // A fresh temp directory per run, so every file a test reads was written by this run.
        dir = Files.createTempDirectory("report").toFile();
        // The page writes its files under the reportDir setting, so saving it here is what lets
        // sheet() find them in dir.
        TestApp.get(SystemTable.class).save(new SystemItem("reportDir", dir.getPath(), ""));

        // Items of the second menu type; the expected totals below rest on index 0 costing 400 and
        // index 2 costing 500.
        List<MenuItem> menu = TestApp.get(MenuItemTable.class).findByTypeId(
                TestApp.get(MenuTypeTable.class).findAll().get(1).getMenuTypeId());
        MenuItem ramen = menu.get(0);
        MenuItem aburasoba = menu.get(2);
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        lastMonth.set(Calendar.DATE, 1);

        OrderTable orders = TestApp.get(OrderTable.class);
        OrderData order = order(new Date(), ramen, ramen);
        // Cancels the second ラーメン of the first detail, which the monthly report must leave out but
        // the total report still prices.
        order.getDetails().get(0).getItems().get(1).setCancel(true);
        // Borrows the single detail of a throwaway order, so the first order ends with two
        // details.
        order.getDetails().add(order(new Date(), ramen, aburasoba).getDetails().get(0));
        orders.addOrder(order);
        orders.addOrder(order(new Date(), aburasoba));
        // Dated the 1st of last month, so it falls outside this month's report but gets its own
        // row in the total report.
        orders.addOrder(order(lastMonth.getTime(), aburasoba));
    }

    /**
     * Builds an order with exactly one detail holding one uncancelled OrderItem per given item.
     */
    private static OrderData order(Date date, MenuItem... items) {
        OrderData order = new OrderData();
        order.setOrderDate(date);
        OrderDetail detail = new OrderDetail();
        for (MenuItem item : items) {
            detail.getItems().add(new OrderItem(item));
        }
        order.getDetails().add(detail);
        return order;
    }

    /**
     * Reads the first sheet of a file in dir and closes the stream even if POI fails to parse it.
     */
    private static HSSFSheet sheet(String name) throws Exception {
        FileInputStream in = new FileInputStream(new File(dir, name));
        try {
            return new HSSFWorkbook(in).getSheetAt(0);
        } finally {
            in.close();
        }
    }

    /**
     * Joins cell 0's text with cells 1 to 3 cut to whole numbers, e.g. "ラーメン 2 2 800"; a missing
     * or non-numeric cell there throws.
     */
    private static String row(HSSFSheet sheet, int row) {
        StringBuilder sb = new StringBuilder(sheet.getRow(row).getCell(0).getStringCellValue());
        for (int i = 1; i <= 3; i++) {
            sb.append(" ").append((long) sheet.getRow(row).getCell(i).getNumericCellValue());
        }
        return sb.toString();
    }

    @Test
    public void monthlyReportHasTheMonthsItemsWithoutCancelled() throws Exception {
        tester.startPage(SalesReportPage.class);
        tester.newFormTester("form").submit("monthlyReport");
        Calendar today = Calendar.getInstance();
        // The expected name uses the current year and month, which the form submits when nothing
        // is selected.
        String name = "売上集計_" + today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月分.xls";
        tester.assertInfoMessages(new String[] {new File(dir, name).getAbsolutePath() + "を生成しました"});

        HSSFSheet sheet = sheet(name);
        assertEquals("品名", sheet.getRow(0).getCell(0).getStringCellValue());
        // A last row index of 2 means the header plus one row per item: ラーメン 800 = 2 × 400, 油そば
        // 1000 = 2 × 500.
        assertEquals(2, sheet.getLastRowNum());
        assertEquals("ラーメン 2 2 800", row(sheet, 1));
        assertEquals("油そば 2 2 1000", row(sheet, 2));
    }

    @Test
    public void monthWithoutOrdersGivesTheHeaderAlone() throws Exception {
        tester.startPage(SalesReportPage.class);
        FormTester form = tester.newFormTester("form");
        // The fourth year option; the expected file name below is next year's, a year with no
        // orders.
        form.select("year", 3);
        form.submit("monthlyReport");
        Calendar today = Calendar.getInstance();
        HSSFSheet sheet = sheet("売上集計_" + (today.get(Calendar.YEAR) + 1) + "年" + (today.get(Calendar.MONTH) + 1) + "月分.xls");
        // A last row index of 0 leaves the header row alone.
        assertEquals(0, sheet.getLastRowNum());
    }

    @Test
    public void totalReportHasOneRowADay() throws Exception {
        tester.startPage(SalesReportPage.class);
        tester.newFormTester("form").submit("totalReport");
        tester.assertNoErrorMessage();

        HSSFSheet sheet = sheet("通年集計.xls");
        assertEquals(2, sheet.getLastRowNum());
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, -1);
        // Last month's order: one order, one detail, one 油そば at 500.
        assertEquals(String.format("%1$tY-%1$tm-01 1 1 500", day), row(sheet, 1));
        // The price sums the menu prices of every item row, the cancelled one too.
        assertEquals(String.format("%1$tY-%1$tm-%1$td 2 3 2200", new Date()), row(sheet, 2));
    }
}

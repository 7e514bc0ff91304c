/*
 * Drives the order page end to end with one WicketTester shared by the class: entering guest
 * details with ラーメン items, cancelling, copying, updating and deleting details, and committing. The
 * second test stores print settings that point at a stub reader, then reads back the PDF sheets
 * the stub was handed. Both tests share one database, so orders and settings committed by one are
 * visible to the other.
 */
package jp.lantevio.deno.ordermaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.PersistenceException;

import jp.lantevio.deno.ordermaid.dao.OrderTable;
import jp.lantevio.deno.ordermaid.dao.SystemTable;
import jp.lantevio.deno.ordermaid.model.OrderData;
import jp.lantevio.deno.ordermaid.model.OrderDetail;
import jp.lantevio.deno.ordermaid.model.SystemItem;
import jp.lantevio.deno.ordermaid.view.IndexPage;
import jp.lantevio.deno.ordermaid.view.OrderDetailPage;
import jp.lantevio.deno.ordermaid.view.OrderPage;

import org.apache.wicket.markup.html.form.FormComponent;
import org.apache.wicket.protocol.http.WebRequestCycle;
import org.apache.wicket.util.tester.FormTester;
import org.apache.wicket.util.tester.WicketTester;
import org.junit.BeforeClass;
import org.junit.Test;

public class OrderPageTest {

    private static WicketTester tester;

    @BeforeClass
    public static void start() {
        tester = TestApp.start();
    }

    /** Fills a new detail of the order page: a man on seat 3, taking out, with items of ラーメン. */
    private void enterDetail(int... items) {
        // add opens OrderDetailPage for a new detail of the order.
        tester.newFormTester("form").submit("add");
        tester.assertRenderedPage(OrderDetailPage.class);
        FormTester form = tester.newFormTester("form");
        // Index 0 is 男, and index 2 is seat 3, because seats are numbered from 1.
        form.select("detail.sex", 0);
        form.select("detail.sheetId", 2);
        form.setValue("detail.takeOut", true);
        form.submit();
        selectRamen(items);
    }

    /** Clicks the radio button of ラーメン, as the browser sends it, then selects its items. */
    private void selectRamen(int... items) {
        // The radio choice is posted as a raw request to that component, with its input name set
        // to ラーメン, so the choice handles its own update without a form submit.
        FormComponent<?> choice = (FormComponent<?>) tester.getComponentFromLastRenderedPage("form:menuTypes");
        WebRequestCycle cycle = tester.setupRequestAndResponse();
        tester.getServletRequest().setRequestToComponent(choice);
        tester.getServletRequest().setParameter(choice.getInputName(), "ラーメン");
        tester.processRequestCycle(cycle);
        tester.assertLabel("form:menuTypes.menuType", "ラーメン");
        // 油そば大盛 appears only once the ラーメン items are listed.
        tester.assertContains("油そば大盛");

        for (int item : items) {
            // Each number is a row of the listed items; selecting the same row twice adds that
            // item twice.
            tester.newFormTester("form").submit("menu:" + item + ":select");
        }
    }

    @Test
    public void orderIsEnteredEditedAndCommitted() {
        tester.startPage(OrderPage.class);
        // Row 0 twice gives two items of 400 each, a sum of 800.
        enterDetail(0, 0);
        tester.assertLabel("form:detail.sumPrice", "800");

        // Cancelling the second item makes its price 0, so the sum drops from 800 to 400.
        tester.newFormTester("form").submit("detail.items:1:cancel");
        tester.assertLabel("form:detail.items:1:orderName", "取消[ラーメン-ラーメン]");
        tester.assertLabel("form:detail.items:1:price", "0");
        // A cancelled item cannot be cancelled again, while the other item still can be.
        tester.assertDisabled("form:detail.items:1:cancel");
        tester.assertEnabled("form:detail.items:0:cancel");
        tester.assertLabel("form:detail.sumPrice", "400");

        tester.newFormTester("form").submit("submit");
        tester.assertRenderedPage(OrderPage.class);
        tester.assertLabel("form:details:0:sheetId", "3");
        tester.assertLabel("form:details:0:sumPrice", "400");
        // getMenus joins the order names with spaces, and a cancelled item is shown as 取消[...].
        tester.assertLabel("form:details:0:menus", "ラーメン-ラーメン 取消[ラーメン-ラーメン]");

        // copy adds a second detail with the same items, cancel mark included, as the menus label
        // of details:1 shows.
        tester.newFormTester("form").submit("details:0:copy");
        tester.newFormTester("form").submit("submit");
        tester.assertLabel("form:details:1:menus", "ラーメン-ラーメン 取消[ラーメン-ラーメン]");
        tester.newFormTester("form").submit("details:1:update");
        // Adding row 3 to the copy raises its sum from 400 to 1050, so that item costs 650.
        selectRamen(3);
        tester.newFormTester("form").submit("submit");
        tester.assertLabel("form:details:1:sumPrice", "1050");
        tester.assertLabel("form:details:0:sumPrice", "400");
        // After detail 0 is deleted, the copy moves to index 0.
        tester.newFormTester("form").submit("details:0:delete");
        tester.assertLabel("form:details:0:sumPrice", "1050");

        tester.newFormTester("form").submit("commit");
        tester.assertRenderedPage(IndexPage.class);
        List<OrderData> orders = TestApp.get(OrderTable.class).findOrderByMonth(new java.util.Date());
        assertEquals(1, orders.size());
        OrderDetail detail = orders.get(0).getDetails().get(0);
        assertEquals(Integer.valueOf(3), detail.getSheetId());
        assertEquals("男", detail.getSex());
        assertTrue(detail.isTakeOut());
        // Only the one remaining detail was stored, with its sum of 1050.
        assertEquals(Long.valueOf(1050), detail.getSumPrice());

        // A detail that the table's EntityManager does not manage is not removed: the caller hears so.
        try {
            TestApp.get(OrderTable.class).removeOrderDetail(detail);
            fail();
        } catch (PersistenceException e) {
        }
        // Reading the order again shows it still has its single detail.
        assertEquals(1, TestApp.get(OrderTable.class).findOrderByMonth(new java.util.Date()).get(0).getDetails().size());
    }

    @Test
    public void committedOrderIsPrintedAndHandedToTheReader() throws Exception {
        // A new directory for each run, so the log holds only this run's lines.
        File dir = Files.createTempDirectory("print").toFile();
        SystemTable settings = TestApp.get(SystemTable.class);
        settings.save(new SystemItem("printDir", dir.getPath(), ""));
        settings.save(new SystemItem("printSheet", "true", ""));
        settings.save(new SystemItem("showSheet", "false", ""));
        // acroread points at a stub under basedir; the test expects the stub to append one line
        // per printed sheet to acroread.log in printDir.
        settings.save(new SystemItem("acroread", new File(System.getProperty("basedir"), "stubs/acroread").getPath(), ""));

        tester.startPage(OrderPage.class);
        // Rows 1 and 2 give the sheet text ラ大 油そば 計 1000円.
        enterDetail(1, 2);
        tester.newFormTester("form").submit("submit");
        tester.newFormTester("form").submit("commit");
        tester.assertRenderedPage(IndexPage.class);
        // A second order printed while the reader may still read the first sheet.
        tester.startPage(OrderPage.class);
        // Row 0 alone gives the sheet text ラ 計 400円.
        enterDetail(0);
        tester.newFormTester("form").submit("submit");
        tester.newFormTester("form").submit("commit");

        File log = new File(dir, "acroread.log");
        List<String> lines = null;
        // Polls up to 50 times at 100 ms, about 5 seconds in all, because the reader runs apart
        // from the request and its lines arrive later.
        for (int i = 0; i < 50 && (lines == null || lines.size() < 2); i++) {
            Thread.sleep(100);
            lines = log.exists() ? Files.readAllLines(log.toPath()) : null;
        }
        assertEquals(2, lines.size());
        Set<String> sheets = new HashSet<String>();
        for (String line : lines) {
            // Each line is print followed by the path of a PDF under printDir whose file name
            // starts with order.
            assertTrue(line, line.startsWith("print " + dir.getPath() + "/order"));
            PdfReader reader = new PdfReader(line.substring("print ".length()));
            // 297 by 420 points is the A6 page size.
            assertEquals(297f, reader.getPageSize(1).getWidth(), 0.1f);
            assertEquals(420f, reader.getPageSize(1).getHeight(), 0.1f);
            String text = new PdfTextExtractor(reader).getTextFromPage(1);
            // Header and footer text from the settings, and the seat line, must all be on the
            // page.
            for (String expected : new String[] {"古野屋", "座席3 男 持帰", "固有文言"}) {
                assertTrue(text, text.contains(expected));
            }
            // Keeps the text after the seat line, which is the short names and the sum, with line
            // breaks turned into spaces.
            sheets.add(text.substring(text.indexOf("持帰") + 2).trim().replace('\n', ' '));
        }
        // Compared as a set, since the two sheets may be logged in either order.
        assertEquals(new HashSet<String>(Arrays.asList("ラ大 油そば 計 1000円", "ラ 計 400円")), sheets);
    }
}

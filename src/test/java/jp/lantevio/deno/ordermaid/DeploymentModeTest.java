/*
 * Starts the app in deployment mode on an empty database. The first visit to the home page must
 * seed default settings and menu sets, create no menu types, and redirect to the settings page. A
 * second visit must stay on the home page and add nothing.
 */
package jp.lantevio.deno.ordermaid;

import static org.junit.Assert.assertEquals;

import jp.lantevio.deno.ordermaid.dao.MenuSetTable;
import jp.lantevio.deno.ordermaid.dao.MenuTypeTable;
import jp.lantevio.deno.ordermaid.dao.SystemTable;
import jp.lantevio.deno.ordermaid.view.IndexPage;
import jp.lantevio.deno.ordermaid.view.admin.SystemItemPage;

import org.apache.wicket.util.tester.WicketTester;
import org.junit.Test;

public class DeploymentModeTest {

    @Test
    public void emptyDatabaseGetsDefaultSettingsAndOpensSettingsPage() {
        // Set before TestApp.start so the mode is read at startup; the property then stays set for
        // the rest of the JVM.
        System.setProperty("wicket.configuration", "deployment");
        WicketTester tester = TestApp.start();

        tester.startPage(IndexPage.class);
        tester.assertRenderedPage(SystemItemPage.class);
        tester.assertContains("sheetNum");
        assertEquals(9, TestApp.get(SystemTable.class).findAll().size());
        assertEquals(3, TestApp.get(MenuSetTable.class).findAll().size());
        assertEquals(0, TestApp.get(MenuTypeTable.class).findAll().size());

        // A second visit finds the settings and stays on the home page.
        tester.startPage(IndexPage.class);
        tester.assertRenderedPage(IndexPage.class);
        // Still nine, so the second visit seeded no settings again.
        assertEquals(9, TestApp.get(SystemTable.class).findAll().size());
    }
}

/*
 * Drives the admin pages with one WicketTester, started once for the class, by posting their forms
 * and checking the results through the table classes. All tests share the database that
 * TestApp.start prepares. Several tests pick rows by position, such as items:3, types:6 and
 * menus:2, so those positions hold only for the seeded rows plus what the test itself adds. The
 * menu type test removes the type it adds, so the type count stays at six for the other tests.
 */
package jp.lantevio.deno.ordermaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import jp.lantevio.deno.ordermaid.dao.MenuItemTable;
import jp.lantevio.deno.ordermaid.dao.MenuSetTable;
import jp.lantevio.deno.ordermaid.dao.MenuTypeTable;
import jp.lantevio.deno.ordermaid.dao.SystemTable;
import jp.lantevio.deno.ordermaid.model.MenuItem;
import jp.lantevio.deno.ordermaid.model.MenuType;
import jp.lantevio.deno.ordermaid.model.SystemItem;
import jp.lantevio.deno.ordermaid.view.admin.MenuItemPage;
import jp.lantevio.deno.ordermaid.view.admin.MenuSetPage;
import jp.lantevio.deno.ordermaid.view.admin.MenuTypePage;
import jp.lantevio.deno.ordermaid.view.admin.SystemItemPage;

import org.apache.wicket.feedback.FeedbackMessage;
import org.apache.wicket.util.tester.FormTester;
import org.apache.wicket.util.tester.WicketTester;
import org.junit.BeforeClass;
import org.junit.Test;

public class AdminPagesTest {

    private static WicketTester tester;

    @BeforeClass
    public static void start() {
        tester = TestApp.start();
    }

    @Test
    public void settingsAreListedAddedAndEdited() {
        tester.startPage(SystemItemPage.class);
        // Text from the seeded settings, present only if the list was rendered.
        tester.assertContains("古野屋　徳鳥中央店");

        FormTester form = tester.newFormTester("form");
        form.setValue("newKey", "shopName");
        form.setValue("newValue", "本店");
        form.setValue("newNote", "店名");
        form.submit("add");
        tester.assertNoErrorMessage();

        // The row is found by key rather than by a fixed index because SystemTable.findAll has no
        // order by; the test assumes the page lists settings in the order findAll returns them.
        List<SystemItem> items = TestApp.get(SystemTable.class).findAll();
        int row = 0;
        // If no sheetNum row exists, this throws IndexOutOfBoundsException and the test fails.
        while (!items.get(row).getKey().equals("sheetNum")) {
            row++;
        }
        // A new FormTester is taken after each submit because the page has been rendered again.
        form = tester.newFormTester("form");
        form.setValue("items:" + row + ":value", "13");
        form.submit("items:" + row + ":save");
        SystemTable table = TestApp.get(SystemTable.class);
        // Both values are read back from the database rather than the page, so the added row and
        // the edited row must both have been stored.
        assertEquals("本店", table.getSystemItem("shopName", "").getValue());
        assertEquals("13", table.getSystemItem("sheetNum", "").getValue());
    }

    @Test
    public void settingWithoutKeyIsRefusedWithMessage() {
        // The count before the refused add; the same count afterwards shows that nothing was
        // stored.
        int count = TestApp.get(SystemTable.class).findAll().size();
        tester.startPage(SystemItemPage.class);
        FormTester form = tester.newFormTester("form");
        form.setValue("newValue", "x");
        form.submit("add");
        // Exactly one error message, for the missing key alone.
        assertEquals(1, tester.getMessages(FeedbackMessage.ERROR).size());
        assertEquals(count, TestApp.get(SystemTable.class).findAll().size());
    }

    @Test
    public void menuSetsAreListedAddedAndEdited() {
        tester.startPage(MenuSetPage.class);
        // A seeded set name, present only if the list was rendered.
        tester.assertContains("サイド");

        FormTester form = tester.newFormTester("form");
        form.setValue("newMenuSetName", "季節");
        // With sort 4 the new set is expected at row 3, after the sets with lower sort, which is
        // the row edited next.
        form.setValue("newSort", "4");
        form.submit("add");

        form = tester.newFormTester("form");
        form.setValue("items:3:menuSetName", "季節限定");
        form.submit("items:3:save");
        // Finding the set by its new name shows the rename was saved, and sort 4 shows the same
        // row was edited.
        assertEquals(4, TestApp.get(MenuSetTable.class).find("季節限定").getSort());
    }

    @Test
    public void menuTypesAreAddedSavedRemovedAndOpenTheirItems() {
        tester.startPage(MenuTypePage.class);
        tester.assertContains("丼もの");

        FormTester form = tester.newFormTester("form");
        form.setValue("newMenuType", "定食");
        form.setValue("newSort", "7");
        form.setValue("newRequired", true);
        // Index 0 of the set choices is メイン, as the asserts below check.
        form.select("newMenuSet", 0);
        form.submit("add");

        List<MenuType> types = TestApp.get(MenuTypeTable.class).findAll();
        // Sort 7 places the new type after the six seeded types, at index 6 of the sort-ordered
        // list.
        MenuType added = types.get(6);
        assertEquals("定食", added.getMenuType());
        assertEquals("メイン", added.getMenuSet().getMenuSetName());
        assertTrue(added.isRequired());

        form = tester.newFormTester("form");
        form.setValue("types:6:isRequired", false);
        // Index 2 of the set choices is その他.
        form.select("types:6:menuSet", 2);
        form.submit("types:6:save");
        added = TestApp.get(MenuTypeTable.class).findAll().get(6);
        assertEquals("その他", added.getMenuSet().getMenuSetName());
        assertTrue(!added.isRequired());

        // Removing the added type brings the count back to six, which leaves the seeded types as
        // the item test expects.
        tester.newFormTester("form").submit("types:6:remove");
        assertEquals(6, TestApp.get(MenuTypeTable.class).findAll().size());

        // The edit button of the first type opens MenuItemPage for it; ミニ牛丼 is one of that type's
        // items.
        tester.newFormTester("form").submit("types:0:edit");
        tester.assertRenderedPage(MenuItemPage.class);
        tester.assertContains("ミニ牛丼");
    }

    @Test
    public void menuItemsAreAddedSavedAndRemoved() {
        // The sixth type by sort; its seeded items include 杏仁豆腐 and アイス.
        MenuType type = TestApp.get(MenuTypeTable.class).findAll().get(5);
        tester.startPage(new MenuItemPage(type));
        tester.assertContains("杏仁豆腐");

        FormTester form = tester.newFormTester("form");
        form.setValue("newMenuName", "プリン");
        form.setValue("newShortName", "プ");
        form.setValue("newPrice", "120");
        form.setValue("newTypeAmount", "1.0");
        // Sort 3 places プリン last among the type's items, at row 2, which means two items were
        // seeded for this type.
        form.setValue("newSort", "3");
        form.submit("add");

        form = tester.newFormTester("form");
        form.setValue("menus:2:price", "150");
        form.submit("menus:2:save");
        List<MenuItem> items = TestApp.get(MenuItemTable.class).findByTypeId(type.getMenuTypeId());
        assertEquals(3, items.size());
        // getPrice returns an Integer, so the expected value is boxed to match in assertEquals.
        assertEquals(Integer.valueOf(150), items.get(2).getPrice());

        // Removing row 0 leaves two items with アイス first, so the removed item sorted before it.
        tester.newFormTester("form").submit("menus:0:remove");
        items = TestApp.get(MenuItemTable.class).findByTypeId(type.getMenuTypeId());
        assertEquals(2, items.size());
        assertEquals("アイス", items.get(0).getMenuName());
    }
}

/*
 * Seeds the persistence tables through injected table objects. systemSettings adds the default
 * settings and the three menu sets only to tables that are empty, so repeated calls add nothing.
 * generate writes the full demo data without any check: settings with sample header and footer
 * text, the three menu sets, six menu types split over them and their menu items. generate depends
 * on order: sets are saved before they are looked up by name, and types before the items that
 * point to them.
 */
package jp.lantevio.deno.ordermaid.common;

import com.google.inject.Inject;

import jp.lantevio.deno.ordermaid.dao.MenuItemTable;
import jp.lantevio.deno.ordermaid.dao.MenuSetTable;
import jp.lantevio.deno.ordermaid.dao.MenuTypeTable;
import jp.lantevio.deno.ordermaid.dao.OrderTable;
import jp.lantevio.deno.ordermaid.dao.SystemTable;
import jp.lantevio.deno.ordermaid.model.MenuItem;
import jp.lantevio.deno.ordermaid.model.MenuSet;
import jp.lantevio.deno.ordermaid.model.MenuType;
import jp.lantevio.deno.ordermaid.model.SystemItem;

public class SampleDataGenerator {

    @Inject
    MenuSetTable menuSetTable;

    @Inject
    MenuTypeTable menuTypeTable;

    @Inject
    MenuItemTable menuItemTable;

    @Inject
    OrderTable orderTable;

    @Inject
    SystemTable systemTable;

    /**
     * Each table is checked on its own, so a store with settings but no menu sets still gets its
     * sets, while a table holding any row at all is left untouched, even if it has only some keys.
     */
    public void systemSettings() {
        if (systemTable.findAll().size() == 0) {
            systemTable.save(new SystemItem("reportDir", "/tmp",
                    "レポート出力ディレクトリパス"));
            systemTable.save(new SystemItem("pageSize", "A6",
                    "注文伝票を印刷する際の用紙サイズ"));
            // Header, footer and the reader path start as empty strings for the operator to fill
            // in later.
            systemTable.save(new SystemItem("printHeader", "", "注文伝票見出し部分文言"));
            systemTable.save(new SystemItem("printFooter", "", "注文伝票末尾部分文言"));
            systemTable.save(new SystemItem("printSheet", "false",
                    "注文伝票をプリンタに出力する場合、true。それ以外はfalse。"));
            systemTable.save(new SystemItem("showSheet", "true",
                    "注文伝票を印刷プレビューする場合、true。そうでない場合はfalse。"));
            systemTable.save(new SystemItem("sheetNum", "12", "店舗の座席数を設定。"));
            systemTable.save(new SystemItem("printDir", "/tmp",
                    "印刷用PDFファイルを出力する一時ディレクトリパス"));
            systemTable.save(new SystemItem("acroread", "", "AdobeAcrobat Readerのパス"));
        }

        if (menuSetTable.findAll().size() == 0) {
            menuSetTable.save(new MenuSet(1, "メイン"));
            menuSetTable.save(new MenuSet(2, "サイド"));
            menuSetTable.save(new MenuSet(3, "その他"));
        }
    }

    /**
     * Unlike systemSettings, nothing here checks for existing rows; MyApplication calls it only
     * when the configuration type is development.
     */
    public void generate() {
        // Same keys and values as in systemSettings, except that printHeader and printFooter carry
        // sample text for printed sheets.
        systemTable.save(new SystemItem("reportDir", "/tmp",
                "レポート出力ディレクトリパス"));
        systemTable.save(new SystemItem("pageSize", "A6",
                "注文伝票を印刷する際の用紙サイズ"));
        systemTable.save(new SystemItem("printHeader", "古野屋　徳鳥中央店",
                "注文伝票見出し部分文言"));
        systemTable.save(new SystemItem("printFooter", "※ここにはシステム毎に固有文言を入れられます。",
                "注文伝票フッター部分文言"));
        systemTable.save(new SystemItem("printSheet", "false",
                "注文伝票をプリンタに出力する場合、true。それ以外はfalse。"));
        systemTable.save(new SystemItem("showSheet", "true",
                "注文伝票を印刷プレビューする場合、true。そうでない場合はfalse。"));
        systemTable.save(new SystemItem("sheetNum", "12", "店舗の座席数を設定。"));
        systemTable.save(new SystemItem("printDir", "/tmp",
                "印刷用PDFファイルを出力する一時ディレクトリパス"));
        systemTable.save(new SystemItem("acroread", "", "AdobeAcrobat Readerのパス"));

        menuSetTable.save(new MenuSet(1, "メイン"));
        menuSetTable.save(new MenuSet(2, "サイド"));
        menuSetTable.save(new MenuSet(3, "その他"));

        // The set objects passed to save were not kept, so each is fetched back by the exact name
        // it was saved under; changing a name in one place but not the other breaks the link.
        MenuSet itemSet1 = menuSetTable.find("メイン");
        MenuSet itemSet2 = menuSetTable.find("サイド");
        MenuSet itemSet3 = menuSetTable.find("その他");

        // Each type keeps the object that save returns, and the items below refer to that object;
        // type numbers 1 to 6 are unique, with two types in each set.
        MenuType type1 = menuTypeTable.save(new MenuType(1, itemSet1, "丼もの",
                false));
        MenuType type2 = menuTypeTable.save(new MenuType(2, itemSet1, "ラーメン",
                false));
        MenuType type3 = menuTypeTable.save(new MenuType(3, itemSet2, "サイド",
                false));
        MenuType type4 = menuTypeTable.save(new MenuType(4, itemSet2, "トッピング",
                false));
        MenuType type5 = menuTypeTable.save(new MenuType(5, itemSet3, "飲み物",
                false));
        MenuType type6 = menuTypeTable.save(new MenuType(6, itemSet3, "デザート",
                false));

        // Item numbers restart at 1 within each type; each item has a full name, a shorter name,
        // an integer amount and a decimal factor, which is 1.5 on the 大盛 variants, 0.75 on the ミニ
        // one and 1.0 elsewhere.
        menuItemTable.save(new MenuItem(1, type1, "牛丼", "牛", 500, 1.0));
        menuItemTable.save(new MenuItem(2, type1, "牛丼大盛", "牛大", 600, 1.5));
        menuItemTable.save(new MenuItem(3, type1, "ミニ牛丼", "ミニ牛", 400, 0.75));

        menuItemTable.save(new MenuItem(1, type2, "ラーメン", "ラ", 400, 1.0));
        menuItemTable.save(new MenuItem(2, type2, "ラーメン大盛", "ラ大", 500, 1.5));
        menuItemTable.save(new MenuItem(3, type2, "油そば", "油そば", 500, 1.0));
        menuItemTable.save(new MenuItem(4, type2, "油そば大盛", "油そば大", 650, 1.5));

        menuItemTable.save(new MenuItem(1, type3, "サラダ", "サラダ", 100, 1.0));
        menuItemTable.save(new MenuItem(2, type3, "味噌汁", "味噌汁", 50, 1.0));
        menuItemTable.save(new MenuItem(3, type3, "豚汁", "豚汁", 100, 1.0));

        menuItemTable.save(new MenuItem(1, type4, "生卵", "卵", 50, 1.0));
        menuItemTable.save(new MenuItem(2, type4, "納豆", "納豆", 50, 1.0));
        menuItemTable.save(new MenuItem(3, type4, "ネギ", "ネギ", 50, 1.0));
        menuItemTable.save(new MenuItem(4, type4, "チーズ", "チーズ", 50, 1.0));

        menuItemTable.save(new MenuItem(1, type5, "ビール", "麦酒", 400, 1.0));
        menuItemTable.save(new MenuItem(2, type5, "コーラ", "コーラ", 150, 1.0));
        menuItemTable.save(new MenuItem(3, type5, "烏龍茶", "烏龍茶", 150, 1.0));

        // The last type gets two items, bringing the demo menu to 19 items across the six types.
        menuItemTable.save(new MenuItem(1, type6, "杏仁豆腐", "杏仁", 100, 1.0));
        menuItemTable.save(new MenuItem(2, type6, "アイス", "アイス", 100, 1.0));
    }
}

/*
 * Builds the monthly sales report. It walks every order of the month from OrderTable and tallies
 * each uncancelled item into an ItemSales row keyed by menu name. It then adds one spreadsheet row
 * per name and writes the workbook. initialize from ReportBuilder must run first, because addRow
 * and write use the workbook and file it sets.
 */
package jp.lantevio.deno.ordermaid.report;

import com.google.inject.Inject;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import jp.lantevio.deno.ordermaid.dao.OrderTable;
import jp.lantevio.deno.ordermaid.model.ItemSales;
import jp.lantevio.deno.ordermaid.model.OrderData;
import jp.lantevio.deno.ordermaid.model.OrderDetail;
import jp.lantevio.deno.ordermaid.model.OrderItem;

/**
 * A month's sales, one row per menu item sold: its count, the number of details (guests) that
 * ordered it and the sum of its prices. Cancelled items are left out.
 */
public class SalesReportBuilder extends ReportBuilder {

    @Inject
    OrderTable orderTable;

    public void run(Calendar month) throws IOException {
        // A LinkedHashMap keeps names in the order they were first seen, so rows follow the order
        // of the orders and their items.
        Map<String, ItemSales> sales = new LinkedHashMap<String, ItemSales>();
        for (OrderData order : orderTable.findOrderByMonth(month.getTime())) {
            for (OrderDetail detail : order.getDetails()) {
                // Names already counted for this detail: a guest who orders the same item twice
                // adds 2 to sumCount but only 1 to sumAmount.
                Set<String> names = new HashSet<String>();
                for (OrderItem item : detail.getItems()) {
                    if (item.isCancel()) {
                        continue;
                    }
                    // Rows are grouped by menu name, not by id, so two items that share a name
                    // share one row.
                    String name = item.getMenuItem().getMenuName();
                    ItemSales row = sales.get(name);
                    if (row == null) {
                        row = new ItemSales();
                        row.setItemName(name);
                        row.setSumCount(0L);
                        row.setSumAmount(0L);
                        row.setSumPrice(0L);
                        sales.put(name, row);
                    }
                    row.setSumCount(row.getSumCount() + 1);
                    if (names.add(name)) {
                        row.setSumAmount(row.getSumAmount() + 1);
                    }
                    row.setSumPrice(row.getSumPrice() + item.getPrice());
                }
            }
        }
        for (ItemSales row : sales.values()) {
            addRow(row.getItemName(), row.getSumCount(), row.getSumAmount(), row.getSumPrice());
        }
        write();
    }
}

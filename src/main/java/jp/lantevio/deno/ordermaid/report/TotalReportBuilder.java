package jp.lantevio.deno.ordermaid.report;

import com.google.inject.Inject;

import java.io.IOException;

import jp.lantevio.deno.ordermaid.dao.OrderTable;
import jp.lantevio.deno.ordermaid.model.SalesSummary;

/**
 * The sales of every day that has orders: date, groups (orders), amount (details) and price.
 */
public class TotalReportBuilder extends ReportBuilder {

    @Inject
    OrderTable orderTable;

    public void run() throws IOException {
        for (SalesSummary summary : orderTable.summarySales()) {
            addRow(summary.getOrderdate(), summary.getGroups(), summary.getAmount(),
                    summary.getPrice());
        }
        write();
    }
}

/*
 * Contract for printing an order; Guice binds it to PrinterServiceImpl when no other binding is
 * given.
 */
package jp.lantevio.deno.ordermaid.service;

import com.google.inject.ImplementedBy;

import java.io.IOException;

import jp.lantevio.deno.ordermaid.model.OrderData;

@ImplementedBy(PrinterServiceImpl.class)
public interface PrinterService {
	public void printOrder(OrderData data) throws IOException;
}

package jp.lantevio.deno.ordermaid.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * One day's sales, as OrderTable.summarySales() maps its native query: the number of orders
 * (groups), of details (amount) and the sum of prices. The query's rownum() gives every row of a
 * grouped query the same number, so the date, one row each, is the identity.
 */
@Entity
public class SalesSummary implements Serializable {
	private static final long serialVersionUID = 1L;

	private long id;

	@Id
	private String orderdate;

	private long price;

	private long groups;

	private long amount;

	public long getId() {
		return id;
	}

	public String getOrderdate() {
		return orderdate;
	}

	public long getPrice() {
		return price;
	}

	public long getGroups() {
		return groups;
	}

	public long getAmount() {
		return amount;
	}
}

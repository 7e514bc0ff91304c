/*
 * Holds sales totals for one menu item: the item name, which is its identifier, plus three Long
 * totals for amount, count and price, each read and written through a plain getter and setter.
 */
package jp.lantevio.deno.ordermaid.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class ItemSales implements Serializable,Cloneable{
	private static final long serialVersionUID = 1L;

	/**
	 * The name is the primary key, so two result rows with the same name map to a single entity
	 * instance.
	 */
	@Id
	private String itemName;

	private Long sumAmount;

	private Long sumCount;

	private Long sumPrice;

	public Long getSumPrice(){
		return sumPrice;
	}

	public void setSumPrice(Long sumPrice){
		this.sumPrice = sumPrice;
	}

	public Long getSumAmount() {
		return sumAmount;
	}

	public void setSumAmount(Long sumAmount) {
		this.sumAmount = sumAmount;
	}

	public Long getSumCount() {
		return sumCount;
	}

	public void setSumCount(Long sumCount) {
		this.sumCount = sumCount;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
}

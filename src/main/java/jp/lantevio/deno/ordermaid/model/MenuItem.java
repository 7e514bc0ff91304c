/*
 * A menu item entity: one row per item, tied by a many-to-one link to a single MenuType, with a
 * name, a short name, a price and a sort key that MenuItemTable.findByTypeId orders by.
 */
package jp.lantevio.deno.ordermaid.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * One item of a menu type. shortName is what the order sheet prints.
 */
@Entity
public class MenuItem implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Assigned by the provider when the item is first stored; MenuItemTable.save discards the
	 * managed copy, so callers re-read the item to see the id.
	 */
	@Id
	@GeneratedValue
	private int menuId;

	@ManyToOne
	private MenuType menuType;

	private String menuName;

	private String shortName;

	/**
	 * Integer rather than int, so a stored row may hold a null price; the constructor takes an int
	 * and boxes it.
	 */
	private Integer price;

	private double typeAmount;

	/**
	 * The order within one type; items with equal sort come back in no defined order.
	 */
	private int sort;

	public MenuItem() {
	}

	/**
	 * menuId is left unset; the provider assigns it when the item is stored.
	 */
	public MenuItem(int sort, MenuType menuType, String menuName, String shortName, int price,
			double typeAmount) {
		this.sort = sort;
		this.menuType = menuType;
		this.menuName = menuName;
		this.shortName = shortName;
		this.price = price;
		this.typeAmount = typeAmount;
	}

	public int getMenuId() {
		return menuId;
	}

	public void setMenuId(int menuId) {
		this.menuId = menuId;
	}

	public MenuType getMenuType() {
		return menuType;
	}

	public void setMenuType(MenuType menuType) {
		this.menuType = menuType;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public Integer getPrice() {
		return price;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public double getTypeAmount() {
		return typeAmount;
	}

	public void setTypeAmount(double typeAmount) {
		this.typeAmount = typeAmount;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}
}

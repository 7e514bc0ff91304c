/*
 * Represents one ordered menu item inside an order detail. It copies the menu item's price when
 * the menu item is set and drops that price to zero on cancellation. Its name methods build
 * display text from the menu item.
 */
package jp.lantevio.deno.ordermaid.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
public class OrderItem implements Serializable {

	@ManyToOne(fetch = FetchType.EAGER, targetEntity = MenuItem.class, optional = true)
	@JoinColumn(name = "menu_id")
	private MenuItem menuItem;

	@Id
	@GeneratedValue
	private long id;

	public OrderItem() {
	}

	/**
	 * The price is copied at this point, so later changes to the menu's price do not alter this
	 * item. A null menu item or menu price throws here.
	 */
	public OrderItem(MenuItem menuItem) {
		this.menuItem = menuItem;
		this.price = menuItem.getPrice().longValue();
	}

	@Override
	public String toString() {
		return menuItem.getMenuName();
	}

	private Boolean cancel = Boolean.FALSE;

	private Long price;

	public Boolean isCancel() {
		return cancel;
	}

	public void setCancel(Boolean cancel) {
		this.cancel = cancel;
		// Any call, even with false, sets the price to 0. Restoring a price takes setPrice or
		// setMenuItem.
		this.price = new Long(0);
	}

	public Long getPrice() {
		// An unset price reads as 0 rather than null.
		if (price == null) {
			return new Long(0);
		}
		return price;
	}

	public void setPrice(Long price) {
		this.price = price;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public MenuItem getMenuItem() {
		return this.menuItem;
	}

	public void setMenuItem(MenuItem menuItem) {
		this.menuItem = menuItem;
		this.price = menuItem.getPrice().longValue();
	}

	@ManyToOne(targetEntity = OrderDetail.class, optional = true)
	@JoinColumn(name = "detail_id")
	private OrderDetail detail;

	public OrderDetail getDetail() {
		return detail;
	}

	public void setDetail(OrderDetail detail) {
		this.detail = detail;
	}

	public String getOrderName() {
		// A cancelled item's name is wrapped in 取消[...]; otherwise it is the menu type and menu
		// name joined by "-".
		if (this.cancel) {
			return "取消[" + menuItem.getMenuType().getMenuType() + "-" + menuItem.getMenuName() + "]";
		} else {
			return menuItem.getMenuType().getMenuType() + "-" + menuItem.getMenuName();
		}
	}

	public String getShortName() {
		if (this.cancel) {
			return "";
		}
		return menuItem.getShortName();
	}
}

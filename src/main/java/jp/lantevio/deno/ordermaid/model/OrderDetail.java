package jp.lantevio.deno.ordermaid.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

/**
 * One guest's part of an order: the seat, the items and whether they are taken out.
 */
@Entity
public class OrderDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue
	private int seq;

	@ManyToOne
	@JoinColumn(name = "orderid")
	private OrderData order;

	@OneToMany(mappedBy = "detail", cascade = CascadeType.ALL)
	private List<OrderItem> items = new ArrayList<OrderItem>();

	private String sex;

	private Integer sheetId;

	private boolean takeOut;

	public OrderDetail() {
	}

	/**
	 * A new detail of the same order, with the same seat, sex, take-out and items.
	 */
	public OrderDetail(OrderDetail source) {
		this.order = source.order;
		this.sex = source.sex;
		this.sheetId = source.sheetId;
		this.takeOut = source.takeOut;
		for (OrderItem item : source.items) {
			OrderItem copy = new OrderItem(item.getMenuItem());
			if (item.isCancel()) {
				copy.setCancel(true);
			}
			items.add(copy);
		}
	}

	/**
	 * The sum of the items' prices; a cancelled item's price is 0.
	 */
	public Long getSumPrice() {
		long sum = 0;
		for (OrderItem item : items) {
			sum += item.getPrice();
		}
		return sum;
	}

	/**
	 * The items' names as one line of text.
	 */
	public String getMenus() {
		StringBuilder sb = new StringBuilder();
		for (OrderItem item : items) {
			sb.append(item.getOrderName()).append(" ");
		}
		return sb.toString().trim();
	}

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	public OrderData getOrder() {
		return order;
	}

	public void setOrder(OrderData order) {
		this.order = order;
	}

	public List<OrderItem> getItems() {
		return items;
	}

	public void setItems(List<OrderItem> items) {
		this.items = items;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public Integer getSheetId() {
		return sheetId;
	}

	public void setSheetId(Integer sheetId) {
		this.sheetId = sheetId;
	}

	public boolean isTakeOut() {
		return takeOut;
	}

	public void setTakeOut(boolean takeOut) {
		this.takeOut = takeOut;
	}
}

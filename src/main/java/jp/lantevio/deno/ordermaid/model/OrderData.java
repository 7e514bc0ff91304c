/*
 * An order entity: a generated id, a timestamp, an optimistic-lock version, and the list of
 * OrderDetails whose order field points back to this order.
 */
package jp.lantevio.deno.ordermaid.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

/**
 * One order: the details of its guests, saved and removed with it.
 */
@Entity
public class OrderData implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue
	private int orderId;

	/**
	 * OrderSheetBuilder formats this to the minute, so it must be set before a sheet is built;
	 * SimpleDateFormat throws on a null date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date orderDate;

	/**
	 * The provider raises this on each update; merging a copy whose version is stale makes the
	 * write fail.
	 */
	@Version
	private int version;

	/**
	 * Mapped by OrderDetail.order, so each detail must have its order set for the link to be
	 * stored; cascade ALL saves and removes the details along with the order.
	 */
	@OneToMany(mappedBy = "order", cascade = CascadeType.ALL)
	private List<OrderDetail> details = new ArrayList<OrderDetail>();

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public Date getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(Date orderDate) {
		this.orderDate = orderDate;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public List<OrderDetail> getDetails() {
		return details;
	}

	public void setDetails(List<OrderDetail> details) {
		this.details = details;
	}
}

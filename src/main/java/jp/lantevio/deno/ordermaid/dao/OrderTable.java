/*
 * Stores and reads orders through the injected JPA EntityManager, which every method shares. The
 * two write methods each begin and commit their own transaction on it. If any step fails, they
 * roll back and rethrow the failure wrapped in a PersistenceException. The read methods look up
 * single rows by id, list orders whose date falls in a month or a day, and total sales per day
 * with a native SQL query. The list methods return an empty list only when a NoResultException is
 * caught.
 */
package jp.lantevio.deno.ordermaid.dao;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;
import javax.persistence.Query;
import javax.persistence.TemporalType;

import jp.lantevio.deno.ordermaid.model.OrderData;
import jp.lantevio.deno.ordermaid.model.OrderDetail;
import jp.lantevio.deno.ordermaid.model.OrderItem;
import jp.lantevio.deno.ordermaid.model.SalesSummary;

import org.apache.log4j.Logger;

public class OrderTable {

	@Inject
	EntityManager em;

	Logger logger = Logger.getLogger(OrderTable.class);

	public OrderData find(int orderId) {
		return em.find(OrderData.class, orderId);
	}

	public void addOrder(OrderData order) {
		EntityTransaction et = em.getTransaction();
		et.begin();

		try {
			// Each detail and item gets its parent reference before the merge. OrderItem owns the
			// detail_id join column, so an item whose detail was never set would be stored with no
			// parent.
			for (OrderDetail detail : order.getDetails()) {
				detail.setOrder(order);

				for (OrderItem item : detail.getItems()) {
					item.setDetail(detail);
				}
			}
			// The merge returns a separate managed copy, and that copy is what gets written. The
			// caller's order object is not the managed instance.
			em.merge(order);
			et.commit();

		} catch (Throwable th) {
			th.printStackTrace();
			et.rollback();
			throw new PersistenceException(th);
		}

	}

	public void removeOrderDetail(OrderDetail detail) {
		EntityTransaction et = em.getTransaction();
		et.begin();

		try {
			em.remove(detail);
			// The flush sends the delete to the database inside the try, so a failing statement is
			// rolled back and wrapped like any other error.
			em.flush();
			et.commit();

		} catch (Throwable e) {
			et.rollback();
			throw new PersistenceException(e);
		}

	}

	// Returns the latest detail of the sheet, or an empty detail if the sheet has none
	public OrderDetail findBySheetId(int sheetid) {

		OrderDetail result = new OrderDetail();

		// The max() aggregate returns one row even when the sheet has no details, holding null, so
		// the empty case is the null check below rather than a NoResultException.
		String sql = "select max(seq) from orderdetail where sheetid = :sheetid";
		try {
			Query query = em.createNativeQuery(sql);
			query.setParameter("sheetid", sheetid);

			if (query.getSingleResult() != null) {
				// The numeric type a native max() returns depends on the driver, so it is parsed
				// from its text. If no OrderDetail has that id, find returns null instead of the
				// empty detail.
				Integer seq = Integer.valueOf(query.getSingleResult().toString());
				result = em.find(OrderDetail.class, seq);
			}

		} catch (NoResultException nr) {
			logger.warn(nr);
		}
		return result;
	}

	public List<OrderData> findOrderByMonth(Date date) {
		String sql = "select o from OrderData o where o.orderDate between ?1 and ?2 order by o.orderDate,o.orderId";

		Query query = em.createQuery(sql);
		// For any day in a month, cFrom becomes day 1 of that month and cTo day 1 of the next.
		// Calendar.add rolls December over into January of the following year.
		Calendar cFrom = Calendar.getInstance();
		cFrom.setTime(date);
		cFrom.set(Calendar.DATE, 1);

		Calendar cTo = Calendar.getInstance();
		cTo.setTime(cFrom.getTime());
		cTo.add(Calendar.MONTH, 1);
		cTo.set(Calendar.DATE, 1);

		query.setParameter(1, cFrom, TemporalType.DATE);
		query.setParameter(2, cTo, TemporalType.DATE);

		List<OrderData> result = new ArrayList<OrderData>();
		try {
			result = query.getResultList();
		} catch (NoResultException ne) {
			logger.warn(ne.getMessage());
		}
		return result;
	}

	public List<OrderData> findOrderByDay(Date date) {
		String sql = "select o from OrderData o where o.orderDate between ?1 and ?2 order by o.orderDate,o.orderId";

		Query query = em.createQuery(sql);
		Calendar cFrom = Calendar.getInstance();
		cFrom.setTime(date);
		cFrom.set(Calendar.HOUR, 0);
		cFrom.set(Calendar.MINUTE, 0);
		cFrom.set(Calendar.SECOND, 0);
		cFrom.set(Calendar.MILLISECOND, 0);

		Calendar cTo = Calendar.getInstance();
		cTo.setTime(cFrom.getTime());
		cTo.add(Calendar.DATE, 1);
		cTo.set(Calendar.HOUR, 0);
		cTo.set(Calendar.MINUTE, 0);
		cTo.set(Calendar.SECOND, 0);
		cTo.set(Calendar.MILLISECOND, 0);

		// TemporalType.DATE binds only the date part of each Calendar, so the query compares whole
		// days.
		query.setParameter(1, cFrom, TemporalType.DATE);
		query.setParameter(2, cTo, TemporalType.DATE);

		List<OrderData> result = new ArrayList<OrderData>();
		try {
			result = query.getResultList();
		} catch (NoResultException ne) {
			logger.warn(ne.getMessage());
		}
		return result;
	}


	public List<SalesSummary> summarySales() {

		// The inner query yields one row per ordered item, holding the order date formatted as a
		// yyyy-MM-dd day string and the menu item's price. The outer query groups those rows by
		// day: price is the sum, groups counts distinct orders and amount counts distinct details.
		// For example, two orders with three details holding five items priced 100 give 500, 2 and
		// 3. The price comes from menuitem, not from the price stored on the order item.
		String sql = ""
				+ "select "
				+ "rownum() id,"
				+ "orderdate,sum(price) price, count(distinct orderid) groups,count(distinct seq) amount "
				+ " from ("
				+ "select formatdatetime(orderdate,'yyyy-MM-dd') orderdate , o.orderid, m.price,d.seq "
				+ "from orderdata o ,orderdetail d,orderitem i,menuitem m "
				+ " where o.orderid = d.orderid "
				+ "and d.seq = i.detail_id "
				+ "and i.menu_id = m.menuid) "
				+ "group by orderdate "
				+ "order by orderdate";

		// Each row is mapped onto SalesSummary by column name. rownum() gives every row its own
		// id, so rows for different days stay separate entities.
		Query query = em.createNativeQuery(sql, SalesSummary.class);

		List<SalesSummary> result = new ArrayList<SalesSummary>();
		try {
			result = query.getResultList();
		} catch (NoResultException ne) {
			logger.warn(ne.getMessage());
		}
		return result;
	}

}

/*
 * Edits a whole order: it lists the order's details, opens OrderDetailPage to add, edit or copy
 * one, deletes details, and on commit saves and prints the order. The buttons that touch the order
 * read the order field, and the details list reads through the form's compound model. So
 * setOrderData switches both to the new order.
 */
package jp.lantevio.deno.ordermaid.view;

import com.google.inject.Inject;

import java.io.IOException;
import java.util.Date;

import jp.lantevio.deno.ordermaid.dao.OrderTable;
import jp.lantevio.deno.ordermaid.model.OrderData;
import jp.lantevio.deno.ordermaid.model.OrderDetail;
import jp.lantevio.deno.ordermaid.service.PrinterService;

import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.form.Button;
import org.apache.wicket.markup.html.form.Form;
import org.apache.wicket.markup.html.list.ListItem;
import org.apache.wicket.markup.html.list.ListView;
import org.apache.wicket.markup.html.panel.FeedbackPanel;
import org.apache.wicket.model.CompoundPropertyModel;

/**
 * オーダー全体を編集する画面
 */
public class OrderPage extends BasePage {
	@Inject
	OrderTable orderTable;

	@Inject
	PrinterService printerService;

	private OrderData order;

	Form<OrderData> form;

	public OrderPage() {
		this(new OrderData());
	}

	public OrderPage(OrderData orderData) {
		order = orderData;
		// Runs on each construction, so coming back from OrderDetailPage also resets the date to
		// now.
		order.setOrderDate(new Date());

		form = new Form<OrderData>("form", new CompoundPropertyModel<OrderData>(order));
		form.add(new FeedbackPanel("feedback"));
		form.add(new Label("version"));
		form.add(new Label("orderDate"));
		form.add(new Button("add") {
			@Override
			public void onSubmit() {
				OrderDetail detail = new OrderDetail();

				order.getDetails().add(detail);
				// The detail is linked both ways and added to the list before its page opens, so
				// the order already holds it even if that page is never submitted.
				detail.setOrder(order);

				setResponsePage(new OrderDetailPage(detail));
			}
		});
		form.add(new Button("commit") {
			@Override
			public void onSubmit() {
				order.setOrderDate(new Date());
				// The order is added before printing. An IOException from the printer leaves it
				// added, shows only the error and keeps this page.
				orderTable.addOrder(order);
				try {
					printerService.printOrder(order);
					setResponsePage(new IndexPage());
				} catch (IOException e) {
					error(e.getMessage());
				}
			}
		});
		form.add(new ListView<OrderDetail>("details") {
			@Override
			protected void populateItem(ListItem<OrderDetail> item) {
				final OrderDetail detail = item.getModelObject();
				item.setModel(new CompoundPropertyModel<OrderDetail>(detail));

				item.add(new Label("sheetId"));
				item.add(new Label("sumPrice"));
				item.add(new Label("menus"));
				item.add(new Button("update") {
					@Override
					public void onSubmit() {
						setResponsePage(new OrderDetailPage(detail));
					}
				});
				item.add(new Button("delete") {
					@Override
					public void onSubmit() {
						orderTable.removeOrderDetail(detail);
						// Removes the detail from storage and then from the in-memory list that
						// this view renders.
						order.getDetails().remove(detail);
					}
				});
				item.add(new Button("copy") {
					@Override
					public void onSubmit() {
						OrderDetail dest = new OrderDetail(detail);
						order.getDetails().add(dest);

						setResponsePage(new OrderDetailPage(dest));
					}
				});
			}
		});
		add(form);
	}

	public void setOrderData(OrderData order) {
		this.order = order;
		form.setModel(new CompoundPropertyModel<OrderData>(order));
	}
}

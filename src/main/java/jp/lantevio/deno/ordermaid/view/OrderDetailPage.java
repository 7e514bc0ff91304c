/*
 * Edits one OrderDetail of an order. A page-wide CompoundPropertyModel binds dotted component ids
 * such as detail.sex to this page's fields, so form input writes straight into the detail object.
 * Choosing a menu type reloads the menu list, and selecting a menu item appends an OrderItem.
 * Submit returns to a new OrderPage for the detail's order.
 */
package jp.lantevio.deno.ordermaid.view;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import jp.lantevio.deno.ordermaid.dao.MenuItemTable;
import jp.lantevio.deno.ordermaid.dao.MenuTypeTable;
import jp.lantevio.deno.ordermaid.model.MenuItem;
import jp.lantevio.deno.ordermaid.model.MenuType;
import jp.lantevio.deno.ordermaid.model.OrderDetail;
import jp.lantevio.deno.ordermaid.model.OrderItem;
import jp.lantevio.deno.ordermaid.view.helper.SexDropDownChoice;
import jp.lantevio.deno.ordermaid.view.helper.SheetsDropDownChoice;

import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.form.Button;
import org.apache.wicket.markup.html.form.CheckBox;
import org.apache.wicket.markup.html.form.Form;
import org.apache.wicket.markup.html.form.IChoiceRenderer;
import org.apache.wicket.markup.html.form.RadioChoice;
import org.apache.wicket.markup.html.list.ListItem;
import org.apache.wicket.markup.html.list.ListView;
import org.apache.wicket.markup.html.panel.FeedbackPanel;
import org.apache.wicket.model.CompoundPropertyModel;

/**
 * 個々のテーブルのオーダー詳細を入力する画面
 */
public class OrderDetailPage extends BasePage {
	/**
	 * When opened from OrderPage, this object is already in the order's details list, so edits
	 * made here show there without any copy.
	 */
	final OrderDetail detail;

	/**
	 * Bound to the radio choice. It starts as an empty MenuType, so the first menu query uses that
	 * blank type's id.
	 */
	private MenuType menuTypes = new MenuType();
	List<MenuItem> menu = new ArrayList<MenuItem>();

	@Inject
	MenuItemTable menuItemTable;

	@Inject
	MenuTypeTable menuTypeTable;

	public OrderDetailPage(OrderDetail detail) {
		this.detail = detail;

		final Form<OrderDetailPage> form = new Form<OrderDetailPage>("form");
		form.setModel(new CompoundPropertyModel<OrderDetailPage>(this));
		form.add(new FeedbackPanel("feedback"));
		// Required checks run on every button press in this form, so select, cancel and submit
		// reach onSubmit only after a sex and a sheet are chosen.
		form.add(new SexDropDownChoice("detail.sex").setRequired(true));
		form.add(new SheetsDropDownChoice("detail.sheetId").setRequired(true));
		form.add(new Label("detail.sumPrice"));
		form.add(new Label("menuTypes.menuType"));
		form.add(new CheckBox("detail.takeOut"));

		// 追加済みのメニューリスト
		ListView<OrderItem> itemListView = new ListView<OrderItem>("detail.items") {
			@Override
			protected void populateItem(ListItem<OrderItem> item) {
				final OrderItem orderItem = item.getModelObject();
				item.setModel(new CompoundPropertyModel<OrderItem>(orderItem));
				item.add(new Label("orderName"));
				item.add(new Label("price"));
				Button cancel = new Button("cancel") {
					@Override
					public void onSubmit() {
						// Cancelling only flags the item. It stays in the list, and its button is
						// disabled on the next render.
						orderItem.setCancel(true);
					}
				};
				cancel.setEnabled(!orderItem.isCancel());
				item.add(cancel);
			}
		};
		form.add(itemListView);

		// 選択されたカテゴリーのメニュー
		menu = menuItemTable.findByTypeId(menuTypes.getMenuTypeId());
		final ListView<MenuItem> menuListView = new ListView<MenuItem>("menu") {
			@Override
			protected void populateItem(ListItem<MenuItem> item) {
				final MenuItem menuItem = item.getModelObject();
				item.add(new Label("menuName", menuItem.getMenuName()));
				item.add(new Button("select") {
					@Override
					public void onSubmit() {
						// Appends a new OrderItem for the chosen menu item to the detail, and the
						// items list shows it on the next render.
						OrderDetailPage.this.detail.getItems().add(new OrderItem(menuItem));
					}
				});
			}
		};
		form.add(menuListView);

		RadioChoice<MenuType> choice = new RadioChoice<MenuType>("menuTypes") {
			@Override
			protected void onSelectionChanged(Object newSelection) {
				super.onSelectionChanged(newSelection);

				// 選択されたカテゴリーをもとにメニューリストを更新する。
				MenuType menuType = (MenuType) newSelection;
				menu = menuItemTable.findByTypeId(menuType.getMenuTypeId());
				// setList hands the reloaded list to the view, so the next render shows only the
				// new type's items.
				menuListView.setList(menu);
			}

			@Override
			protected boolean wantOnSelectionChangedNotifications() {
				// Returning true makes each radio click send a request at once, so the menu
				// reloads without pressing submit.
				return true;
			}
		};
		choice.setSuffix("");
		choice.setChoices(menuTypeTable.findAll());
		choice.setChoiceRenderer(new IChoiceRenderer<MenuType>() {

			public Object getDisplayValue(MenuType object) {
				return object.getMenuType();
			}

			// The id is the type name, not its numeric id, so a posted value maps back to the
			// right type only while names are distinct.
			public String getIdValue(MenuType object, int index) {
				return object.getMenuType();
			}

		});
		form.add(choice);

		form.add(new Button("submit") {
			@Override
			public void onSubmit() {
				setResponsePage(new OrderPage(OrderDetailPage.this.detail.getOrder()));

			}
		});

		add(form);
	}

}

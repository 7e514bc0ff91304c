/*
 * Admin page for the menu items of one MenuType. The form's CompoundPropertyModel binds the
 * new-item text fields and the menus list view to this page's fields. Add, save and remove each
 * write through MenuItemTable and then reassign menus from findByTypeId. The list view reads that
 * field on each render, so the reload is what refreshes the table.
 */
package jp.lantevio.deno.ordermaid.view.admin;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import jp.lantevio.deno.ordermaid.dao.MenuItemTable;
import jp.lantevio.deno.ordermaid.model.MenuItem;
import jp.lantevio.deno.ordermaid.model.MenuType;
import jp.lantevio.deno.ordermaid.view.BasePage;

import org.apache.wicket.markup.html.form.Button;
import org.apache.wicket.markup.html.form.Form;
import org.apache.wicket.markup.html.form.TextField;
import org.apache.wicket.markup.html.list.ListItem;
import org.apache.wicket.markup.html.list.ListView;
import org.apache.wicket.model.CompoundPropertyModel;

public class MenuItemPage extends BasePage {

	@Inject
	MenuItemTable table;

	MenuType menuType;

	public MenuType getMenuType() {
		return menuType;
	}

	public void setMenuType(MenuType menuType) {
		this.menuType = menuType;
	}

	List<MenuItem> menus = new ArrayList<MenuItem>();

	/**
	 * These are held as strings and parsed only on add. A blank or non-numeric price, amount or
	 * sort throws NumberFormatException there, before anything is saved.
	 */
	private String newMenuName, newPrice, newShortName, newTypeAmount,newSort;

	public MenuItemPage(MenuType menuType) {
		this.menuType = menuType;

		Form<MenuItemPage> form = new Form<MenuItemPage>("form", new CompoundPropertyModel<MenuItemPage>(this));

		form.add(new TextField<String>("newMenuName"));
		form.add(new TextField<String>("newShortName"));
		form.add(new TextField<String>("newPrice"));
		form.add(new TextField<String>("newTypeAmount"));
		form.add(new TextField<String>("newSort"));

		menus = table.findByTypeId(getMenuType().getMenuTypeId());

		form.add(new Button("add") {
			@Override
			public void onSubmit() {
				MenuItem menu = new MenuItem();
				menu.setMenuName(newMenuName);
				menu.setMenuType(getMenuType());
				menu.setPrice(Integer.parseInt(newPrice));
				menu.setShortName(newShortName);
				menu.setTypeAmount(Double.parseDouble(newTypeAmount));
				menu.setSort(Integer.parseInt(newSort));

				table.save(menu);

				menus = table.findByTypeId(getMenuType().getMenuTypeId());
				// Clearing the fields empties the inputs on the next render, ready for another
				// item.
				newMenuName = "";
				newPrice = "";
				newShortName = "";
				newTypeAmount = "";
				newSort = "";
			}
		});

		form.add(new ListView<MenuItem>("menus") {
			@Override
			protected void populateItem(ListItem<MenuItem> item) {
				final MenuItem menu = item.getModelObject();
				// Each row binds its text fields to one MenuItem's properties, so edits land on
				// that object before save.
				item.setModel(new CompoundPropertyModel<MenuItem>(menu));
				item.add(new TextField<String>("menuName"));
				item.add(new TextField<String>("shortName"));
				item.add(new TextField<String>("price"));
				item.add(new TextField<String>("typeAmount"));
				item.add(new TextField<String>("sort"));

				item.add(new Button("save") {
					@Override
					public void onSubmit() {
						// Setting the type again keeps the saved item tied to the type this page
						// shows.
						menu.setMenuType(getMenuType());
						table.save(menu);
						menus = table.findByTypeId(getMenuType().getMenuTypeId());
					}
				});

				item.add(new Button("remove") {
					@Override
					public void onSubmit() {
						// Removal is by menu id, and then the list is reloaded for this type.
						table.remove(menu.getMenuId());
						menus = table.findByTypeId(getMenuType().getMenuTypeId());
					}
				});

			}
		});

		add(form);

	}
}

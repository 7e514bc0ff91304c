/*
 * Admin page for menu types. A form adds a type with a name, sort, required flag and menu set. An
 * editable list saves or removes a type, or opens its items in MenuItemPage. Menu sets are read
 * once at construction and shared by every drop-down through menuSetRenderer. After each change
 * the types field is reloaded, and the list view bound to it by the compound model shows the
 * result.
 */
package jp.lantevio.deno.ordermaid.view.admin;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import jp.lantevio.deno.ordermaid.dao.MenuSetTable;
import jp.lantevio.deno.ordermaid.dao.MenuTypeTable;
import jp.lantevio.deno.ordermaid.model.MenuSet;
import jp.lantevio.deno.ordermaid.model.MenuType;
import jp.lantevio.deno.ordermaid.view.BasePage;

import org.apache.wicket.markup.html.form.Button;
import org.apache.wicket.markup.html.form.CheckBox;
import org.apache.wicket.markup.html.form.DropDownChoice;
import org.apache.wicket.markup.html.form.Form;
import org.apache.wicket.markup.html.form.IChoiceRenderer;
import org.apache.wicket.markup.html.form.TextField;
import org.apache.wicket.markup.html.list.ListItem;
import org.apache.wicket.markup.html.list.ListView;
import org.apache.wicket.model.CompoundPropertyModel;

public class MenuTypePage extends BasePage {

	@Inject
	MenuTypeTable typeTable;

	@Inject
	MenuSetTable menuSetTable;

	List<MenuType> types = new ArrayList<MenuType>();

	private String newMenuType, newSort;
	/**
	 * Starts as a new, unsaved MenuSet rather than one of the loaded choices, and is reset to a
	 * new one after each add, save or remove.
	 */
	private MenuSet newMenuSet = new MenuSet();
	private boolean newRequired = false;
	
	List<MenuSet> menuSetList = new ArrayList<MenuSet>();

	public MenuTypePage() {
		Form<MenuTypePage> form = new Form<MenuTypePage>("form", new CompoundPropertyModel<MenuTypePage>(this));
		types = typeTable.findAll();
		// Loaded once here, so sets added elsewhere appear only when the page is built again.
		menuSetList = menuSetTable.findAll();

		form.add(new TextField<String>("newMenuType"));
		form.add(new TextField<String>("newSort"));
		form.add(new CheckBox("newRequired"));
		form.add(new DropDownChoice<MenuSet>("newMenuSet", menuSetList, menuSetRenderer));

		form.add(new Button("add") {
			/**
			 * TODO to implement 入力エラーの処理を入れる
			 */
			@Override
			public void onSubmit() {
				MenuType type = new MenuType();
				type.setMenuType(newMenuType);
				// A blank or non-numeric sort throws NumberFormatException here, before the type
				// is saved.
				type.setSort(Integer.parseInt(newSort));
				type.setMenuSet(newMenuSet);
				type.setRequired(newRequired);

				typeTable.save(type);

				newMenuType = "";
				newSort = "";
				newMenuSet = new MenuSet();
				newRequired = false;

				types = typeTable.findAll();
			}
		});

		form.add(new ListView<MenuType>("types") {
			@Override
			protected void populateItem(ListItem<MenuType> item) {
				final MenuType type = item.getModelObject();
				item.setModel(new CompoundPropertyModel<MenuType>(type));

				item.add(new TextField<String>("menuType"));
				item.add(new TextField<String>("sort"));
				item.add(new CheckBox("isRequired"));
				item.add(new DropDownChoice<MenuSet>("menuSet", menuSetList, menuSetRenderer));

				item.add(new Button("edit") {
					@Override
					public void onSubmit() {
						// Opens the item editor for this row's MenuType object.
						setResponsePage(new MenuItemPage(type));
					}
				});

				item.add(new Button("save") {
					@Override
					public void onSubmit() {
						typeTable.save(type);

						newMenuType = "";
						newSort = "";
						newMenuSet = new MenuSet();
						types = typeTable.findAll();
					}
				});

				item.add(new Button("remove") {
					@Override
					public void onSubmit() {
						typeTable.remove(type.getMenuTypeId());
						newMenuType = "";
						newSort = "";
						newMenuSet = new MenuSet();
						types = typeTable.findAll();
					}
				});
			}
		});

		add(form);

	}

	/**
	 * Field initializers run before the constructor body whatever their place in the source, so
	 * this renderer is already set when the drop-downs use it.
	 */
	private IChoiceRenderer<MenuSet> menuSetRenderer = new IChoiceRenderer<MenuSet>() {

		public Object getDisplayValue(MenuSet menuSet) {
			return menuSet.getMenuSetName();
		}

		public String getIdValue(MenuSet menuSet, int index) {
			// Options are keyed by menu set id, so the posted value selects the set with that id.
			return Integer.toString(menuSet.getMenuSetId());
		}

	};
}

/*
 * Admin page that lists menu sets with an editable name and sort, plus a form to add one. Each
 * change saves through MenuSetTable and reassigns items from findAll. The list view reads items
 * through the page's compound model on its next render.
 */
package jp.lantevio.deno.ordermaid.view.admin;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import jp.lantevio.deno.ordermaid.dao.MenuSetTable;
import jp.lantevio.deno.ordermaid.model.MenuSet;
import jp.lantevio.deno.ordermaid.view.BasePage;

import org.apache.wicket.markup.html.form.Button;
import org.apache.wicket.markup.html.form.Form;
import org.apache.wicket.markup.html.form.TextField;
import org.apache.wicket.markup.html.list.ListItem;
import org.apache.wicket.markup.html.list.ListView;
import org.apache.wicket.markup.html.panel.FeedbackPanel;
import org.apache.wicket.model.CompoundPropertyModel;

public class MenuSetPage extends BasePage {

	List<MenuSet> items = new ArrayList<MenuSet>();

	private String newMenuSetName, newSort;

	@Inject
	MenuSetTable table;

	public MenuSetPage() {
		Form<MenuSetPage> form = new Form<MenuSetPage>("form", new CompoundPropertyModel<MenuSetPage>(this));
		form.add(new FeedbackPanel("feedback"));
		form.add(new TextField<String>("newMenuSetName"));
		form.add(new TextField<String>("newSort"));

		items = table.findAll();

		form.add(new Button("add") {

			@Override
			public void onSubmit() {
				MenuSet menuSet = new MenuSet();
				menuSet.setMenuSetName(newMenuSetName);
				try {
					// A bad sort value throws here and shows in the feedback panel.
					menuSet.setSort(Integer.parseInt(newSort));
					table.save(menuSet);
					// The inputs are cleared only after a successful save, so on any failure the
					// typed values stay for correction.
					newMenuSetName = "";
					newSort = "";
					items = table.findAll();

				} catch (Throwable e) {
					// Catching Throwable turns any parse or save failure into a message in the
					// feedback panel.
					error(e.getMessage());
				}
			}
		});

		form.add(new ListView<MenuSet>("items") {
			@Override
			protected void populateItem(ListItem<MenuSet> item) {
				final MenuSet menuSet = item.getModelObject();
				item.setModel(new CompoundPropertyModel<MenuSet>(menuSet));
				item.add(new TextField<String>("menuSetName"));
				item.add(new TextField<String>("sort"));

				item.add(new Button("save") {
					@Override
					public void onSubmit() {
						try {
							// Saves the row's own MenuSet, already updated by its bound text
							// fields, then reloads the list.
							table.save(menuSet);
							items = table.findAll();
						} catch (Throwable e) {
							error(e.getMessage());
						}
					}
				});
			}
		});

		add(form);
	}

}

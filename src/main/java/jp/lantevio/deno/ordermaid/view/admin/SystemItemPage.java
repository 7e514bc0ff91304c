/*
 * Admin page for listing, adding and editing system key/value/note items. The form's compound
 * model binds the text fields to the page's new-item fields and the list view to the items field,
 * which is loaded from the table and reloaded after each successful save so the next render shows
 * the stored rows. Save errors are shown in the feedback panel.
 */
package jp.lantevio.deno.ordermaid.view.admin;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import jp.lantevio.deno.ordermaid.dao.SystemTable;
import jp.lantevio.deno.ordermaid.model.SystemItem;
import jp.lantevio.deno.ordermaid.view.BasePage;

import org.apache.wicket.markup.html.form.Button;
import org.apache.wicket.markup.html.form.Form;
import org.apache.wicket.markup.html.form.TextField;
import org.apache.wicket.markup.html.list.ListItem;
import org.apache.wicket.markup.html.list.ListView;
import org.apache.wicket.markup.html.panel.FeedbackPanel;
import org.apache.wicket.model.CompoundPropertyModel;

public class SystemItemPage extends BasePage {

	List<SystemItem> items = new ArrayList<SystemItem>();
	
	private String newKey;
	private String newValue;
	private String newNote;
	@Inject
	SystemTable table;
	
	public SystemItemPage() {
		final Form<SystemItemPage> form = new Form<SystemItemPage>("form",new CompoundPropertyModel<SystemItemPage>(this));
		form.add(new FeedbackPanel("feedback"));
		form.add(new TextField<String>("newKey"));
		form.add(new TextField<String>("newValue"));
		form.add(new TextField<String>("newNote"));
		// Loaded once here; the list view reads this field through the page model on every render,
		// so later reassignments show up.
		items = table.findAll();
		form.add(new Button("add"){
			public void onSubmit(){
				SystemItem item = new SystemItem();
				item.setKey(newKey);
				item.setValue(newValue);
				item.setNote(newNote);
				try {
					table.save(item);
					// Cleared only after a successful save, so a failed add keeps the typed values
					// for correction.
					newKey = "";
					newValue = "";
					newNote = "";
					items = table.findAll();
				} catch (Throwable e) {
					this.error(e.getMessage());
				}
			}
		});
		form.add(new ListView<SystemItem>("items") {
			protected void populateItem(ListItem<SystemItem> item) {
				final SystemItem systemItem = item.getModelObject();
				// Row fields edit this item object directly, so the row's save button persists
				// whatever the form submitted.
				item.setModel(new CompoundPropertyModel<SystemItem>(systemItem));
				item.add(new TextField<String>("key"));
				item.add(new TextField<String>("value"));
				item.add(new TextField<String>("note"));
				item.add(new Button("save") {
					@Override
					public void onSubmit() {
						try {
							table.save(systemItem);
							items = table.findAll();
						} catch (Throwable e) {
							this.error(e.getMessage());
						}
					}
				});
			}
		});
		this.add(form);
	}

}

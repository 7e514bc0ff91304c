/*
 * Start page that fills in system settings and redirects to SystemItemPage when the system table
 * has no rows, and otherwise renders as is.
 */
package jp.lantevio.deno.ordermaid.view;

import com.google.inject.Guice;
import com.google.inject.Inject;
import com.google.inject.Injector;

import jp.lantevio.deno.ordermaid.common.CommonModule;
import jp.lantevio.deno.ordermaid.common.SampleDataGenerator;
import jp.lantevio.deno.ordermaid.dao.SystemTable;
import jp.lantevio.deno.ordermaid.view.admin.SystemItemPage;

public class IndexPage extends BasePage {
	private static final long serialVersionUID = 2697965769745018738L;

	@Inject
	SystemTable systemTable;

	public IndexPage() {
		if (systemTable.findAll().size() == 0) {
			// DBが空だったら。
			final Injector injector = Guice.createInjector(new CommonModule());

			// The generator comes from a new injector built only from CommonModule, and one is
			// created on each visit that finds the table empty.
			SampleDataGenerator generator = injector.getInstance(SampleDataGenerator.class);
			generator.systemSettings();

			// システム設定の最初のページに移動する。
			setResponsePage(SystemItemPage.class);
		}
	}
}

/*
 * Base for these pages: each one gets styles.css, looked up beside its runtime class through
 * getClass().
 */
package jp.lantevio.deno.ordermaid.view;

import org.apache.wicket.markup.html.WebPage;
import org.apache.wicket.markup.html.resources.StyleSheetReference;

public abstract class BasePage extends WebPage {

	public BasePage() {
		add(new StyleSheetReference("stylesheet", getClass(), "styles.css"));
	}

}

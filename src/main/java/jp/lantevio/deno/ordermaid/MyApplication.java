/*
 * Starts the Wicket web application with IndexPage as its home page. init hooks Guice injection
 * into every Wicket component created from then on, and sets UTF-8 for requests, responses and
 * markup. In development mode it also fills the store with sample data once, before any request is
 * served.
 */
package jp.lantevio.deno.ordermaid;

import com.google.inject.Guice;
import com.google.inject.Injector;

import jp.lantevio.deno.ordermaid.common.CommonModule;
import jp.lantevio.deno.ordermaid.common.SampleDataGenerator;
import jp.lantevio.deno.ordermaid.view.IndexPage;

import org.apache.wicket.Application;
import org.apache.wicket.Page;
import org.apache.wicket.guice.GuiceComponentInjector;
import org.apache.wicket.protocol.http.WebApplication;

public class MyApplication extends WebApplication {

    @Override
    protected void init() {
        super.init();

        addComponentInstantiationListener(new GuiceComponentInjector(
                this, new CommonModule()));
        getRequestCycleSettings().setResponseRequestEncoding("UTF-8");
        getMarkupSettings().setDefaultMarkupEncoding("UTF-8");

        if (getConfigurationType().equals(
                Application.DEVELOPMENT)) {
            // The generator is not a Wicket component, so it comes from a separate injector built
            // from a new CommonModule rather than from the component injector above.
            Injector injector = Guice.createInjector(new CommonModule());
            SampleDataGenerator generator = injector
                    .getInstance(SampleDataGenerator.class);
            generator.generate();
        }
    }

    public Class<? extends Page> getHomePage() {
        return IndexPage.class;
    }
}

package jp.lantevio.deno.ordermaid;

import com.google.inject.Guice;

import java.util.HashMap;
import java.util.Map;

import jp.lantevio.deno.ordermaid.common.CommonModule;

import org.apache.wicket.util.tester.WicketTester;

import winstone.jndi.ContainerJNDIManager;

/**
 * Binds jdbc/order3 to an in-memory H2 database with WinstoneLauncher's jndi arguments and starts
 * MyApplication in a WicketTester. Each test class runs in a JVM of its own, so on a new database.
 */
public final class TestApp {

    private TestApp() {
    }

    public static WicketTester start() {
        Map<String, String> args = new HashMap<String, String>();
        args.put("jndi.resource.jdbc/order3", "javax.sql.DataSource");
        args.put("jndi.param.jdbc/order3.driverClassName", "org.h2.Driver");
        args.put("jndi.param.jdbc/order3.url", "jdbc:h2:mem:order3");
        args.put("jndi.param.jdbc/order3.username", "sa");
        args.put("jndi.param.jdbc/order3.password", "");
        new ContainerJNDIManager(args, null, TestApp.class.getClassLoader()).setup();
        return new WicketTester(new MyApplication());
    }

    /** A table or builder as the program's injector makes it, with an EntityManager of its own. */
    public static <T> T get(Class<T> type) {
        return Guice.createInjector(new CommonModule()).getInstance(type);
    }
}

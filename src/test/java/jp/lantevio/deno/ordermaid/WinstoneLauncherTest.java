/*
 * Starts the real launcher in this JVM and fetches pages over HTTP from port 8080. It checks that
 * the home page links to the menu type page and the order page, and that the menu type page lists
 * a sample type.
 */
package jp.lantevio.deno.ordermaid;

import static org.junit.Assert.assertTrue;

import java.awt.HeadlessException;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.junit.Test;

/**
 * Runs in src/main/webapp, where the launcher's --webroot=. finds WEB-INF/web.xml.
 */
public class WinstoneLauncherTest {

    private static String get(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies until read returns -1 at end of stream, then decodes the bytes as UTF-8.
            for (int n; (n = in.read(buffer)) > 0;) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    @Test
    public void launcherServesHomePageWithSampleMenu() throws Exception {
        try {
            // Only a HeadlessException is tolerated; any other failure to start fails the test.
            WinstoneLauncher.main(new String[0]);
        } catch (HeadlessException e) {
            // No desktop to open a browser on: the server goes on serving.
        }
        String typesPage = "?wicket:bookmarkablePage=:jp.lantevio.deno.ordermaid.view.admin.MenuTypePage";
        String home = get("http://localhost:8080/");
        // Passing the page as the message prints it in full when the check fails.
        assertTrue(home, home.contains("href=\"" + typesPage + "\""));
        assertTrue(home, home.contains("view.OrderPage\">注文入力"));

        String types = get("http://localhost:8080/" + typesPage);
        assertTrue(types, types.contains("value=\"丼もの\""));
    }
}

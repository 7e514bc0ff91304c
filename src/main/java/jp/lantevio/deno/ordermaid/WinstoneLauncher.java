/*
 * Runs the application in an embedded Winstone servlet container for local use. It shuts down any
 * instance still on control port 8081, starts a server from the current directory with a JNDI
 * DataSource jdbc/order3 on an in-memory H2 database, and opens the default browser at port 8080.
 */
package jp.lantevio.deno.ordermaid;

import java.awt.Desktop;
import java.net.URI;

import winstone.Launcher;
import winstone.tools.WinstoneControl;

public class WinstoneLauncher {
    public static void main(String[] args) throws Exception {
        try {
            // Stopping an earlier instance frees its ports; the empty catch ignores every failure,
            // including the case where nothing is running.
            WinstoneControl.main(new String[] {"shutdown", "--port=8081"});
        } catch (Throwable e) {
        }

        Launcher.main(new String[] {
                        "--webroot=.",
                        "--controlPort=8081",
                        "--useJNDI=true",
                        "--jndi.resource.jdbc/order3=javax.sql.DataSource",
                        "--jndi.param.jdbc/order3.driverClassName=org.h2.Driver",
                        "--jndi.param.jdbc/order3.url=jdbc:h2:mem:order3",
                        "--jndi.param.jdbc/order3.username=sa",
                        "--jndi.param.jdbc/order3.password="
                });
        Desktop.getDesktop().browse(new URI("http://localhost:8080/"));
    }
}

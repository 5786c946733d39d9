/*
 * Runs ConnectionsService's FTP server for real on loopback and talks to it with Apache Commons
 * Net's FTPClient. setUp reserves a free port with a ServerSocket and passes its number and
 * address through system properties. It also stores a required username and password in the
 * default shared preferences. start then hands the service a RootInfo for the folder to serve.
 * Closing the reserved socket first lets the server take the port, while keeping it open makes the
 * start fail.
 */
package com.ixvoro.filemaster.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import com.ixvoro.filemaster.model.RootInfo;
import com.ixvoro.filemaster.network.NetworkConnection;

import org.apache.commons.net.ftp.FTPClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class ConnectionsServiceTest {
    private static final String FAILED = "com.root.clean.boost.explorer.filemanager.action.FTPSERVER_FAILEDTOSTART";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private ServerSocket portHolder;
    private ServiceController<ConnectionsService> controller;

    @Before
    public void setUp() throws IOException {
        // Port 0 picks a free port. Holding this socket keeps that port busy until a test closes
        // it.
        portHolder = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        System.setProperty("filemaster.ftp.port", String.valueOf(portHolder.getLocalPort()));
        System.setProperty("filemaster.ftp.address", "127.0.0.1");
        // commit writes synchronously, so the credentials are stored before the service starts.
        // Setting anonymous to false makes a login required.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(NetworkConnection.KEY_ANONYMOUS, false)
                .putString(NetworkConnection.KEY_USERNAME, "bob")
                .putString(NetworkConnection.KEY_PASSWORD, "secret")
                .commit();
    }

    @After
    public void tearDown() throws IOException {
        portHolder.close();
        if (controller != null) {
            // Stops any server started by the test so it does not keep running into the next one.
            controller.get().stopServer();
        }
        System.clearProperty("filemaster.ftp.port");
        System.clearProperty("filemaster.ftp.address");
    }

    private void start(File folder) {
        RootInfo root = new RootInfo();
        root.title = "Docs";
        root.path = folder.getAbsolutePath();
        Intent intent = new Intent(app, ConnectionsService.class).putExtra("root", root);
        // Drives create and then one start request with start id 1, as the system would.
        controller = Robolectric.buildService(ConnectionsService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void servesTheRootFolderToItsUserAndRefusesAWrongPassword() throws Exception {
        File folder = tmp.newFolder("docs");
        assertTrue(new File(folder, "notes.txt").createNewFile());
        int port = portHolder.getLocalPort();
        // Frees the reserved port just before the start, so the server can bind it.
        portHolder.close();
        start(folder);

        FTPClient ftp = new FTPClient();
        ftp.setDefaultTimeout(5000);
        // The server may not be listening yet, so connect is retried every 100 ms for up to 10 s.
        // Past the deadline the last IOException is thrown.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            try {
                ftp.connect("127.0.0.1", port);
                break;
            } catch (IOException e) {
                if (System.currentTimeMillis() > deadline) throw e;
                Thread.sleep(100);
            }
        }
        try {
            // The wrong password goes first, so the right login must still succeed on the same
            // control connection.
            assertFalse(ftp.login("bob", "wrong"));
            assertTrue(ftp.login("bob", "secret"));
            // In passive mode the client opens the data connection itself, so the server never has
            // to connect back.
            ftp.enterLocalPassiveMode();
            // The only entry is the file created in the root folder, which shows the user sees
            // that folder as the root.
            assertArrayEquals(new String[]{"notes.txt"}, ftp.listNames());
        } finally {
            ftp.disconnect();
        }
    }

    @Test
    public void aStartOnABusyPortBroadcastsTheFailureAndStopStillWorks() throws Exception {
        // portHolder is still open here, so the port is busy and this start must fail.
        start(tmp.newFolder("docs"));

        long deadline = System.currentTimeMillis() + 10000;
        // The failure broadcast may arrive later, so it is polled every 50 ms. The assertion fails
        // the test after 10 s.
        while (!hasFailureBroadcast()) {
            assertTrue(System.currentTimeMillis() < deadline);
            Thread.sleep(50);
        }
        controller.get().stopServer();
        assertTrue(controller.get().getServer() == null);
    }

    /**
     * Scans every broadcast the application has sent so far for the failure action.
     */
    private boolean hasFailureBroadcast() {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (FAILED.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }
}

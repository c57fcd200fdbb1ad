import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import lib.MyStatusBar;

import org.junit.Test;
import org.livetribe.slp.da.StandardDirectoryAgentServer;

/******************************************************************************
** RunDiscoverTest: discovery through RunDiscover and AddRAIDThread, against
** the RAID subsystems stand-in on a free loopback port.
******************************************************************************/
public class RunDiscoverTest {
    /**
     * LAB has no version or mac. MIRROR has a two-valued hostname and no product or version.
     */
    private static final String	LAB =
	"service:raid.001378://127.0.0.2 (hostname=RAID-Lab),(product=SR-2400)";
    private static final String	MIRROR =
	"service:raid.001378://127.0.0.9 (hostname=Main,Mirror),(mac=00:13:78:00:00:09)";

    /**
     * Asks for an unused loopback UDP port and closes the socket, so the port is free when
     * returned but could be taken again before it is used.
     */
    static int freePort() throws IOException {
	try (DatagramSocket socket =
		new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
	    return socket.getLocalPort();
	} // try
    } // freePort

//--- Starts the stand-in with the given data file and points discovery at it
    static StandardDirectoryAgentServer standIn(Path file) throws IOException {
	System.setProperty("net.slp.port", "" + freePort());
	return RAIDStandIn.start(file.toString());
    } // standIn

//--- One scan as RAIDFinder starts it, on this thread; returns the status text
    private static String scan(DefaultTableModel model, String... lines)
							throws IOException {
	Path file = Files.createTempFile("raids", ".txt");
	Files.write(file, Arrays.asList(lines));
	StandardDirectoryAgentServer server = standIn(file);
	try {
	    MyStatusBar statusBar = new MyStatusBar();
	    // run() is called directly rather than on a new thread, so it returns only after the scan
	    // is done.
	    new RunDiscover(new JTable(model), statusBar, new JButton()).run();
	    return ((JLabel) statusBar.getBox().getComponent(0)).getText();
	} finally {
	    server.stop();
	} // try
    } // scan

    private static DefaultTableModel model() {
	// Zero rows and five columns, matching the columns the window's table checks.
	return new DefaultTableModel(0, 5);
    } // model

/*****************************************************************************/
    @Test
    public void statusCountsTheSubsystemsFound() throws IOException {
	assertEquals("No RAID subsystem found", scan(model()));
	assertEquals("1 RAID subsystem found", scan(model(), LAB));
	// No subsystems gives "No ... subsystem", one gives the singular, and two gives the plural.
	assertEquals("2 RAID subsystems found", scan(model(), LAB, MIRROR));
    } // statusCountsTheSubsystemsFound

/*****************************************************************************/
    @Test
    public void missingAttributesStayEmptyAndValuesAreJoined() throws IOException {
	DefaultTableModel model = model();
	scan(model, MIRROR);
	assertEquals(1, model.getRowCount());
	// MIRROR's two hostname values are joined with ", ", and the missing product and version
	// become empty strings.
	assertEquals(new Vector(Arrays.asList("127.0.0.9", "Main, Mirror", "", "",
			"00:13:78:00:00:09")), model.getDataVector().get(0));
    } // missingAttributesStayEmptyAndValuesAreJoined

/*****************************************************************************/
    @Test
    public void debugSlpShowsTheSlpMessages() throws IOException {
	final List<LogRecord> records =
	    Collections.synchronizedList(new ArrayList<LogRecord>());
	Handler handler = new Handler() {
	    public void publish(LogRecord record) {
		// Only records below INFO count, so that just the detailed logging is measured. The scan
		// without debug.slp must produce none.
		if (record.getLevel().intValue() < Level.INFO.intValue())
		    records.add(record);
	    } // publish
	    public void flush() {}
	    public void close() {}
	};
	Logger logger = Logger.getLogger("org.livetribe.slp");
	logger.addHandler(handler);
	try {
	    scan(model(), LAB);
	    assertTrue(records.isEmpty());
	    System.setProperty("debug.slp", "true");
	    scan(model(), LAB);
	    assertTrue(records.size() > 0);
	} finally {
	    // Clearing the property and removing the handler in finally keeps this test from changing
	    // other tests' logging.
	    System.clearProperty("debug.slp");
	    logger.removeHandler(handler);
	} // try
    } // debugSlpShowsTheSlpMessages

} // RunDiscoverTest

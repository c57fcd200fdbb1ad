import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.livetribe.slp.da.StandardDirectoryAgentServer;

/******************************************************************************
** RAIDFinderTest: the window's jobs, started through RAIDFinder.main with the
** RAID subsystems stand-in listing stubs/raids.txt.
******************************************************************************/
public class RAIDFinderTest {
    /**
     * Shared by every test in the class; it is started before the first test and stopped after the
     * last.
     */
    private static StandardDirectoryAgentServer m_standIn;
    private RAIDFinder	m_frame;
    private JButton[]	m_buttons;
    private JLabel	m_status;

    @BeforeClass
    public static void startStandIn() throws Exception {
	// standIn sets the net.slp.port system property before starting the agent, so each in-process
	// main that follows asks this agent.
	m_standIn = RunDiscoverTest.standIn(Paths.get("stubs/raids.txt"));
    } // startStandIn

    @AfterClass
    public static void stopStandIn() {
	m_standIn.stop();
    } // stopStandIn

    @After
    public void close() {
	// Disposing hides the frame, so the visible-frame search in the next start skips it. The field
	// is null when no start got as far as finding a frame.
	if (m_frame != null) m_frame.dispose();
    } // close

//--- Starts the program as its users do and waits for its first scan
    private void start() throws Exception {
	RAIDFinder.main(new String[0]);
	for (Frame frame : Frame.getFrames()) {
	    // Takes the last visible frame listed; frames from earlier tests are disposed and no
	    // longer visible.
	    if (frame.isVisible()) m_frame = (RAIDFinder) frame;
	} // for loop
	// The toolbar sits at NORTH and the status bar box at SOUTH of the content pane's
	// BorderLayout.
	BorderLayout layout = (BorderLayout) m_frame.getContentPane().getLayout();
	// Copies the first three toolbar components into a JButton array; copyOf with that array type
	// throws ArrayStoreException if any of them is not a button.
	m_buttons = Arrays.copyOf(((Container) layout.getLayoutComponent(
		    BorderLayout.NORTH)).getComponents(), 3, JButton[].class);
	// Component 0 is the label, because MyStatusBar adds it before the glue.
	m_status = (JLabel) ((Box) layout.getLayoutComponent(
		    BorderLayout.SOUTH)).getComponent(0);
	// The first scan is over when Rescan is enabled again and the status reports the result,
	// either in English or, for the Chinese locales test, starting with the escaped character
	// given here.
	waitFor(() -> m_buttons[0].isEnabled() && (m_status.getText().
		    contains("found") || m_status.getText().startsWith("\u627e")));
    } // start

    private static void waitFor(Callable<Boolean> condition) throws Exception {
	// Polls every 50 ms. The condition is always called at least once, and the test fails with
	// "timed out" only if the condition is still false once 10000 ms have passed.
	long end = System.currentTimeMillis() + 10000;
	while (!condition.call()) {
	    assertTrue("timed out", System.currentTimeMillis() < end);
	    Thread.sleep(50);
	} // while
    } // waitFor

//--- Clicks a toolbar button and returns the option pane it opens
    private JOptionPane click(JButton button) throws Exception {
	// The click goes through invokeLater so that the modal dialog it opens blocks the event thread
	// rather than this test thread.
	SwingUtilities.invokeLater(button::doClick);
	// A one-element array lets the lambda store its result, since lambdas can capture only
	// effectively final locals.
	JOptionPane[] pane = new JOptionPane[1];
	waitFor(() -> {
	    for (Window window : Window.getWindows()) {
		// A showing JDialog is taken to be the option pane's dialog, and the first component of
		// its content pane is cast to JOptionPane. If several match, the last one in getWindows
		// wins.
		if (window instanceof JDialog && window.isShowing())
		    pane[0] = (JOptionPane) ((JDialog) window).getContentPane().
							    getComponent(0);
	    } // for loop
	    return pane[0] != null;
	});
	return pane[0];
    } // click

//--- Answers an option pane with the button showing the given text
    private static void answer(JOptionPane pane, String text) throws Exception {
	// Breadth-first walk without recursion: the list grows while it is indexed, so the children
	// added here are visited later in the same loop.
	List<Component> all = new ArrayList<Component>(Arrays.asList(pane));
	for (int i = 0; i < all.size(); i++) {
	    Component c = all.get(i);
	    if (c instanceof Container)
		all.addAll(Arrays.asList(((Container) c).getComponents()));
	    // Each button whose text matches is clicked later on the event thread; the method then
	    // waits until the pane is no longer showing.
	    if (c instanceof JButton && ((JButton) c).getText().equals(text))
		SwingUtilities.invokeLater(((JButton) c)::doClick);
	} // for loop
	waitFor(() -> !pane.isShowing());
    } // answer

    /**
     * Reads the first five columns of row i of the program's static table; the cast fails on any
     * cell that is not a String.
     */
    private List<String> row(int i) {
	List<String> row = new ArrayList<String>();
	for (int column = 0; column < 5; column++)
	    row.add((String) RAIDFinder.m_table.getValueAt(i, column));
	return row;
    } // row

/*****************************************************************************/
    @Test
    public void mainOpensTheWindow() throws Exception {
	start();
	assertEquals("RAID Finder", m_frame.getTitle());
	assertEquals(670, m_frame.getWidth());
	assertEquals(400, m_frame.getHeight());
	assertFalse(m_frame.isResizable());
	assertEquals(Arrays.asList("Rescan", "About", "Exit"), Arrays.asList(
	    m_buttons[0].getText(), m_buttons[1].getText(), m_buttons[2].getText()));
	assertEquals("MAC address", RAIDFinder.m_table.getColumnName(4));
    } // mainOpensTheWindow

/*****************************************************************************/
    @Test
    public void discoveryListsEachSubsystem() throws Exception {
	start();
	assertEquals("3 RAID subsystems found", m_status.getText());
	List<List<String>> rows = new ArrayList<List<String>>();
	for (int i = 0; i < 3; i++) rows.add(row(i));
	Collections.sort(rows, (a, b) -> a.get(0).compareTo(b.get(0)));
	assertEquals(Arrays.asList("127.0.0.2", "RAID-Lab", "SR-2400", "2.1.5",
				   "00:13:78:00:00:02"), rows.get(0));
	// A subsystem registered without version or mac shows empty strings in those columns.
	assertEquals(Arrays.asList("127.0.0.4", "RAID-Spare", "SR-1200", "", ""),
		     rows.get(2));
    } // discoveryListsEachSubsystem

/*****************************************************************************/
    @Test
    public void rescanClearsAndFindsAgain() throws Exception {
	start();
	// Button and status changes go into one synchronized list, so the order across both can be
	// checked. Each status text is paired with the row count at that moment.
	List<Object> seen = Collections.synchronizedList(new ArrayList<Object>());
	m_buttons[0].addPropertyChangeListener("enabled",
				e -> seen.add(e.getNewValue()));
	m_status.addPropertyChangeListener("text", e -> seen.add(
		e.getNewValue() + " " + RAIDFinder.m_table.getRowCount()));
	List<Boolean> onEventThread =
		Collections.synchronizedList(new ArrayList<Boolean>());
	RAIDFinder.m_table.getModel().addTableModelListener(
		e -> onEventThread.add(SwingUtilities.isEventDispatchThread()));
	SwingUtilities.invokeLater(m_buttons[0]::doClick);
	waitFor(() -> seen.size() >= 4);
	// Expected order: the button is disabled, the status reads Discovering with the table cleared
	// to 0 rows, then the found message appears with all 3 rows in place, and the button is
	// re-enabled last.
	assertEquals(Arrays.asList(false, "Discovering ... 0",
			"3 RAID subsystems found 3", true), seen);
	// All six table-model events of the rescan must arrive on the event dispatch thread.
	assertEquals(Collections.nCopies(6, true), onEventThread);
    } // rescanClearsAndFindsAgain

/*****************************************************************************/
    @Test
    public void aboutShowsTheVersion() throws Exception {
	start();
	JOptionPane pane = click(m_buttons[1]);
	assertEquals("About RAID Finder",
		     ((JDialog) SwingUtilities.getWindowAncestor(pane)).getTitle());
	assertTrue(((String) pane.getMessage()).startsWith("Version 1.0.0"));
	answer(pane, "OK");
    } // aboutShowsTheVersion

/*****************************************************************************/
    @Test
    public void exitAsksAndNoKeepsTheWindow() throws Exception {
	start();
	JOptionPane pane = click(m_buttons[2]);
	assertEquals("Do you want to exit the program?", pane.getMessage());
	assertEquals(Arrays.asList("Yes", "No"), Arrays.asList(pane.getOptions()));
	// Answering No must leave the frame showing.
	answer(pane, "No");
	assertTrue(m_frame.isShowing());
    } // exitAsksAndNoKeepsTheWindow

/*****************************************************************************/
    @Test
    public void doubleClickOpensTheSubsystemInTheBrowser() throws Exception {
	start();
	// The test expects the opened URL to be written to this file. Deleting it first keeps a file
	// from an earlier run from satisfying the wait.
	Path url = Paths.get("target/browser.url");
	Files.deleteIfExists(url);
	SwingUtilities.invokeAndWait(() -> {
	    // Selects row 1 and sends a MOUSE_CLICKED with clickCount 2 at (5, 25) on the event
	    // thread; invokeAndWait makes sure both steps are done before the wait begins.
	    RAIDFinder.m_table.setRowSelectionInterval(1, 1);
	    RAIDFinder.m_table.dispatchEvent(new MouseEvent(RAIDFinder.m_table,
		MouseEvent.MOUSE_CLICKED, 0, 0, 5, 25, 2, false));
	});
	waitFor(() -> Files.exists(url) && Files.size(url) > 0);
	assertEquals("http://" + row(1).get(0),
		     Files.readAllLines(url).get(0));
    } // doubleClickOpensTheSubsystemInTheBrowser

/*****************************************************************************/
    @Test
    public void chineseLocalesTakeTheirBundles() throws Exception {
	// The default locale is saved and restored in finally, so later tests run under the locale
	// they started with.
	Locale locale = Locale.getDefault();
	try {
	    Locale.setDefault(Locale.TRADITIONAL_CHINESE);
	    start();
	    assertEquals("\u5c0b\u627e", m_buttons[0].getText());
	    // Disposing before the second start makes start pick the new frame; @After then disposes
	    // the second one.
	    m_frame.dispose();
	    Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
	    start();
	    assertEquals("\u5bfb\u627e", m_buttons[0].getText());
	    assertEquals("MAC \u5730\u5740", RAIDFinder.m_table.getColumnName(4));
	} finally {
	    Locale.setDefault(locale);
	} // try
    } // chineseLocalesTakeTheirBundles

/*****************************************************************************/
    @Test
    public void debugMainPrintsServicesRowsAndTime() throws Exception {
	// System.out is swapped for an autoflushing buffer and debug.main is set only around start;
	// both are restored in finally even if start fails.
	PrintStream out = System.out;
	ByteArrayOutputStream printed = new ByteArrayOutputStream();
	System.setOut(new PrintStream(printed, true));
	System.setProperty("debug.main", "true");
	try {
	    start();
	} finally {
	    System.clearProperty("debug.main");
	    System.setOut(out);
	} // try
	String text = printed.toString();
	// The output must open with the start line and contain a tab-indented service URL, a row tuple
	// with empty version and mac, and the timing line.
	assertTrue(text.startsWith("Start discovering\n"));
	assertTrue(text.contains("\tservice:raid.001378://127.0.0.3\n"));
	assertTrue(text.contains("\t    (127.0.0.4, RAID-Spare, SR-1200, , )\n"));
	assertTrue(text.contains("Discover completed in: "));
    } // debugMainPrintsServicesRowsAndTime

/*****************************************************************************/
    @Test
    public void withNoStandInTheProgramExitsWithStatus1() throws Exception {
	// Runs the program in a separate JVM with the same class path and an SLP port that freePort
	// has just released, so no agent answers. The program must then exit with status 1 and report
	// ServiceLocationException on stderr.
	Process program = new ProcessBuilder(
	    System.getProperty("java.home") + File.separator + "bin" +
	    File.separator + "java", "-cp", System.getProperty("java.class.path"),
	    "-Dnet.slp.port=" + RunDiscoverTest.freePort(), "RAIDFinder").start();
	// Stderr is read to its end before waitFor, so a full pipe cannot stall the child process.
	String errors = new String(program.getErrorStream().readAllBytes());
	assertEquals(1, program.waitFor());
	assertTrue(errors.contains("ServiceLocationException"));
    } // withNoStandInTheProgramExitsWithStatus1

} // RAIDFinderTest

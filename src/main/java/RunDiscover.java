/*
 * Runs one SLP discovery pass on its own thread. It disables the Rescan button, configures logging
 * and the SLP library, and searches the default scope for one service type. For each service URL
 * found it starts an AddRAIDThread inside a thread group, then waits until that group has no
 * active thread, so every row is in the table before the status bar shows the count and the button
 * is enabled again. Any exception ends the program with status 1.
 */
import com.solers.slp.Locator;
import com.solers.slp.ServiceLocationEnumeration;
import com.solers.slp.ServiceLocationManager;
import com.solers.slp.ServiceType;
import com.solers.slp.ServiceURL;

import java.text.ChoiceFormat;
import java.text.Format;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import lib.MyStatusBar;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Category;
import org.apache.log4j.Priority;

/*****************************************************************************/
class RunDiscover extends Thread {
    private DefaultTableModel	m_model;
    private MyStatusBar		m_statusBar;
    private JButton		m_jbtnStart;

    public RunDiscover(JTable table, MyStatusBar statusBar, JButton jbtnStart) {
	// The cast requires the table to be backed by a DefaultTableModel, as RAIDFinder builds it,
	// because AddRAIDThread calls addRow on it.
	m_model = (DefaultTableModel) table.getModel();
	m_statusBar = statusBar;
	m_jbtnStart = jbtnStart;
    } // RunDiscover()

    public void run() {
	try {
	    // Same lookup RAIDFinder makes, so the status messages come from the same bundle as the
	    // rest of the window.
	    ResourceBundle res = ResourceBundle.getBundle("Res", Locale.getDefault());
	    ServiceURL foundService;

	    m_jbtnStart.setEnabled(false);
	    m_statusBar.setText(res.getString("DiscoverMsg"));

	    int count = 0;

//--- SLP starts
	    long start = 0, end = 0;

	    // Resetting before configure keeps repeated Rescans from stacking console appenders, since
	    // each pass runs this again. The WARN root threshold drops info and debug output.
	    BasicConfigurator.resetConfiguration();
	    BasicConfigurator.configure();
	    Category.getRoot().setPriority(Priority.WARN);

//--- Initialize internal state
	    Properties configuration = new Properties();
	    // Message, registration and DA-traffic tracing follow the debug.slp system property.
	    // traceDrop is set true in both cases.
	    if (new Boolean(System.getProperty("debug.slp")).booleanValue()) {
		configuration.put("net.slp.traceDATraffic", "true");
		configuration.put("net.slp.traceMsg", "true");
		configuration.put("net.slp.traceReg", "true");
	    } else {
		configuration.put("net.slp.traceDATraffic", "false");
		configuration.put("net.slp.traceMsg", "false");
		configuration.put("net.slp.traceReg", "false");
	    } // if
		configuration.put("net.slp.traceDrop", "true");

		// The configuration must be passed to init before a locator is requested below.
		ServiceLocationManager.init(configuration);
	    Locale locale = Locale.getDefault();

//--- Get service locator
	    Locator locator = ServiceLocationManager.getLocator(locale);

//--- Setup the scope and language locale
	    Vector scope = new Vector(); scope.add("default");
	    String language_locale = "";

	    if (RAIDFinder.DEBUG) {
		System.out.println("Start discovering");
		start = System.currentTimeMillis(); // start counting time
	    } // if

//--- Get RAID subsystems by their abstract type
	    ThreadGroup group = new ThreadGroup("group");
	    boolean is_done = false;

	    AddRAIDThread raid;
	    ServiceLocationEnumeration raidEnum =
		    locator.findServices(
			new ServiceType("service:raid.001378"), // RAID
			scope,
			language_locale);

	    while (raidEnum.hasMoreElements()) {
		foundService = (ServiceURL) raidEnum.nextElement();
		if (RAIDFinder.DEBUG) {
		    System.out.println("\t" + foundService);
		} // if

		raid = new AddRAIDThread(m_model, foundService, locator, scope);
		// AddRAIDThread is passed as the Runnable of a new thread so that its run executes inside
		// group, which the loop below watches. count tallies services found, including any whose
		// attribute lookup later fails.
		new Thread(group, raid, "t").start();
		count++;
	    } // while

//--- Wait until all attribute threads are finished
	    while (!is_done) {
		// Polls until no thread in the group is active. Each AddRAIDThread blocks in invokeAndWait
		// until its row is in the model, so reaching zero means all rows are shown before the
		// count is reported.
		if (group.activeCount() == 0) {
		    is_done = true;
		} // if
	    } // while
	    raidEnum.destroy();

	    if (RAIDFinder.DEBUG) {
		end = System.currentTimeMillis(); // time taken so far in milliseconds.
		System.out.println("Discover completed in: " +
				    (end - start)/1000 + " sec. \n");
	    } // if

	    // ChoiceFormat selects by lower limit: 0 gives NoneFindMsg, 1 gives OneFindMsg, and 2 or
	    // more gives ManyFindMsg. For a count of 4 the chosen text contains {0}, which
	    // MessageFormat fills with 4, giving 4 RAID subsystems found with the default bundle.
	    double[] choiceLimits = {0, 1, 2};
	    String none_msg = res.getString("NoneFindMsg");
	    String one_msg  = res.getString("OneFindMsg");
	    String many_msg = res.getString("ManyFindMsg");
	    String[] choiceStrings = {none_msg, one_msg, many_msg};
	    ChoiceFormat choiceform = new ChoiceFormat(choiceLimits, choiceStrings);
	    MessageFormat msgform = new MessageFormat("{0}");
	    msgform.setFormats(new Format[] {choiceform});
	    Object[] messageArguments = new Object[] {new Integer(count)};

	    m_statusBar.setText(msgform.format(messageArguments));
//--- SLP ends

	    m_jbtnStart.setEnabled(true);

	} catch (Exception e) {
	    e.printStackTrace();
	    m_statusBar.setText("Exception occur !");
	    m_jbtnStart.setEnabled(true);
	    // A failed pass ends the whole program with status 1, after setting the status text and
	    // enabling the button.
	    System.exit( 1 ); 
	} // try

    } // run

} // RunDiscover

/*
 * Runs one SLP attribute lookup for a single discovered service and appends the result as one row
 * of the shared table model. RunDiscover creates one of these for each service URL it finds,
 * passing the locator and scope it used for the search, and runs it inside a thread group that it
 * then polls. The row is added on the Swing event thread before run returns.
 */
import com.solers.slp.Locator;
import com.solers.slp.ServiceLocationAttribute;
import com.solers.slp.ServiceLocationEnumeration;
import com.solers.slp.ServiceURL;

import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/*****************************************************************************/
class AddRAIDThread extends Thread {

   private static DefaultTableModel	m_model;
   private ServiceURL		m_foundService;
   private Locator		m_locator;
   private Vector		m_scopes;

   public AddRAIDThread (DefaultTableModel model, ServiceURL serviceURL,
			    Locator locator, Vector scopes) {
	m_model = model;
	m_foundService = serviceURL;
	m_locator = locator;
	m_scopes = scopes;
   } // constructor

   public void run() {
	try {

	    // Column order matches the table headers in RAIDFinder: 0 is the host from the service
	    // URL, then system name, model, software version and MAC. Any attribute the service does
	    // not report stays an empty string.
	    Object[] table_data = {m_foundService.getHost(), "", "", "", ""};

//--- Get attributes' data
	    ServiceLocationEnumeration attEnum =
		m_locator.findAttributes(m_foundService,
					 m_scopes,
					 new Vector());

	    ServiceLocationAttribute attr;
	    String key, text;
	    // The empty attribute-id list passed above asks SLP for every attribute. Ids other than
	    // the four below are ignored, and a repeated id overwrites the earlier value.
	    while (attEnum.hasMoreElements()) {
		attr = (ServiceLocationAttribute) attEnum.nextElement();
		key = attr.getId();

		if (key.equals("hostname")) {
		    text = attr.getValues().toString();
		    // getValues() is a Vector whose toString wraps the values in brackets, so dropping the
		    // first and last character turns [raid01] into raid01. Several values come out comma
		    // separated, as in a, b.
		    table_data[1] = text.substring(1, text.length() - 1);
		} else if (key.equals("product")) {
		    text = attr.getValues().toString();
		    table_data[2] = text.substring(1, text.length() - 1);
		} else if (key.equals("version")) {
		    text = attr.getValues().toString();
		    table_data[3] = text.substring(1, text.length() - 1);
		} else if (key.equals("mac")) {
		    text = attr.getValues().toString();
		    table_data[4] = text.substring(1, text.length() - 1);
		} // if

	    } // while
	    // Released only after every attribute has been read into table_data.
	    attEnum.destroy();

	    if (RAIDFinder.DEBUG) {
		System.out.println("\t    (" + table_data[0].toString() +
				    ", "    + table_data[1].toString() +
				    ", "    + table_data[2].toString() +
				    ", "    + table_data[3].toString() +
				    ", "    + table_data[4].toString() + ")");
	    } // if

//--- Update RAID subsystem list on the event thread, which also paints it and
//--- clears it on Rescan
	    SwingUtilities.invokeAndWait(() -> m_model.addRow(table_data));

	} catch (Exception e) {
	    // On any failure the stack trace is printed and no row is added, though RunDiscover has
	    // already counted the service.
	    e.printStackTrace();
	} // try

   } // run

} // AddRAIDThread

/*
 * Builds the main window: a toolbar with Rescan, About and Exit, a read-only five-column table of
 * found RAID subsystems, and a status bar, with every label taken from the Res bundle for the
 * default locale. The constructor ends by starting a RunDiscover thread, which fills the table
 * through AddRAIDThread workers and updates the status bar and Rescan button. Rescan clears the
 * table and starts another pass. The table, status bar and buttons are held in static fields so
 * the static discoverRAID can reach them, which means the constructor must set them first.
 * Double-clicking a row opens its host in a browser.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import lib.MyStatusBar;
import lib.MyToolBar;

/******************************************************************************
** RAIDFinder
******************************************************************************/
public class RAIDFinder extends JFrame implements ActionListener {
    /**
     * Read by RunDiscover and AddRAIDThread to decide whether to print progress to standard
     * output.
     */
    public  static boolean	DEBUG;
    private static String	strProgName	= null;
    private static final String	strAboutMsg	=
	"Version 1.0.0 (build 10)\n" +
	"Copyright (c) 2007. All Right Reserved.";

//--- Toolbar buttons
    private static JButton	m_jbtnStart;
    private static JButton	m_jbtnAbout;
    private static JButton	m_jbtnExit;

    private final DefaultTableModel m_model;
    /**
     * Static so the static discoverRAID can hand it to RunDiscover, which takes the model back out
     * of it.
     */
    static  JTable		    m_table;
    private static MyStatusBar	    m_statusBar;

    private static ResourceBundle m_res;

//--- Constructor
    public RAIDFinder() {
	// Boolean(String) is true only for the text true in any letter case, so an absent property
	// gives false.
	DEBUG = new Boolean(System.
			    getProperty("debug.main")).booleanValue();
	m_res = ResourceBundle.getBundle("Res", Locale.getDefault());
	strProgName = m_res.getString("ProgName");

//--- Get the content pane
	Container cp = getContentPane();
	cp.setLayout(new BorderLayout());

//--- The toolbar
	MyToolBar tool = new MyToolBar();
	m_jbtnStart	= tool.addToolbarButton(this, true,
				    m_res.getString("Rescan"), "discover", "");
	m_jbtnAbout	= tool.addToolbarButton(this, true,
				    m_res.getString("About"), "about", "");
	m_jbtnExit	= tool.addToolbarButton(this, true,
				    m_res.getString("Exit"), "exit", "");
//--- Add logo to toolbar if defined
	String logoName = m_res.getString("Logo");
	// Every bundle sets Logo to none, which this case-insensitive test treats as no logo. Any
	// other value is loaded as a resource relative to this class.
	if (!logoName.equalsIgnoreCase("None")) {
	    JLabel jlblLogo = new JLabel();
	    jlblLogo.setIcon(new ImageIcon(getClass().getResource(logoName)));
	    JPanel tlPanel = new JPanel();
	    tlPanel.setLayout(new BorderLayout());
	    tlPanel.add(tool, BorderLayout.WEST);
	    tlPanel.add(jlblLogo, BorderLayout.EAST);
	    cp.add(tlPanel, BorderLayout.NORTH);
	} else {
	    cp.add(tool, BorderLayout.NORTH);
	} // if

//--- Create the status bar panel
	m_statusBar = new MyStatusBar();
	cp.add(m_statusBar.getBox(), BorderLayout.SOUTH);
	m_statusBar.setText(m_res.getString("Ready"));				

//--- The table model
	String[] columnNames = {m_res.getString("IP"),
				m_res.getString("SysName"),
				m_res.getString("ModelName"),
				m_res.getString("SoftwareVer"),
				m_res.getString("MacAddr") };

	m_model = new DefaultTableModel(columnNames, 0) {
	    // Returning false for every cell keeps the table read-only. Rows change only through
	    // addRow during discovery and removeRow on Rescan.
	    public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	    } // isCellEditable
	}; // DefaultTableModel

//--- The table
	m_table = new JTable(m_model);
	m_table.setRowHeight(20);
	m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

//--- Set column width
	TableColumn column = null;
	// The widths sum to 620, which fits inside the fixed 670-pixel frame set in main.
	for (int i = 0; i < columnNames.length; i++) {
	    column = m_table.getColumnModel().getColumn(i);
	    switch (i) {
		case	0:
		    column.setPreferredWidth(110);
		    break;
		case	1:
		    column.setPreferredWidth(180);
		    break;
		case	2:
		    column.setPreferredWidth(130);
		    break;
		case	3:
		    column.setPreferredWidth(80);
		    break;
		case	4:
		    column.setPreferredWidth( 120);
	    } // switch
	} // for loop

	m_table.getTableHeader().setReorderingAllowed(false);

	m_table.addMouseListener(new MouseAdapter() {
	    public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2) {
		    showInBrowser("http://" + m_model.getValueAt(m_table.getSelectedRow(), 0));
		} // if
	    }
	});

//--- Add the table to the content pane
	JScrollPane scrollPane = new JScrollPane(m_table);
	cp.add(scrollPane, BorderLayout.CENTER);

//--- Finally, do discover
	discoverRAID();

//--- Exit when the window is closed
	addWindowListener( new WindowAdapter() {
	    public void windowClosing(WindowEvent ev) {
		dispose();
		System.exit( 0 );
	    }
	});

    } // constructor

/*****************************************************************************/
    private static void discoverRAID() {
	// Each call starts a new thread. RunDiscover itself disables the Rescan button while it runs
	// and enables it again when done.
	Thread goDiscover = new RunDiscover(m_table,
					    m_statusBar,
					    m_jbtnStart);
	goDiscover.start();
    } // discoverRAID

/*****************************************************************************/
    static boolean showInBrowser( String url ) {

	// Picks a launch command from a substring of the lower-cased os.name. It returns true once a
	// command has been started, not once a browser has shown the page. It returns false for an
	// unmatched system or when exec throws IOException.
	String osName = System.getProperty("os.name").toLowerCase();
	Runtime rt = Runtime.getRuntime();

	try {
	    if (osName.indexOf("win") >= 0) {
		rt.exec("rundll32 url.dll,FileProtocolHandler " + url);
		return true;
	    } else if (osName.indexOf("mac") >= 0) {
		rt.exec("open " + url);
		return true;
	    } else if (osName.indexOf("nix") >= 0 || osName.indexOf("nux") >= 0) {
		// Do a best guess on unix
		// Build a list of browsers to try, in this order.
		String[] browsers = {
		    "epiphany", "firefox", "mozilla", "konqueror",
		    "netscape","opera","links","lynx" };

		// Build a command string which looks like "browser1 "$1" || browser2 "$1" ||...",
		// the url is handed to the shell as argument $1
		StringBuffer cmd = new StringBuffer();
		for (int i=0; i<browsers.length; i++)
		    cmd.append( (i==0  ? "" : " || " ) + browsers[i] +" \"$1\" ");

		// With sh -c, the argument after the script becomes $0 and the next one $1, so the URL
		// reaches each browser as one quoted argument instead of being spliced into the script
		// text. Each || runs the next browser only if the previous one exits with failure.
		rt.exec(new String[] { "sh", "-c", cmd.toString(), "sh", url });
		return true;
	    } else {
		return false;
	    } // if
	} catch (IOException e) {
	} // try catch

	// Reached only after exec throws IOException, which is swallowed.
	return false;
    } // showInBrowser

/*****************************************************************************/
    public void actionPerformed(ActionEvent e) {
	String whichButton = e.getActionCommand();

	if (e.getSource() instanceof JButton) {
	    // Dispatches on the action command each toolbar button carries. Only JButton sources are
	    // handled.
	    if ("Toolbar:discover".equals(whichButton)) {

//--- Delete all rows in the table
		int rowCount = m_model.getRowCount();
		for (int i = 0; i < rowCount; i++) {
		    // Always removing index 0 works because each removal shifts the remaining rows up.
		    // rowCount is read once beforehand because getRowCount shrinks as rows go.
		    m_model.removeRow(0);
		} // for loop

//--- Re-discover
		discoverRAID();

	    } else if ("Toolbar:about".equals(whichButton)) {

		Object[] options = { m_res.getString("OK") };
		JOptionPane.showOptionDialog(this, strAboutMsg,
				m_res.getString("AboutTitle"), JOptionPane.DEFAULT_OPTION, 
				JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);

	    } else if ("Toolbar:exit".equals(whichButton)) {
		Object[] options = { m_res.getString("Yes"),
				     m_res.getString("No") };
		// options[1], No, is the preselected button. The returned index is 0 for Yes, 1 for No and
		// -1 when the dialog is closed, so only Yes exits.
		int n = JOptionPane.showOptionDialog(this,
				m_res.getString("ExitConfirmMsg"),
				strProgName, JOptionPane.DEFAULT_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, options,
				options[1]);

		if (n == 0) {
		    dispose();
		    System.exit( 0 );
		} // if

	    } else {
		// Any button command not matched above is only printed.
		System.out.println(e);
	    } // if
	} // if
    } // actionPerformed()

/*****************************************************************************/
    public static void main(String[] args) {
	// The constructor already starts discovery, so the search can be running before the frame is
	// shown.
	RAIDFinder main_dialog = new RAIDFinder();

	main_dialog.setTitle(strProgName);
	main_dialog.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	main_dialog.setResizable(false);
	// The frame is 670 by 400 pixels and cannot be resized.
	main_dialog.setSize(670, 400);
	main_dialog.setVisible(true);
	main_dialog.setLocationRelativeTo(null);

    } // main

} // RAIDFinder

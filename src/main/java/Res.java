/*
 * Default label bundle that ResourceBundle.getBundle("Res", ...) uses when no locale-specific
 * bundle matches. RAIDFinder and RunDiscover read every key from here, and a key missing from a
 * locale bundle falls back to this one.
 */
import java.util.ListResourceBundle;

/*****************************************************************************/
public class Res extends ListResourceBundle {
    /**
     * ManyFindMsg keeps its {0} because RunDiscover's ChoiceFormat result is formatted again by
     * MessageFormat, so a count of 3 becomes 3 RAID subsystems found.
     */
    static final Object[][] contents = new String[][] {
	{ "ProgName", "RAID Finder" },
	{ "Logo", "none" },

	{ "Rescan",      "Rescan" },
	{ "About",       "About" },
	{ "Exit",        "Exit" },

	{ "IP",          "IP address" },
	{ "SysName",     "System name" },
	{ "ModelName",   "Model name" },
	{ "SoftwareVer", "Software ver." },
	{ "MacAddr",     "MAC address" },

	{ "ExitConfirmMsg", "Do you want to exit the program?" },
	{ "AboutTitle",	 "About RAID Finder" },

	{ "Ready",	 "Ready" },
	{ "DiscoverMsg", "Discovering ..." },
	{ "NoneFindMsg", "No RAID subsystem found" },
	{ "OneFindMsg",  "1 RAID subsystem found" },
	{ "ManyFindMsg", "{0} RAID subsystems found" },

	{ "OK",		  "OK"  },
	{ "Yes",	  "Yes" },
	{ "No",		  "No"  }
    };

    public Object[][] getContents() {
        return contents;
    } // getContents
} // Res

/*
 * Bundle chosen for the zh_TW default locale, with the same key set as Res and values written as
 * Unicode escapes. Any key dropped here would silently fall back to the Res value.
 */
import java.util.ListResourceBundle;

/*****************************************************************************/
public class Res_zh_TW extends ListResourceBundle {
    /**
     * Only the two untouched entries, ProgName and Logo, match Res word for word. ManyFindMsg,
     * like the other bundles, needs its {0} so RunDiscover can insert the number of subsystems
     * found.
     */
    static final Object[][] contents = new String[][] {
	{ "ProgName", "RAID Finder" },
	{ "Logo", "none" },

	{ "Rescan",      "\u5c0b\u627e" },
	{ "About",       "\u95dc\u65bc" },
	{ "Exit",        "\u96e2\u958b" },

	{ "IP",          "IP \u4f4d\u5740" },
	{ "SysName",     "\u7cfb\u7d71\u540d\u7a31" },
	{ "ModelName",   "\u6a21\u7d44\u540d\u7a31" },
	{ "SoftwareVer", "\u8edf\u9ad4\u7248\u672c" },
	{ "MacAddr",     "MAC \u4f4d\u5740" },

	{ "ExitConfirmMsg", "\u78ba\u5b9a\u8981\u7d50\u675f\u7a0b\u5f0f\u55ce\uff1f" },
	{ "AboutTitle",     "\u95dc\u65bc RAID Finder" },

	{ "Ready",		"\u5c31\u7dd2" },
	{ "DiscoverMsg",	"\u6b63\u5728\u641c\u5c0b\u4e2d\u2027\u2027\u2027" },
	{ "NoneFindMsg",	"\u627e\u4e0d\u5230\u4efb\u4f55\u78c1\u789f\u9663\u5217\u7cfb\u7d71" },
	{ "OneFindMsg",		"\u627e\u5230\u4e00\u53f0\u78c1\u789f\u9663\u5217\u7cfb\u7d71" },
	{ "ManyFindMsg",	"\u627e\u5230{0}\u53f0\u78c1\u789f\u9663\u5217\u7cfb\u7d71" },

	{ "OK",		  "\u78ba\u5b9a" },
	{ "Yes",	  "\u662f" },
	{ "No",		  "\u5426" }
    };

    public Object[][] getContents() {
        return contents;
    } // getContents
} // Res_zh_TW

/*
 * Bundle that getBundle picks when the default locale is zh_CN. It has exactly the keys of Res, so
 * every lookup in RAIDFinder and RunDiscover resolves here, and its values are written as Unicode
 * escapes.
 */
import java.util.ListResourceBundle;

/*****************************************************************************/
public class Res_zh_CN extends ListResourceBundle {
    /**
     * ProgName and Logo carry the same values as Res. Logo must stay none, in any letter case, to
     * keep the toolbar without an image. The {0} inside ManyFindMsg must survive any edit to that
     * value, because the found count is substituted there.
     */
    static final Object[][] contents = new String[][] {
	{ "ProgName", "RAID Finder" },
	{ "Logo", "none" },

	{ "Rescan",      "\u5bfb\u627e" },
	{ "About",       "\u5173\u4e8e" },
	{ "Exit",        "\u79bb\u5f00" },

	{ "IP",          "IP \u5730\u5740" },
	{ "SysName",     "\u7cfb\u7edf\u540d\u79f0" },
	{ "ModelName",   "\u6a21\u7ec4\u540d\u79f0" },
	{ "SoftwareVer", "\u8f6f\u4ef6\u7248\u672c" },
	{ "MacAddr",     "MAC \u5730\u5740" },

	{ "ExitConfirmMsg", "\u786e\u5b9a\u8981\u7ed3\u675f\u7a0b\u5e8f\u5417\uff1f" },
	{ "AboutTitle",     "\u5173\u4e8e RAID Finder" },

	{ "Ready",		"\u5c31\u7eea" },
	{ "DiscoverMsg",	"\u6b63\u5728\u641c\u5bfb\u4e2d\u2022\u2022\u2022" },
	{ "NoneFindMsg",	"\u627e\u4e0d\u5230\u4efb\u4f55\u78c1\u789f\u9635\u5217\u7cfb\u7edf" },
	{ "OneFindMsg",		"\u627e\u5230\u4e00\u53f0\u78c1\u789f\u9635\u5217\u7cfb\u7edf" },
	{ "ManyFindMsg",	"\u627e\u5230{0}\u53f0\u78c1\u789f\u9635\u5217\u7cfb\u7edf" },

	{ "OK",		  "\u786e\u5b9a" },
	{ "Yes",	  "\u662f" },
	{ "No",		  "\u5426" }
    };

    public Object[][] getContents() {
        return contents;
    } // getContents
} // Res_zh_CN

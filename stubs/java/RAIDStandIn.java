import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;

import com.solers.slp.ServiceLocationManager;

import org.livetribe.slp.Attributes;
import org.livetribe.slp.SLP;
import org.livetribe.slp.Scopes;
import org.livetribe.slp.ServiceInfo;
import org.livetribe.slp.ServiceURL;
import org.livetribe.slp.da.StandardDirectoryAgentServer;
import org.livetribe.slp.sa.ServiceAgentClient;
import org.livetribe.slp.settings.PropertiesSettings;
import org.livetribe.slp.settings.Settings;

/******************************************************************************
** RAIDStandIn: a plain stand-in for the RAID subsystems on the network. It
** starts a LiveTribe SLP directory agent with the program's own settings
** (slp.properties, -D overrides) and registers, in scope default and in the
** language of the default locale, each subsystem listed in the data file
** named on its command line, one a line:
**	service:raid.001378://127.0.0.2 (hostname=A),(product=B),(version=C),(mac=D)
** Any attribute may be left out. It runs until stopped.
******************************************************************************/
public class RAIDStandIn {

/*****************************************************************************/
    public static StandardDirectoryAgentServer start(String fileName)
						    throws IOException {
	Settings settings = PropertiesSettings.from(ServiceLocationManager.load());
	StandardDirectoryAgentServer server =
		StandardDirectoryAgentServer.newInstance(settings);
	server.start();

	ServiceAgentClient client = SLP.newServiceAgentClient(settings);
	String language = Locale.getDefault().getLanguage();
	for (String line : Files.readAllLines(Paths.get(fileName))) {
	    String[] fields = line.trim().split("\\s+", 2);
	    client.register(new ServiceInfo(
		new ServiceURL(fields[0], ServiceURL.LIFETIME_PERMANENT),
		language, Scopes.DEFAULT,
		Attributes.from(fields.length > 1 ? fields[1] : "")));
	} // for loop
	return server;
    } // start

/*****************************************************************************/
    public static void main(String[] args) throws IOException {
	start(args[0]);
    } // main

} // RAIDStandIn

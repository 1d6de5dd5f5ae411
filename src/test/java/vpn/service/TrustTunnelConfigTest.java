/*
 * Tests TrustTunnelConfig under Robolectric. buildConfig turns a map of username, password,
 * hostname and port into TOML text that VpnServiceConfig.parseToml accepts. escapeToml escapes
 * backslash, quote, newline and carriage return. start wires the engine once, guarded by the
 * static started flag.
 */
package vpn.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torlanex.trusttunnel.VpnService;
import com.torlanex.trusttunnel.VpnServiceConfig;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrustTunnelConfigTest {

    @Test
    public void buildConfigMakesATextTheEngineAccepts() {
        // Values are trimmed. An IP-like hostname becomes a dashed nip.io name, while addresses
        // keep the dotted form with the given Integer port. The password's quote, backslash and
        // newline come out escaped.
        String text = TrustTunnelConfig.buildConfig(
                Map.of("username", " alice ", "password", "se\"c\\re\nt", "hostname", " 300.400.500.600 ", "port", 8443));
        assertTrue(text.startsWith("loglevel = \"trace\"\nvpn_mode = \"general\"\n"));
        assertTrue(text.contains("hostname = \"300-400-500-600.nip.io\"\naddresses = [\"300.400.500.600:8443\"]\n"
                + "username = \"alice\"\npassword = \"se\\\"c\\\\re\\nt\"\n"));
        // For an IP-like host, that host's /32 route is the first entry of excluded_routes.
        assertTrue(text.contains("]\nexcluded_routes = [\n    \"300.400.500.600/32\",\n"));
        assertTrue(text.endsWith("]\nmtu_size = 1280"));
        // Parsing the built text back checks the DNS upstreams, the two included routes that halve
        // the IPv4 space, and the 1280 MTU.
        VpnServiceConfig config = VpnServiceConfig.Companion.parseToml(text);
        assertEquals(List.of("1.1.1.1:53", "8.8.8.8:53"), config.getEndpoint().getDnsUpstreams());
        assertEquals(List.of("0.0.0.0/1", "128.0.0.0/1"), config.getListener().getTun().getIncludedRoutes());
        assertEquals(1280, config.getListener().getTun().getMtuSize());
    }

    @Test
    public void buildConfigRules() {
        String text = TrustTunnelConfig.buildConfig(
                Map.of("username", "alice", "password", "secret", "hostname", "vpn.example.org", "port", "8443"));
        // A domain hostname is kept as is. With the port given as the String "8443", the address
        // falls back to port 443.
        assertTrue(text.contains("hostname = \"vpn.example.org\"\naddresses = [\"vpn.example.org:443\"]\n"));
        assertTrue(text.contains("]\nexcluded_routes = [\n    \"10.0.0.0/8\",\n"));
        // Five dotted parts are not taken as an IP, so the name stays undashed, and the Double
        // port 8443.9 is cut to 8443.
        assertTrue(TrustTunnelConfig.buildConfig(Map.of("username", "alice", "password", "secret",
                "hostname", "1.2.3.4.5", "port", 8443.9)).contains("hostname = \"1.2.3.4.5\"\naddresses = [\"1.2.3.4.5:8443\"]"));
        // A whitespace-only password, with no port given, throws.
        assertThrows(IllegalArgumentException.class, () -> TrustTunnelConfig.buildConfig(
                Map.of("username", "alice", "password", " \t", "hostname", "vpn.example.org")));
        // A hostname that is not a String throws.
        assertThrows(IllegalArgumentException.class, () -> TrustTunnelConfig.buildConfig(
                Map.of("username", "alice", "password", "secret", "hostname", 7)));
        // Input a\"b, newline, c, carriage return comes out as a\\\"b\nc\r, each special character
        // escaped by a backslash.
        assertEquals("a\\\\\\\"b\\nc\\r", TrustTunnelConfig.escapeToml("a\\\"b\nc\r"));
    }

    @Test
    public void startSetsTheEngineUpOncePerProcess() {
        Application app = RuntimeEnvironment.getApplication();
        // Resetting the static flag and the notifier makes start take its first-time path whatever
        // ran before.
        TrustTunnelConfig.started = false;
        VpnService.Companion.notifier = null;
        TrustTunnelConfig.INSTANCE.start(app);
        assertTrue(VpnService.Companion.networkManagerStarted);
        assertSame(VpnStateNotifier.INSTANCE, VpnService.Companion.notifier);
        assertEquals(new File(app.getFilesDir(), "vpnf_trusttunnel_query_log.dat"), VpnService.Companion.queryLogFile);
        // With started now true, a second start does not call setAppNotifier again, so the
        // notifier stays null.
        VpnService.Companion.notifier = null;
        TrustTunnelConfig.INSTANCE.start(app);
        assertNull(VpnService.Companion.notifier);
    }
}

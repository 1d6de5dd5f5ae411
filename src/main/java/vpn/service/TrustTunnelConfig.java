/*
 * Starts the TrustTunnel VPN service once per process and renders connection settings into TOML
 * config text. start() initializes the network manager and registers VpnStateNotifier together
 * with a query log file, guarded so that repeated calls do nothing. buildConfig() validates a map
 * of string and number arguments, escapes each value with escapeToml and fills a fixed template
 * that routes all IPv4 traffic through the tunnel except the listed ranges.
 */
package vpn.service;

import kotlin.text.Regex;

import android.content.Context;

import com.torlanex.trusttunnel.VpnService;

import java.io.File;
import java.util.Map;

import kotlin.text.StringsKt;

public final class TrustTunnelConfig {
    public static final TrustTunnelConfig INSTANCE = new TrustTunnelConfig();
    /**
     * Accepts four dot-separated groups of one to three digits.
     */
    public static final Regex ipv4Regex = new Regex("^\\d{1,3}(\\.\\d{1,3}){3}$");

    public static volatile boolean started;

    public final void start(Context context) {
        // This is a double check: once the volatile flag is set, callers skip the lock, and the
        // recheck inside the lock stops two racing callers from both starting the manager.
        if (!started) {
            synchronized (this) {
                if (started) return;
                Context appContext = context.getApplicationContext();
                VpnService.Companion.startNetworkManager(appContext);
                VpnService.Companion.setAppNotifier(
                        new File(appContext.getFilesDir(), "vpnf_trusttunnel_query_log.dat"),
                        VpnStateNotifier.INSTANCE
                );
                started = true;
            }
        }
    }

    public static String buildConfig(Map args) {
        Object usernameArg = args.get("username");
        String username = usernameArg instanceof String
                ? StringsKt.trim((CharSequence) usernameArg).toString() : "";
        Object passwordArg = args.get("password");
        String password = passwordArg instanceof String
                ? StringsKt.trim((CharSequence) passwordArg).toString() : "";
        Object hostnameArg = args.get("hostname");
        String hostname = hostnameArg instanceof String
                ? StringsKt.trim((CharSequence) hostnameArg).toString() : "";
        Object portArg = args.get("port");
        // A missing or non-Number port falls back to 443; a Number is truncated by intValue, so
        // 8443.0 becomes 8443.
        int port = portArg instanceof Number ? ((Number) portArg).intValue() : 443;

        // Null or non-string values were turned into empty strings above, so they are rejected
        // here as well.
        if (username.isEmpty() || password.isEmpty() || hostname.isEmpty()) {
            throw new IllegalArgumentException("Invalid TrustTunnel start arguments");
        }

        String tlsHostname = StringsKt.trim(hostname).toString();
        String tlsIpFix = tlsHostname;
        String serverRoute = "";
        // A bare IPv4 address is turned into its nip.io hostname
        // and kept out of the tunnel by a /32 route; a domain name is no route
        if (ipv4Regex.toPattern().matcher(tlsHostname).matches()) {
            tlsIpFix = tlsHostname.replace('.', '-').concat(".nip.io");
            serverRoute = "    \"" + escapeToml(hostname) + "/32\",\n";
        }

        // trimIndent drops the blank first and last lines and finds no common indent to strip,
        // because the key line starts at column 0; the result therefore ends at the closing
        // bracket with no newline.
        String excludedRoutes = StringsKt.trimIndent(
                "\nexcluded_routes = [\n" +
                        serverRoute +
                        "    \"10.0.0.0/8\",\n" +
                        "    \"172.16.0.0/12\",\n" +
                        "    \"192.168.0.0/16\",\n" +
                        "    \"224.0.0.0/3\",\n" +
                        "]\n");

        // The leading newline on mtu_size is what separates it from the excluded_routes bracket,
        // which trimIndent left without a trailing newline.
        return StringsKt.trimIndent(
                "\nloglevel = \"trace\"\n" +
                        "vpn_mode = \"general\"\n" +
                        "killswitch_enabled = false\n" +
                        "exclusions = []\n\n" +
                        "[endpoint]\n" +
                        "name = \"Acme Tunnel\"\n" +
                        "hostname = \"" + escapeToml(tlsIpFix) + "\"\n" +
                        "addresses = [\"" + escapeToml(hostname) + ":" + port + "\"]\n" +
                        "username = \"" + escapeToml(username) + "\"\n" +
                        "password = \"" + escapeToml(password) + "\"\n" +
                        "skip_verification = false\n" +
                        "upstream_protocol = \"http2\"\n" +
                        "upstream_fallback_protocol = \"http3\"\n" +
                        "client_random = \"160200085c112870/9622006c5f112b73\"\n" +
                        "dns_upstreams = [\"1.1.1.1:53\", \"8.8.8.8:53\"]\n\n" +
                        "[listener]\n\n" +
                        "[listener.tun]\n" +
                        "included_routes = [\n" +
                        "    \"0.0.0.0/1\",\n" +
                        "    \"128.0.0.0/1\",\n" +
                        "]\n" +
                        excludedRoutes +
                        "\nmtu_size = 1280\n");
    }

    public static String escapeToml(String value) {
        // Backslashes are doubled first so that the backslashes added for quotes and newlines are
        // not doubled again; a"b becomes a\"b.
        return value.replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r");
    }
}

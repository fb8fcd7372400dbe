/*
 * Static helper that reports whether a VPN is active by scanning the device's network interfaces.
 */
package unnamed;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 网络状态
 */
public final class NetworkUtils2 {

    private NetworkUtils2() {
    }

    /**
     * 是否有 VPN 网卡（tun/ppp）在用
     */
    public static boolean isVpnActive() {
        // Any failure while listing or querying the interfaces, such as a SocketException, is
        // swallowed and reported as no VPN.
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // An interface counts only when it is up and its name starts with tun or ppp, so a
                // tun0 that is down is ignored.
                if (ni.isUp() && (ni.getName().startsWith("tun") || ni.getName().startsWith("ppp"))) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }
}

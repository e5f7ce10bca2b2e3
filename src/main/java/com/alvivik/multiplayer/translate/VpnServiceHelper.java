/*
 * Runs an Android VPN that captures one selected game's traffic and relays it through Translate.
 * onStartCommand derives a 172.16.x.y tunnel address from the runtimeId extra and looks up the
 * local Wi-Fi gateway. It then tears down any earlier tunnel, builds a new interface that only the
 * game's package uses, and hands it to a TunnelRunnable on a single-thread executor. That runnable
 * alternates between sending packets read from the tunnel through Translate.sendGamePacket and
 * writing packets queued in Translate's argRecvGameData back into the tunnel. Start and stop are
 * announced on the Messenger bus, and a BROADCAST_STOP_VPN message tears the tunnel down.
 */
package com.alvivik.multiplayer.translate;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.alvivik.common.messenger.Messenger;
import com.alvivik.common.utils.SupportGameManager;
import com.alvivik.multiplayer.translate.entity.ArgRecvGameData;
import com.alvivik.multiplayer.translate.tcpip.CommonMethods;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VpnServiceHelper extends VpnService {
    /**
     * START is sent only after a tunnel is set up, STOP on every stopVpn call, and STOP_VPN is
     * received here rather than sent.
     */
    public final static String BROADCAST_VPN_STATE_START = "com.vpn.status.start";   //开始
    public final static String BROADCAST_VPN_STATE_STOP = "com.vpn.status.stop";   //停止
    public final static String BROADCAST_STOP_VPN = "com.vpn.stop";   //停止

    private ParcelFileDescriptor mInterface;
    private static final String TAG = "VpnServiceHelper";
    public final static  int MTU_SIZE = 1300;
    private static final String VPN_ROUTE_GAME = "172.16.0.0";
    /**
     * Routed as a /32 so limited broadcasts enter the tunnel, and used by readFromTunnel as the
     * target for packets bound to the local subnet.
     */
    private static final String VPN_ROUTE_BROADCAST = "255.255.255.255";

    private ParcelFileDescriptor vpnInterface = null;
    /**
     * Replaced in onStartCommand by an address derived from runtimeId before any tunnel is built.
     */
    private String vpnAddress = "172.16.0.1";
    /**
     * Stays empty unless getMyLocalGateWay finds an IPv4 address on a network that is neither VPN
     * nor cellular.
     */
    private String wifiGW = "";
    private TunnelRunnable vpnRunnable;
    private ExecutorService executorService;

    /**
     * Each qualifying network overwrites wifiGW, so the last one in the list wins; below Lollipop,
     * or when none qualifies, wifiGW keeps its earlier value.
     */
    private void getMyLocalGateWay(Context context) {
        Vector<String> result = new Vector<String>();
        ConnectivityManager mConnectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            for (Network network : mConnectivity.getAllNetworks()) {// 获取所有网络
                mConnectivity.getNetworkInfo(network);
                LinkProperties linkProperties = mConnectivity.getLinkProperties(network);
                NetworkCapabilities networkCapabilities = mConnectivity.getNetworkCapabilities(network);
                // Leaves out networks gone since the list was taken, this tunnel itself and mobile
                // data, so only local links such as Wi-Fi give the gateway.
                if (networkCapabilities == null || linkProperties == null || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    continue;
                }
                // only the first IPv4 address of each network is used
                for (LinkAddress linkaddr : linkProperties.getLinkAddresses()) {
                    if (linkaddr.getAddress() instanceof Inet4Address) {
                        String gw = linkaddr.getAddress().getHostAddress();
                        // Keeps only the part before a slash, so a prefix suffix cannot reach
                        // getGateWayFromIp.
                        if (gw.contains("/")) {
                            String[] msk = gw.split("/");
                            gw = msk[0];
                        }

                        // The result becomes a /24 route in setupVPN and the reference for
                        // TunnelRunnable.isSameSubnet.
                        wifiGW = CommonMethods.getGateWayFromIp(gw);
                        break;
                    }
                }
            }
        }
    }


    /**
     * 基础无线设置并连接
     */

    private boolean setupVPN(int gameId) {
        // Returns false when any builder step throws, for example when addAllowedApplication
        // rejects a package name that is not installed.
        boolean succ = false;
        try {
            VpnService.Builder builder = new Builder();

            builder.setMtu(MTU_SIZE);
            builder.addAddress(vpnAddress, 32);
            builder.addRoute(VPN_ROUTE_BROADCAST, 32);
            builder.addRoute(VPN_ROUTE_GAME, 16);
            // With the default route, every destination of the allowed app goes into the tunnel,
            // not just the game block.
            builder.addRoute("0.0.0.0", 0);

            if (!wifiGW.isEmpty()) {
                // Also routes the /24 around the Wi-Fi gateway through the tunnel, so the game's
                // LAN traffic is captured.
                builder.addRoute(wifiGW, 24);
            }

            // Only the selected game's package is sent through this tunnel; other apps keep their
            // normal routing.
            builder.addAllowedApplication(SupportGameManager.getInstance().getSelectGamePacketName(getBaseContext(), gameId));
            vpnInterface = builder.setSession(getString(R.string.app_name)).establish();


            succ = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return succ;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // VpnService's base onRevoke stops the service, which in turn runs onDestroy.
        Messenger.getDefault().register(BROADCAST_STOP_VPN, () -> {
            onRevoke();
            stopVpn();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopVpn();
        Messenger.getDefault().unregister(BROADCAST_STOP_VPN);
    }

    /**
     * Runs before each start, and can run twice, from the stop message and then onDestroy. A run
     * that finds null fields only broadcasts STOP.
     */
    private void stopVpn() {
        if (vpnRunnable != null) {
            // stop only sets a flag, and shutdown does not interrupt the task, so the worker
            // leaves on its own at the next check of that flag.
            vpnRunnable.stop();
            executorService.shutdown();
        }

        if (vpnInterface != null) {
            try {
                vpnInterface.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        vpnInterface = null;
        vpnRunnable = null;
        executorService = null;

        Messenger.getDefault().sendNoMsg(BROADCAST_VPN_STATE_STOP);
    }

    /**
     * 开始服务
     *
     * @param intent
     * @param flags
     * @param startId
     */


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing runtimeId defaults to 0, which gives the tunnel address 172.16.0.0.
        int runtimeId = intent.getIntExtra("runtimeId", 0);
        int gameId = intent.getIntExtra("gameId", 0);
        try {
            getMyLocalGateWay(VpnServiceHelper.this);
            // A literal IPv4 string is parsed directly and needs no DNS lookup.
            InetAddress inetAddress = InetAddress.getByName(VPN_ROUTE_GAME); //根据域名获取地址对象
            byte[] addrByte = inetAddress.getAddress();
            addrByte[2] = (byte) ((runtimeId >> 8) & 0xFF);
            addrByte[3] = (byte) ((runtimeId >> 0) & 0xFF);

            InetAddress myInetAddress = InetAddress.getByAddress(addrByte);
            vpnAddress = myInetAddress.getHostAddress();

            // A start while a tunnel runs (the login after a reconnect) replaces that tunnel.
            stopVpn();
            boolean succ = setupVPN(gameId);
            // If setup fails, the earlier tunnel stays torn down and only STOP has been broadcast.
            if (succ) {
                vpnRunnable = new TunnelRunnable(vpnAddress, wifiGW, gameId, vpnInterface);
                // One thread is enough because TunnelRunnable occupies it in a single loop until
                // it is stopped.
                executorService = Executors.newFixedThreadPool(1);
                executorService.submit(vpnRunnable);

                Messenger.getDefault().sendNoMsg(BROADCAST_VPN_STATE_START);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The system will not recreate the service after killing it, so a new start intent is
        // needed to bring the tunnel back.
        return START_NOT_STICKY;
    }

    // VPN 收发数据主函数。
    private static class TunnelRunnable implements Runnable {
        private static final String TAG = TunnelRunnable.class.getSimpleName();

        /**
         * Closed by stopVpn, not here; the runnable only reads and writes through it.
         */
        ParcelFileDescriptor tunnelFd;
        String vpnAddress;
        String gateway;
        int gameId = 0;
        /**
         * volatile because stop() is called from the service thread while run loops on the
         * executor thread.
         */
        private volatile boolean stopped = false;

        public TunnelRunnable(String vpnAddress, String wifiGW, int gameId, ParcelFileDescriptor tunnelFileDescription) {
            this.tunnelFd = tunnelFileDescription;
            this.vpnAddress = vpnAddress;
            this.gateway = wifiGW;
            this.gameId = gameId;
        }

        private boolean isSameSubnet(String dest) {
            String[] gwData = gateway.split("\\.");
            String[] destData = dest.split("\\.");
            return gwData[0].equals(destData[0]) && gwData[1].equals(destData[1]) && gwData[2].equals(destData[2]);
        }

        public void stop() {
            stopped = true;
        }

        /**
         * Opened in run before readFromTunnel or writeToTunnel touches them.
         */
        FileChannel inChannel;
        FileChannel outChannel;

        public void sendPacket(String dest, byte[] buf) {
            Translate.sendGamePacket(dest, buf);
        }

        /**
         * Drains the shared queue, rewriting each packet's destination to this tunnel's address
         * before writing it; a packet that fails is logged and dropped.
         */
        public void writeToTunnel() {
            // 游戏消息给广播处理需要设置成自己的网络地址
            while (!Translate.Instance().argRecvGameData.isEmpty()) {
                ArgRecvGameData argRecvGameData = Translate.Instance().argRecvGameData.poll();
                try {
                    CommonMethods.updataDestAddress(argRecvGameData.gameData, InetAddress.getByName(vpnAddress));
                    ByteBuffer buffer = ByteBuffer.wrap(argRecvGameData.gameData);
                    outChannel.write(buffer);
                } catch (Exception e) {
                    Log.e("reciveDataFromRemote", e.getMessage());
                }
            }
        }

        /**
         * Reads packets until a read returns zero or less or throws, and then returns so that run
         * can write inbound data.
         */
        public void readFromTunnel() {
            ByteBuffer buffer = null;
            while (true) {
                // A pooled buffer is taken on the first pass and cleared for reuse on later
                // passes.
                if (buffer != null) {
                    buffer.clear();
                } else {
                    buffer = ByteBufferPool.acquire();
                }
                try {
                    int buffLen = inChannel.read(buffer);
                    if (buffLen > 0) {
                    } else {
                        break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                }

                // The first flip exposes the bytes just read for copying, and the second rewinds
                // to position 0 so Packet parses those same bytes.
                buffer.flip();
                byte[] buffArray = new byte[buffer.remaining()];
                buffer.get(buffArray);
                buffer.flip();
                Packet packet = null;
                try {
                    packet = new Packet(buffer, false);
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                }

                String destAddress = null;
                if (packet.ip4Header.destinationAddress != null) {
                    destAddress = packet.ip4Header.destinationAddress.getHostAddress();
                }
                if (packet.ip4Header.sourceAddress != null) {
                    String sourceAddress = packet.ip4Header.sourceAddress.getHostAddress();
                }
                if (isSameSubnet(destAddress)) {
                    sendPacket(VPN_ROUTE_BROADCAST, buffArray);
                } else {
                    sendPacket(destAddress, buffArray);
                }
            }
        }

        @Override
        public void run() {
            // Both channels share the tunnel descriptor: reads return packets the game sent, and
            // writes deliver packets to the game.
            FileInputStream in = new FileInputStream(tunnelFd.getFileDescriptor());
            inChannel = in.getChannel();
            FileOutputStream out = new FileOutputStream(tunnelFd.getFileDescriptor());
            outChannel = out.getChannel();
            // The stop flag is checked only between passes, with a 10 ms pause after each read and
            // write pair.
            while (!stopped) {
                readFromTunnel();
                writeToTunnel();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Drops only this reference; stopVpn closes the descriptor through vpnInterface.
            tunnelFd = null;
        }
    }
}

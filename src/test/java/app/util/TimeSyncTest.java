package app.util;

import static org.junit.Assert.assertEquals;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeSyncTest {
    private static final long SKEW = 3_600_000L;

    @Test
    public void takesTheOffsetFromTheLoopbackResponder() throws Exception {
        TimeSync.ntpHost = "localhost";
        try (DatagramSocket server = new DatagramSocket(new InetSocketAddress(InetAddress.getByName(TimeSync.ntpHost), 123))) {
            Thread responder = new Thread(() -> {
                while (!server.isClosed()) try {
                    // SNTP server answer: mode 4, stratum 1, the client's stamp as originate, our clock ahead by SKEW
                    byte[] buf = new byte[48];
                    DatagramPacket packet = new DatagramPacket(buf, buf.length);
                    server.receive(packet);
                    byte[] answer = new byte[48];
                    answer[0] = 0x24;
                    answer[1] = 1;
                    System.arraycopy(buf, 40, answer, 24, 8);
                    NtpClient stamps = new NtpClient();
                    stamps.writeTimestamp(answer, 32, System.currentTimeMillis() + SKEW);
                    stamps.writeTimestamp(answer, 40, System.currentTimeMillis() + SKEW);
                    server.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                } catch (Exception ignored) {
                }
            });
            responder.setDaemon(true);
            responder.start();
            // a sync another test started before the responder was up may still be waiting: ask again until one lands
            for (int i = 0; i < 300 && !TimeSync.getInstance().synced; i++) {
                TimeSync.getInstance().sync();
                Thread.sleep(50);
            }
            assertEquals(SKEW, TimeSync.getInstance().client.getOffset(), 1000);
            assertEquals(System.currentTimeMillis() + SKEW, TimeSync.getInstance().getCurrentDate().getTime(), 2000);
        }
    }
}

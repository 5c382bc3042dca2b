package app.util;

import android.os.SystemClock;

import app.strings.StringDecoder;
import app.strings.StringUnmasker;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

public class NtpClient {

  public long offset;
  public long correctedTime;
  public long elapsedRealtime;

  public static void validatePacket(byte leap, byte mode, int stratum, long txTime)
      throws NtpException {
    if (leap == 3) {
      throw new NtpException(
          StringUnmasker.unmask(new byte[] {}, 66));
    }
    if (mode != 4 && mode != 5) {
      throw new NtpException(
          StringDecoder.decode(new byte[] {}, 83)
              + mode);
    }
    if (stratum == 0 || stratum > 15) {
      throw new NtpException(
          StringUnmasker.unmask(new byte[] {}, 204)
              + stratum);
    }
    if (txTime == 0) {
      throw new NtpException(
          StringDecoder.decode(new byte[] {}, 138));
    }
  }

  /** Writes system time (milliseconds since January 1, 1970) as an NTP time stamp at the given offset in the specified byte array. */
  public final void writeTimestamp(byte[] buf, int offset, long time) {
    if (time == 0) {
      Arrays.fill(buf, offset, offset + 8, (byte) 0x00);
    } else {
      long seconds = time / 1000L;
      long milliseconds = time - seconds * 1000L;
      seconds += 0x83AA7E80L; // seconds from 1900 to 1970
      // write seconds in big endian format
      buf[offset++] = (byte) (seconds >> 24);
      buf[offset++] = (byte) (seconds >> 16);
      buf[offset++] = (byte) (seconds >> 8);
      buf[offset++] = (byte) (seconds >> 0);
      long fraction = milliseconds * 0x100000000L / 1000L;
      // write fraction in big endian format
      buf[offset++] = (byte) (fraction >> 24);
      buf[offset++] = (byte) (fraction >> 16);
      buf[offset++] = (byte) (fraction >> 8);
      // low order bits should be random data
      buf[offset++] = (byte) (Math.random() * 255.0);
    }
  }

  public long getElapsedRealtime() {
    return this.elapsedRealtime;
  }

  /**
   * Sends an NTP request to the given host and stores the results computed from the NTP transaction.
   *
   * @return true if transaction was successful.
   */
  public boolean requestTime(String host, int timeout) {
    InetAddress address;
    DatagramSocket socket = null;
    try {
      address = InetAddress.getByName(host);
      socket = new DatagramSocket();
      socket.setSoTimeout(timeout);
      byte[] buffer = new byte[48];
      DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, 123);
      // set mode = 3 (client) and version = 3
      // mode is in low 3 bits of first byte
      // version is in bits 3-5 of first byte
      buffer[0] = 0x1B;
      // get current time and write it to the request packet
      long requestTime = System.currentTimeMillis();
      long requestTicks = SystemClock.elapsedRealtime();
      writeTimestamp(buffer, 40, requestTime);
      socket.send(request);
      // read the response
      DatagramPacket response = new DatagramPacket(buffer, buffer.length);
      socket.receive(response);
      long responseTicks = SystemClock.elapsedRealtime();
      long responseTime = requestTime + (responseTicks - requestTicks);
      // extract the results
      byte leap = (byte) ((buffer[0] >> 6) & 0x3);
      byte mode = (byte) (buffer[0] & 0x7);
      int stratum = (int) buffer[1] & 0xff;
      long originateTime = readTimestamp(buffer, 24);
      long receiveTime = readTimestamp(buffer, 32);
      long transmitTime = readTimestamp(buffer, 40);
      validatePacket(leap, mode, stratum, transmitTime);
      long roundTripTime = responseTicks - requestTicks - (transmitTime - receiveTime);
      // receiveTime = originateTime + transit + skew
      // responseTime = transmitTime + transit - skew
      // clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime))/2
      // = ((originateTime + transit + skew - originateTime) +
      //      (transmitTime - (transmitTime + transit - skew)))/2
      // = ((transit + skew) + (transmitTime - transmitTime - transit + skew))/2
      // = ((transit + skew) + (skew - transit))/2
      // = (transit + skew + skew - transit)/2
      // = (2 * skew)/2 = skew
      long clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;
      LogUtils.logInfo(
          TimeSync.TAG,
          StringDecoder.decode(new byte[] {}, 123)
              + address.toString()
              + StringDecoder.decode(new byte[] {}, 57)
              + roundTripTime);
      LogUtils.logInfo(
          TimeSync.TAG,
          StringUnmasker.unmask(new byte[] {}, 25)
              + roundTripTime
              + StringUnmasker.unmask(new byte[] {}, 36)
              + StringUnmasker.unmask(new byte[] {}, 193)
              + clockOffset
              + StringUnmasker.unmask(new byte[] {}, 50));
      // save our results - use the times on this side of the network latency
      // (response rather than request time)
      offset = clockOffset;
      correctedTime = responseTime + offset;
      elapsedRealtime = responseTicks;
      return true;
    } catch (Exception ex) {
      LogUtils.logInfo(
          TimeSync.TAG,
          StringDecoder.decode(new byte[] {}, 158)
              + host
              + StringUnmasker.unmask(new byte[] {}, 219)
              + ex.getMessage());
      return false;
    } finally {
      if (socket != null) {
        socket.close();
      }
    }
  }

  /** Reads an unsigned 32 bit big endian number from the given offset in the buffer. */
  public final long readUnsignedInt(byte[] buffer, int offset) {
    byte b1 = buffer[offset];
    byte b2 = buffer[offset + 1];
    byte b3 = buffer[offset + 2];
    byte b4 = buffer[offset + 3];
    // convert signed bytes to unsigned values
    long i1 = ((b1 & 0x80) == 0x80 ? (b1 & 0x7F) + 0x80 : b1);
    long i2 = ((b2 & 0x80) == 0x80 ? (b2 & 0x7F) + 0x80 : b2);
    long i3 = ((b3 & 0x80) == 0x80 ? (b3 & 0x7F) + 0x80 : b3);
    long i4 = ((b4 & 0x80) == 0x80 ? (b4 & 0x7F) + 0x80 : b4);
    return ((i1 << 24) + (i2 << 16) + (i3 << 8) + i4);
  }

  /**
   * Reads the NTP time stamp at the given offset in the buffer and returns it as a system time
   * (milliseconds since January 1, 1970).
   */
  public final long readTimestamp(byte[] buffer, int offset) {
    long seconds = readUnsignedInt(buffer, offset);
    long fraction = readUnsignedInt(buffer, offset + 4);
    if (seconds == 0 && fraction == 0) {
      return 0;
    }
    return ((seconds - 0x83AA7E80L) * 1000) + ((fraction * 1000L) / 0x100000000L);
  }

  /**
   * Returns the time computed from the NTP transaction.
   *
   * @return time value computed from NTP server response.
   */
  public long getCorrectedTime() {
    return correctedTime;
  }

  /**
   * Returns the clock offset computed from the NTP transaction.
   *
   * @return offset value computed from NTP server response.
   */
  public long getOffset() {
    return offset;
  }

  public static class NtpException extends Exception {
    public NtpException(String message) {
      super(message);
    }
  }
}

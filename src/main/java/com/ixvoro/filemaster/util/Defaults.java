package com.ixvoro.filemaster.util;

/**
 * Where the file server listens. The system properties filemaster.ftp.port and
 * filemaster.ftp.address override the defaults (port 2211, every interface).
 */
public class Defaults {
    public static final int PORT = 2211;

    public static int getPort() {
        return Integer.getInteger("filemaster.ftp.port", PORT);
    }

    public static String getServerAddress() {
        return System.getProperty("filemaster.ftp.address");
    }
}

/*
 * Wraps an SSLSocketFactory taken from a freshly initialised SSLContext and filters every socket
 * it creates so that, of the protocols the socket supports, only TLSv1.2 and TLSv1.3 stay enabled.
 * Each overridden method and enableTLSOnSocket pass an integer code and their arguments to handle.
 * handle picks a branch from the code's remainder against a divisor that it computes on each call.
 * Socket-creating branches call the wrapped factory and then run the result back through
 * enableTLSOnSocket, so handle re-enters itself once per socket. Anything thrown inside handle,
 * checked or not, leaves it unchanged.
 */
package com.ixdedor.bcsmartapp.network.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import app.ui.PcgRandom;
import app.ui.RandomSource2;
import app.ui.ReflectionUtil;

/**
 * 생성하는 소켓마다 지원되는 TLS 1.2 이상 프로토콜만 활성화하는 SSLSocketFactory
 * */
public class TLSSocketFactory extends SSLSocketFactory {

    /**
     * Assigned only by the constructor, but public, so outside code can swap it. Every branch
     * except the protocol filter calls through it, and a null here becomes a NullPointerException
     * from handle.
     */
    public SSLSocketFactory internalSSLSocketFactory;

    public TLSSocketFactory()
            throws KeyManagementException, NoSuchAlgorithmException {
        // The protocol name passed to getInstance is produced at runtime by
        // ReflectionUtil.transformText. A name that no provider knows makes the constructor throw
        // NoSuchAlgorithmException.
        SSLContext context = SSLContext.getInstance(ReflectionUtil.transformText("", (short) (PcgRandom.nextInt()^0xffffbfc8)));
        // Null key managers, trust managers and random source make the context use the installed
        // defaults.
        context.init(null, null, null);
        internalSSLSocketFactory = context.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return (String[]) handle(89306);
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return (String[]) handle(9);
    }

    //지원되는 TLS 1.2 이상 프로토콜만 활성화
    private Socket enableTLSOnSocket(Socket socket) {
        return (Socket) handle(332389, socket);
    }

    @Override
    public Socket createSocket(String host, int port)
            throws IOException, UnknownHostException {
        return (Socket) handle(416727, host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort)
            throws IOException, UnknownHostException {
        return (Socket) handle(332391, host, port, localAddress, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return (Socket) handle(133952, host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return (Socket) handle(79382, address, port, localAddress, localPort);
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return (Socket) handle(461380, s, host, port, autoClose);
    }

    /**
     * Arguments are read by position and cast, so the caller's order must match the branch. A
     * wrong count or type throws ArrayIndexOutOfBoundsException or ClassCastException, and a
     * remainder that matches no case returns null.
     */
    private Object handle(int i, Object... args) {
        try {
            // Java's % keeps the dividend's sign, so a negative code given through dispatch never
            // matches a case. A divisor of zero throws ArithmeticException.
            switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
                case 9:
                    return internalSSLSocketFactory.getSupportedCipherSuites();
                case 8:
                    return internalSSLSocketFactory.getDefaultCipherSuites();
                case 7: {
                    Socket socket = (Socket) args[0];
                    String host = (String) args[1];
                    int port = (Integer) args[2];
                    boolean autoClose = (Boolean) args[3];
                    // With autoClose true, closing the layered socket also closes the socket
                    // passed in.
                    return enableTLSOnSocket(internalSSLSocketFactory.createSocket(
                            socket, host, port, autoClose));
                }
                case 6: {
                    InetAddress host = (InetAddress) args[0];
                    int port = (Integer) args[1];
                    InetAddress localAddress = (InetAddress) args[2];
                    int localPort = (Integer) args[3];
                    return enableTLSOnSocket(internalSSLSocketFactory.createSocket(
                            host, port, localAddress, localPort));
                }
                case 5: {
                    InetAddress host = (InetAddress) args[0];
                    int port = (Integer) args[1];
                    return enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port));
                }
                case 4: {
                    String host = (String) args[0];
                    int port = (Integer) args[1];
                    InetAddress localAddress = (InetAddress) args[2];
                    int localPort = (Integer) args[3];
                    return enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port, localAddress, localPort));
                }
                case 3: {
                    String host = (String) args[0];
                    int port = (Integer) args[1];
                    return enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port));
                }
                case 2: {
                    Socket socket = (Socket) args[0];
                    if (socket != null && socket instanceof SSLSocket) {
                        SSLSocket sslSocket = (SSLSocket) socket;
                        // Copied into an ArrayList because the list from Arrays.asList has a fixed
                        // size, and retainAll would throw when it needs to remove entries.
                        List<String> protocols = new ArrayList<>(Arrays.asList(sslSocket.getSupportedProtocols()));
                        // Example: supported {TLSv1, TLSv1.1, TLSv1.2, TLSv1.3} leaves {TLSv1.2,
                        // TLSv1.3}. Without TLSv1.3 support only {TLSv1.2} remains, and with
                        // neither an empty array is set.
                        protocols.retainAll(Arrays.asList("TLSv1.2", "TLSv1.3"));
                        sslSocket.setEnabledProtocols(protocols.toArray(new String[0]));
                    }
                    return socket;
                }
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public Object dispatch(int operation, Object... args) {
        return handle(operation, args);
    }

    // 검사 예외를 선언 없이 그대로 다시 던진다
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so the original throwable escapes as is.
        // Declaring RuntimeException as the return type lets callers write throw rethrow(...) as a
        // terminating statement.
        throw (T) thrown;
    }
}

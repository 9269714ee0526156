package shell;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import stub.backend.BackendServer;

/**
 * The start command's entry point (tools/start.sh): brings up the backend stand-in, points the app at it through the
 * "backend.url" setting, then lets Robolectric stand in for Android and hands standard input to {@link ShellSession}.
 * Not a test: it only does the host's part.
 */
public final class AppShell {
    private AppShell() {
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        BackendServer server = BackendServer.start(port);
        System.setProperty("backend.url", server.baseUrl());
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.out.println("backend stand-in at " + server.baseUrl());
        Result result = JUnitCore.runClasses(ShellSession.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("shell stopped: " + failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}

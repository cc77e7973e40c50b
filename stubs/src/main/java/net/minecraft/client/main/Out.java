// Stand-in host's output: every thing the real game would show or play is printed as one tagged line.
package net.minecraft.client.main;

public final class Out {
    private Out() {
    }

    /** Prints "[tag] text" to the current System.out, so a test that swaps System.out sees it. */
    public static void line(String tag, String text) {
        System.out.println("[" + tag + "] " + text);
    }
}

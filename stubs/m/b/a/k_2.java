// Stand-in for the async-task library's queue priority (not served by any registry).
package m.b.a;

public enum k_2 {
    LOWEST, LOW, MEDIUM, HIGH, HIGHEST
}

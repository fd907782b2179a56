// Stand-in for the async-task library's thread priority (not served by any registry).
package m.b.a;

public enum m_2 {
    LOW, MEDIUM, HIGH, HIGHEST
}

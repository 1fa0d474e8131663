// Stand-in for Firebase's DependencyCycleException (obfuscated name the project calls).
package ua;

public class h_2 extends RuntimeException {
    public h_2(String message, int kind) { super(message); }
}

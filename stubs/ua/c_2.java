// Stand-in for Firebase's ComponentFactory (obfuscated name the project calls): makes a component's instance.
package ua;

public interface c_2<T> {
}

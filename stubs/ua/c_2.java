// Stand-in for Firebase's ComponentFactory (obfuscated name the project calls): makes a component's instance.
package ua;

public interface c_2<T> {
    /** ComponentFactory.create(ComponentContainer) */
    T d(androidx.constraintlayout.motion.widget.k0_2 container);
}

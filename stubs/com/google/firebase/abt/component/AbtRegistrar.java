// Stand-in for Firebase A/B Testing (not served by Maven Central): the registrar's component factory as the project calls it.
// Experiments are a service that is not rebuilt: the component is a plain object.
package com.google.firebase.abt.component;

public class AbtRegistrar {
    public static Object a(Object container) { return new Object(); }
}

// Stand-in for a class named only by com.sysadex.AdClassRegistry's keep-list; it is absent from the tree.
package com.delta;

public class DeltaComponent {
}

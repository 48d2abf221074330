// Stand-in for SuperSLiM's com.tonicartos.superslim.SectionLayoutManager (the library is not
// served): only the type is used.
package com.tonicartos.superslim;

public abstract class SectionLayoutManager {
}

// Stand-in for Forge's IModFile: the mod's file (its classpath root here).
package net.minecraftforge.forgespi.locating;

import java.nio.file.Path;

public interface IModFile {
    Path findResource(String... pathName);
}

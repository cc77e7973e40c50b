// Stand-in for Forge's Dist: which physical side the code runs on (the stand-in is always CLIENT).
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }

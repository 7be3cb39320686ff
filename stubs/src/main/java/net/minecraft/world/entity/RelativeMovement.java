// Stand-in for Minecraft's RelativeMovement: which parts of a teleport are relative (none here).
package net.minecraft.world.entity;

public enum RelativeMovement {
}

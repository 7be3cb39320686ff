// Stand-in for Minecraft's Item: a kind of item, how many stack and how much wear it takes.
package net.minecraft.world.item;

public class Item {
    public final String name;
    public final int maxStackSize;
    public final int maxDamage;

    public Item(String name, int maxStackSize, int maxDamage) {
        this.name = name;
        this.maxStackSize = maxStackSize;
        this.maxDamage = maxDamage;
    }
}

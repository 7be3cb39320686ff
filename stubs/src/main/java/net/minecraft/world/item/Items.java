// Stand-in for Minecraft's Items: the items the mod hands out.
package net.minecraft.world.item;

public class Items {
    public static final Item f_42436_ = new Item("golden_apple", 64, 0);
    public static final Item f_42575_ = new Item("melon_slice", 64, 0);
    public static final Item f_42415_ = new Item("diamond", 64, 0);
    public static final Item f_42404_ = new Item("wheat_seeds", 64, 0);
}

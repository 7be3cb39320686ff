// Stand-in for Minecraft's Inventory: the 36 main slots; slot 0 is the one in hand.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

/**
 * The size is 36, where the game's counts 41 with armour and offhand; stacks merge by item alone,
 * ignoring tags.
 */
public class Inventory {
    private final ItemStack[] slots = new ItemStack[36];

    public Inventory() {
        Arrays.fill(slots, ItemStack.EMPTY);
    }

    public int m_6643_() {
        return slots.length;
    }

    public ItemStack m_8020_(int slot) {
        return slots[slot];
    }

    public void m_6836_(int slot, ItemStack stack) {
        slots[slot] = stack;
    }

    /** Fills stacks of the same item first, then empty slots; returns whether all of it fitted. */
    public boolean add(ItemStack stack) {
        for (ItemStack slot : slots) {
            if (!slot.m_41619_() && slot.item == stack.item && !slot.m_41763_()) {
                int moved = Math.min(stack.count, slot.item.maxStackSize - slot.count);
                slot.count += moved;
                stack.count -= moved;
            }
        }
        for (int i = 0; i < slots.length && !stack.m_41619_(); i++) {
            if (slots[i].m_41619_()) {
                slots[i] = new ItemStack(stack.item, Math.min(stack.count, stack.item.maxStackSize));
                stack.count -= slots[i].count;
            }
        }
        return stack.m_41619_();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < slots.length; i++) if (!slots[i].m_41619_()) sb.append(" ").append(i).append(":").append(slots[i]);
        return sb.length() == 0 ? " empty" : sb.toString();
    }
}

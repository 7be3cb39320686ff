// Stand-in for Minecraft's ItemStack: a count of one item, and its wear when it can wear out.
package net.minecraft.world.item;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    public final Item item;
    public int count;
    private int damage;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    public boolean m_41763_() {
        return item != null && item.maxDamage > 0;
    }

    public int m_41773_() {
        return damage;
    }

    public void m_41721_(int damage) {
        this.damage = Math.max(0, damage);
    }

    /**
     * EMPTY's item is null here, so printing it throws; the game's prints 0 air.
     */
    @Override
    public String toString() {
        return item.name + " x" + count + (m_41763_() ? " (damage " + damage + "/" + item.maxDamage + ")" : "");
    }
}

// Stand-in for Minecraft's FoodData: the hunger bar (0..20) and saturation.
package net.minecraft.world.food;

/**
 * Nothing here ever lowers hunger or saturation.
 */
public class FoodData {
    private int foodLevel = 20;
    private float saturation = 5.0F;

    public void m_38707_(int food, float saturationModifier) {
        foodLevel = Math.min(foodLevel + food, 20);
        saturation = Math.min(saturation + food * saturationModifier * 2.0F, foodLevel);
    }

    @Override
    public String toString() {
        return foodLevel + ", saturation " + saturation;
    }
}

// Stand-in for Forge's IKeyConflictContext: where a key binding is in force.
package net.minecraftforge.client.settings;

public interface IKeyConflictContext {
}

package net.fabricmc.fabric.api.networking.v1;

/** Stand-in of Fabric API's PacketSender (the mod sends through ServerPlayNetworking instead). */
public interface PacketSender {
}

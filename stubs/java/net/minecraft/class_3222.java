package net.minecraft;

/** Stand-in of Minecraft's ServerPlayerEntity: a player on the server, with the client player it is connected to. */
public class class_3222 extends class_1657 {
    public final class_3225 field_13974 = new class_3225();
    public class_746 localClient;

    public class_3222(class_3218 world, String name) {
        super(world, name);
    }

    public class_3218 method_51469() {
        return (class_3218) method_73183();
    }

    /** Sends the abilities to the player's own client. */
    @Override
    public void method_7355() {
        if (localClient != null) {
            localClient.method_31549().copyFrom(method_31549());
        }
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        return super.method_64397(world, source, amount);
    }
}

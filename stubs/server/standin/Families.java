package standin;

/** The endpoint families of the stand-in server, one file each; each registers its services here. */
final class Families {
    static void registerAll(StandInServer server) {
        Vehicles.register(server);
        LoginFamily.register(server);
        HomeFamily.register(server);
        Credit.register(server);
        Payments.register(server);
        OldTms.register(server);
    }
}

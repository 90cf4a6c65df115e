package standin;

/** The endpoint families of the stand-in server, one file each; each registers its services here. */
final class Families {
    static void registerAll(StandInServer server) {
        PersonalFamily.register(server);
    }
}

package standin;

/** The endpoint families of the stand-in server, one file each; each registers its services here. */
final class Families {
    static void registerAll(StandInServer server) {
        Bills.register(server);
        Charges.register(server);
        Vehicles.register(server);
        LoginFamily.register(server);
        HomeFamily.register(server);
        Payments.register(server);
        // after the payments family: the credit family confirms installment payments through it
        Credit.register(server);
        OtherServices.register(server);
        Psms.register(server);
        Bcts.register(server);
        DigitalProfile.register(server);
        PersonalFamily.register(server);
        OldTms.register(server);
    }
}

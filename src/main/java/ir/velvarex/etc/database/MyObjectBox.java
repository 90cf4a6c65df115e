/*
 * Wires ten entities into an ObjectBox store: builder() turns getModel() into a store builder and
 * registers the matching EntityInfo instance for each entity. getModel() first records the highest
 * entity, index and relation ids, then calls one buildEntity method per entity. Each of those
 * methods opens an entity, lists its properties with their ids and uids, and closes it before the
 * next one starts. The ids here must agree with the *_ classes, such as MessageData_, whose entity
 * id 3 and property ids 1 to 6 repeat those in buildEntityMessageData.
 */
package ir.velvarex.etc.database;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * Returns the builder unbuilt, so further options can still be set on it before a store is
     * created from it.
     */
    public static BoxStoreBuilder builder() {
        // The model bytes are produced afresh on every call, because getModel() starts a new
        // ModelBuilder each time.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Every entity named in getModel() is registered here as well. An entity added to one list
        // but not the other leaves the model and the registered EntityInfo objects out of step.
        builder.entity(BillData_.__INSTANCE);
        builder.entity(DesiredAmount_.__INSTANCE);
        builder.entity(MessageData_.__INSTANCE);
        builder.entity(MessageData2_.__INSTANCE);
        builder.entity(PreviousInternetCharge_.__INSTANCE);
        builder.entity(PreviousPhoneCharge_.__INSTANCE);
        builder.entity(Profile_.__INSTANCE);
        builder.entity(QuickAccess_.__INSTANCE);
        builder.entity(ReminderDB_.__INSTANCE);
        builder.entity(Vehicle_.__INSTANCE);
        return builder;
    }

    public static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();

        // Entity ids run from 1 to 10 and the highest belongs to ReminderDB, so this pair repeats
        // ReminderDB's id 10 and its uid.
        modelBuilder.lastEntityId(10, 957759765744529440L);
        // No entity below declares an index or a relation, so both of these last ids stay at 0.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        // Entities are added in alphabetical order of name rather than by entity id.
        buildEntityBillData(modelBuilder);
        buildEntityDesiredAmount(modelBuilder);
        buildEntityMessageData(modelBuilder);
        buildEntityMessageData2(modelBuilder);
        buildEntityPreviousInternetCharge(modelBuilder);
        buildEntityPreviousPhoneCharge(modelBuilder);
        buildEntityProfile(modelBuilder);
        buildEntityQuickAccess(modelBuilder);
        buildEntityReminderDB(modelBuilder);
        buildEntityVehicle(modelBuilder);
        // Serialises everything recorded above into the byte array that BoxStoreBuilder takes.
        return modelBuilder.build();
    }

    public static void buildEntityBillData(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BillData");
        // Each entity gets an id and a uid. lastPropertyId repeats the id and uid of the final
        // property, here billContent with id 4.
        entityBuilder.id(1, 6144369247533616865L).lastPropertyId(4, 1583863510159785380L);
        // The second argument of property() is a type code. Every entity's id property uses 6, is
        // property 1, and is the only property given flags(1).
        entityBuilder.property("id", 6).id(1, 4982045275263885014L)
                .flags(1);
        entityBuilder.property("billTypeId", 5).id(2, 3312730108137945663L);
        entityBuilder.property("billTitle", 9).id(3, 2696376469156082729L);
        entityBuilder.property("billContent", 9).id(4, 1583863510159785380L);
        // Closes this entity, so the next modelBuilder.entity call starts a new one.
        entityBuilder.entityDone();
    }

    public static void buildEntityDesiredAmount(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DesiredAmount");
        entityBuilder.id(2, 7153590707918864850L).lastPropertyId(2, 1067755114930470562L);
        entityBuilder.property("id", 6).id(1, 7629892259893689866L)
                .flags(1);
        // amount shares type code 6 with id, but without flags it is an ordinary property.
        entityBuilder.property("amount", 6).id(2, 1067755114930470562L);
        entityBuilder.entityDone();
    }

    public static void buildEntityMessageData(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MessageData");
        // Entity id 3 and property ids 1 to 6 are the same ones MessageData_ hands to its Property
        // constants, so renumbering one side needs the other changed too.
        entityBuilder.id(3, 3302718861274436694L).lastPropertyId(6, 4623652255683663596L);
        entityBuilder.property("id", 6).id(1, 317184574021882740L)
                .flags(1);
        entityBuilder.property("title", 9).id(2, 8315914747350955001L);
        entityBuilder.property("message", 9).id(3, 5373618689904059267L);
        entityBuilder.property("date", 9).id(4, 3465615317745543614L);
        entityBuilder.property("time", 9).id(5, 3159940608877915159L);
        entityBuilder.property("link", 9).id(6, 4623652255683663596L);
        entityBuilder.entityDone();
    }

    public static void buildEntityMessageData2(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MessageData2");
        // lastPropertyId names isFirst, id 13, the highest property id in this entity.
        entityBuilder.id(4, 8900306082494219430L).lastPropertyId(13, 4180240942200800980L);
        entityBuilder.property("id", 6).id(1, 5710126850655934421L)
                .flags(1);
        entityBuilder.property("title", 9).id(2, 9130354347541298746L);
        entityBuilder.property("message", 9).id(3, 5022216859292620033L);
        entityBuilder.property("date", 9).id(4, 1357215637220894382L);
        entityBuilder.property("time", 9).id(5, 4607035447693784318L);
        // type is the only property other than an id that is given flags, here flags(2).
        entityBuilder.property("type", 5).id(6, 3230542738343102587L)
                .flags(2);
        entityBuilder.property("imageUrl", 9).id(7, 7774135767761002962L);
        entityBuilder.property("internalLink", 9).id(8, 1077169878194477742L);
        entityBuilder.property("externalLink", 9).id(9, 1617379649447045826L);
        entityBuilder.property("goTo", 9).id(10, 5075025608886764127L);
        entityBuilder.property("audiencesKey", 9).id(11, 5509530279405704250L);
        entityBuilder.property("json", 9).id(12, 4427274058212694225L);
        // isFirst is the only property in the model with type code 1.
        entityBuilder.property("isFirst", 1).id(13, 4180240942200800980L);
        entityBuilder.entityDone();
    }

    public static void buildEntityPreviousInternetCharge(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PreviousInternetCharge");
        // Thirteen properties with ids 1 to 13 and no gaps, so lastPropertyId is amountMinusTax's
        // 13.
        entityBuilder.id(5, 2398241304765658418L).lastPropertyId(13, 3916982473071692072L);
        entityBuilder.property("id", 6).id(1, 2344066461744241215L)
                .flags(1);
        entityBuilder.property("chargedPhoneNumber", 9).id(2, 8360382962626203957L);
        entityBuilder.property("operatorId", 5).id(3, 1829957102592674454L);
        entityBuilder.property("operatorInternetPackName", 9).id(4, 8403922094112368804L);
        entityBuilder.property("simType", 5).id(5, 8011114714837933919L);
        entityBuilder.property("simTypeInternetPackName", 9).id(6, 7901602426278315109L);
        entityBuilder.property("durationType", 5).id(7, 5734535807819180157L);
        entityBuilder.property("durationInternetPackName", 9).id(8, 6973201785410920122L);
        entityBuilder.property("productId", 5).id(9, 1354793606977747386L);
        entityBuilder.property("nameFa", 9).id(10, 6758617817065044732L);
        entityBuilder.property("durationHour", 5).id(11, 2667955885892680894L);
        entityBuilder.property("amount", 5).id(12, 1571976612483013776L);
        entityBuilder.property("amountMinusTax", 5).id(13, 3916982473071692072L);
        entityBuilder.entityDone();
    }

    public static void buildEntityPreviousPhoneCharge(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PreviousPhoneCharge");
        // lastPropertyId names amountMinusTax, id 10, the last of ten properties.
        entityBuilder.id(6, 9085951755884261760L).lastPropertyId(10, 6188234884545464225L);
        entityBuilder.property("id", 6).id(1, 4458380613862357850L)
                .flags(1);
        entityBuilder.property("chargedPhoneNumber", 9).id(2, 3272924894911799570L);
        entityBuilder.property("operatorPhoneChargeId", 5).id(3, 8994982018855938071L);
        entityBuilder.property("operatorPhoneChargeName", 9).id(4, 4986439984564581136L);
        entityBuilder.property("productTypePhoneChargeId", 5).id(5, 541312556209094823L);
        entityBuilder.property("productTypePhoneChargeName", 9).id(6, 7690664987791302150L);
        entityBuilder.property("productId", 5).id(7, 2898955859155980718L);
        entityBuilder.property("productCode", 5).id(8, 1605703797548236675L);
        entityBuilder.property("amount", 5).id(9, 3085559801843294097L);
        entityBuilder.property("amountMinusTax", 5).id(10, 6188234884545464225L);
        entityBuilder.entityDone();
    }

    public static void buildEntityProfile(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Profile");
        // Profile's lastPropertyId points at jalaliDay, id 9.
        entityBuilder.id(7, 62297995697650588L).lastPropertyId(9, 1363226841341728650L);
        entityBuilder.property("id", 6).id(1, 4881137423315579676L)
                .flags(1);
        entityBuilder.property("firstName", 9).id(2, 6620502011883060789L);
        entityBuilder.property("lastName", 9).id(3, 7153600687793685596L);
        entityBuilder.property("nationalCode", 9).id(4, 7225544307330566020L);
        entityBuilder.property("email", 9).id(5, 5238640511735808162L);
        entityBuilder.property("gender", 5).id(6, 3762516466974178246L);
        entityBuilder.property("jalaliYear", 5).id(7, 2370855264729603218L);
        entityBuilder.property("jalaliMonth", 5).id(8, 4039104231214376100L);
        entityBuilder.property("jalaliDay", 5).id(9, 1363226841341728650L);
        entityBuilder.entityDone();
    }

    public static void buildEntityQuickAccess(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("QuickAccess");
        // Only two properties: the id and classId.
        entityBuilder.id(8, 1796957795664004314L).lastPropertyId(2, 3844438043923352794L);
        entityBuilder.property("id", 6).id(1, 347029742961873410L)
                .flags(1);
        entityBuilder.property("classId", 5).id(2, 3844438043923352794L);
        entityBuilder.entityDone();
    }

    public static void buildEntityReminderDB(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ReminderDB");
        // This id and uid are the pair repeated by lastEntityId in getModel(), since 10 is the
        // highest entity id.
        entityBuilder.id(10, 957759765744529440L).lastPropertyId(2, 6645005318149958964L);
        entityBuilder.property("id", 6).id(1, 4060658007572168752L)
                .flags(1);
        entityBuilder.property("reminderJson", 9).id(2, 6645005318149958964L);
        entityBuilder.entityDone();
    }

    public static void buildEntityVehicle(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Vehicle");
        // Built last, although its entity id, 9, is below ReminderDB's 10.
        entityBuilder.id(9, 3213214706304182615L).lastPropertyId(13, 2190601940815244841L);
        entityBuilder.property("id", 6).id(1, 6712744294169998736L)
                .flags(1);
        entityBuilder.property("vehicleClassName", 9).id(2, 9149343271900722629L);
        entityBuilder.property("vehicleClassId", 5).id(3, 8429470785769052054L);
        entityBuilder.property("vehicleTitle", 9).id(4, 1665696349558910827L);
        entityBuilder.property("vehicleVIN", 9).id(5, 7261097956512518763L);
        entityBuilder.property("plate2Num", 9).id(6, 7690462287503644926L);
        entityBuilder.property("plateLetterName", 9).id(7, 8284069845448913942L);
        entityBuilder.property("plateLetterId", 5).id(8, 1636299336002001439L);
        entityBuilder.property("plate3Num", 9).id(9, 3969200238164300042L);
        entityBuilder.property("plateIR", 9).id(10, 430194164370647850L);
        entityBuilder.property("plateType", 5).id(11, 7736180907432805581L);
        entityBuilder.property("userVehicleId", 9).id(12, 2548434555854406091L);
        // vehicleCardImage is the only property with type code 23. As the final property, its id
        // 13 and its uid match lastPropertyId above.
        entityBuilder.property("vehicleCardImage", 23).id(13, 2190601940815244841L);
        entityBuilder.entityDone();
    }
}

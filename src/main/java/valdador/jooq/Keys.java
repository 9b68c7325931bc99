/*
 * Describes the keys of the PUBLIC schema as jOOQ metadata: one identity column, the primary and
 * unique keys, and the foreign keys that tie child tables to their parents. Each public constant
 * in Keys copies a field from one of three private holder classes, and those classes build the
 * objects through jOOQ's Internal factory methods. The foreign-key holder reads the unique keys
 * back through Keys, so static initialization order matters: the unique-key constants must be
 * assigned before the first foreign-key constant pulls in ForeignKeys0.
 */
package valdador.jooq;

import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.TableField;
import org.jooq.UniqueKey;
import org.jooq.impl.Internal;

import valdador.jooq.tables.Channel;
import valdador.jooq.tables.Client;
import valdador.jooq.tables.ClientEnv;
import valdador.jooq.tables.Databasechangeloglock;
import valdador.jooq.tables.Event;
import valdador.jooq.tables.Patch;
import valdador.jooq.tables.PatchNote;
import valdador.jooq.tables.PatchProperty;
import valdador.jooq.tables.Project;
import valdador.jooq.tables.ProjectPermittedClients;
import valdador.jooq.tables.StoreMapping;
import valdador.jooq.tables.StoreProducts;
import valdador.jooq.tables.records.ChannelRecord;
import valdador.jooq.tables.records.ClientEnvRecord;
import valdador.jooq.tables.records.ClientRecord;
import valdador.jooq.tables.records.DatabasechangeloglockRecord;
import valdador.jooq.tables.records.EventRecord;
import valdador.jooq.tables.records.PatchNoteRecord;
import valdador.jooq.tables.records.PatchPropertyRecord;
import valdador.jooq.tables.records.PatchRecord;
import valdador.jooq.tables.records.ProjectPermittedClientsRecord;
import valdador.jooq.tables.records.ProjectRecord;
import valdador.jooq.tables.records.StoreMappingRecord;
import valdador.jooq.tables.records.StoreProductsRecord;

/**
 * Each key object is built once during class initialization and then shared, so code that needs a
 * constraint passes these constants around rather than building new key objects.
 */
public class Keys {
    /**
     * PATCH_NOTE.ID is the only identity column declared here; it is a Long that the database
     * assigns, and jOOQ uses the identity to read that value back after an insert.
     */
    public static final Identity<PatchNoteRecord, Long> IDENTITY_PATCH_NOTE = Identities0.IDENTITY_PATCH_NOTE;

    /**
     * One constant per primary or unique constraint, so a table can appear more than once, as
     * CLIENT and STORE_MAPPING do.
     */
    public static final UniqueKey<ChannelRecord> CHANNEL_PKEY = UniqueKeys0.CHANNEL_PKEY;
    public static final UniqueKey<ClientRecord> CLIENT_PKEY = UniqueKeys0.CLIENT_PKEY;
    /**
     * A second unique key on CLIENT covers NAME alone, so two clients may not share a name even
     * though their IDs differ.
     */
    public static final UniqueKey<ClientRecord> UK_DN5JASDS5R1J3EWO5K3NHWKKQ = UniqueKeys0.UK_DN5JASDS5R1J3EWO5K3NHWKKQ;
    public static final UniqueKey<DatabasechangeloglockRecord> PK_DATABASECHANGELOGLOCK = UniqueKeys0.PK_DATABASECHANGELOGLOCK;
    public static final UniqueKey<EventRecord> EVENT_PKEY = UniqueKeys0.EVENT_PKEY;
    public static final UniqueKey<PatchRecord> PATCH_PKEY = UniqueKeys0.PATCH_PKEY;
    public static final UniqueKey<PatchNoteRecord> PK_PATCH_NOTE = UniqueKeys0.PK_PATCH_NOTE;
    public static final UniqueKey<PatchPropertyRecord> PATCH_PROPERTY_PKEY = UniqueKeys0.PATCH_PROPERTY_PKEY;
    public static final UniqueKey<ProjectRecord> PROJECT_PKEY = UniqueKeys0.PROJECT_PKEY;
    public static final UniqueKey<ProjectPermittedClientsRecord> PROJECT_PERMITTED_CLIENTS_PKEY = UniqueKeys0.PROJECT_PERMITTED_CLIENTS_PKEY;
    public static final UniqueKey<StoreMappingRecord> PK_STORE_MAPPING = UniqueKeys0.PK_STORE_MAPPING;
    public static final UniqueKey<StoreMappingRecord> SYS_CT_10179 = UniqueKeys0.SYS_CT_10179;
    public static final UniqueKey<StoreMappingRecord> SYS_CT_10180 = UniqueKeys0.SYS_CT_10180;
    public static final UniqueKey<StoreMappingRecord> SYS_CT_10178 = UniqueKeys0.SYS_CT_10178;
    public static final UniqueKey<StoreProductsRecord> PK_STORE_PRODUCTS = UniqueKeys0.PK_STORE_PRODUCTS;

    /**
     * Reading ForeignKeys0 here is the first access to that class, so its initialization starts
     * while Keys is still initializing. The unique keys above are already assigned at that point,
     * so the references ForeignKeys0 reads through Keys are not null. Placing these lines above
     * the unique keys would leave those references null.
     */
    public static final ForeignKey<ChannelRecord, ProjectRecord> FKH30JRULUYY35KANX1M0MO13O0 = ForeignKeys0.FKH30JRULUYY35KANX1M0MO13O0;
    public static final ForeignKey<ClientEnvRecord, ClientRecord> FKGLCIJXPLXT4MBIT7I9T6AR01C = ForeignKeys0.FKGLCIJXPLXT4MBIT7I9T6AR01C;
    public static final ForeignKey<EventRecord, PatchRecord> FK55QVPF5BG4WA223ANJMBT2EL1 = ForeignKeys0.FK55QVPF5BG4WA223ANJMBT2EL1;
    public static final ForeignKey<PatchRecord, ChannelRecord> FKQTTH5YI18946EXYWW7HC9X4W8 = ForeignKeys0.FKQTTH5YI18946EXYWW7HC9X4W8;
    public static final ForeignKey<PatchNoteRecord, PatchRecord> FK_PATCH_NOTE_PATCH = ForeignKeys0.FK_PATCH_NOTE_PATCH;
    public static final ForeignKey<PatchPropertyRecord, PatchRecord> FK5XLYIP9TKQCVHKASL6TTI9FGS = ForeignKeys0.FK5XLYIP9TKQCVHKASL6TTI9FGS;
    public static final ForeignKey<ProjectPermittedClientsRecord, ClientRecord> FKBDSUUSU7X0XU0E1OPQXXURRVY = ForeignKeys0.FKBDSUUSU7X0XU0E1OPQXXURRVY;
    public static final ForeignKey<ProjectPermittedClientsRecord, ProjectRecord> FKO8BYDH68X44UOMPYSSX5O2TXM = ForeignKeys0.FKO8BYDH68X44UOMPYSSX5O2TXM;
    /**
     * STORE_MAPPING references STORE_PRODUCTS twice, once through PRODUCT_PL and once through
     * PRODUCT_EN, so each mapping row is linked to two product rows.
     */
    public static final ForeignKey<StoreMappingRecord, StoreProductsRecord> FK_MAPPING_PRODUCT_PL = ForeignKeys0.FK_MAPPING_PRODUCT_PL;
    public static final ForeignKey<StoreMappingRecord, StoreProductsRecord> FK_MAPPING_PRODUCT_EN = ForeignKeys0.FK_MAPPING_PRODUCT_EN;
    public static final ForeignKey<StoreMappingRecord, ProjectRecord> FK_MAPPING_PROJECT = ForeignKeys0.FK_MAPPING_PROJECT;

    /**
     * The identity sits in its own holder, which is initialized when Keys' initializer first reads
     * IDENTITY_PATCH_NOTE.
     */
    private static class Identities0 {
        public static Identity<PatchNoteRecord, Long> IDENTITY_PATCH_NOTE = Internal.createIdentity(PatchNote.PATCH_NOTE, PatchNote.PATCH_NOTE.ID);
    }

    /**
     * Each unique key is built from its table, its constraint name and its columns in order. The
     * array order fixes the column order that any foreign key pointing at the key must follow.
     */
    private static class UniqueKeys0 {
        /**
         * A channel is identified by NAME together with PROJECT_NAME, so a channel name may repeat
         * once per project. For example, ("beta", "game") and ("beta", "tools") can both exist.
         */
        public static final UniqueKey<ChannelRecord> CHANNEL_PKEY = Internal.createUniqueKey(Channel.CHANNEL, "CHANNEL_PKEY", new TableField[] { Channel.CHANNEL.NAME, Channel.CHANNEL.PROJECT_NAME });
        public static final UniqueKey<ClientRecord> CLIENT_PKEY = Internal.createUniqueKey(Client.CLIENT, "CLIENT_PKEY", new TableField[] { Client.CLIENT.ID });
        public static final UniqueKey<ClientRecord> UK_DN5JASDS5R1J3EWO5K3NHWKKQ = Internal.createUniqueKey(Client.CLIENT, "UK_DN5JASDS5R1J3EWO5K3NHWKKQ", new TableField[] { Client.CLIENT.NAME });
        public static final UniqueKey<DatabasechangeloglockRecord> PK_DATABASECHANGELOGLOCK = Internal.createUniqueKey(Databasechangeloglock.DATABASECHANGELOGLOCK, "PK_DATABASECHANGELOGLOCK", new TableField[] { Databasechangeloglock.DATABASECHANGELOGLOCK.ID });
        public static final UniqueKey<EventRecord> EVENT_PKEY = Internal.createUniqueKey(Event.EVENT, "EVENT_PKEY", new TableField[] { Event.EVENT.ID });
        public static final UniqueKey<PatchRecord> PATCH_PKEY = Internal.createUniqueKey(Patch.PATCH, "PATCH_PKEY", new TableField[] { Patch.PATCH.ID });
        public static final UniqueKey<PatchNoteRecord> PK_PATCH_NOTE = Internal.createUniqueKey(PatchNote.PATCH_NOTE, "PK_PATCH_NOTE", new TableField[] { PatchNote.PATCH_NOTE.ID });
        public static final UniqueKey<PatchPropertyRecord> PATCH_PROPERTY_PKEY = Internal.createUniqueKey(PatchProperty.PATCH_PROPERTY, "PATCH_PROPERTY_PKEY", new TableField[] { PatchProperty.PATCH_PROPERTY.ID });
        /**
         * PROJECT is keyed by NAME rather than by a numeric ID, so every foreign key pointing at
         * this key carries project names.
         */
        public static final UniqueKey<ProjectRecord> PROJECT_PKEY = Internal.createUniqueKey(Project.PROJECT, "PROJECT_PKEY", new TableField[] { Project.PROJECT.NAME });
        /**
         * There is one row per (client, project) pair, so granting the same client to the same
         * project a second time violates this key.
         */
        public static final UniqueKey<ProjectPermittedClientsRecord> PROJECT_PERMITTED_CLIENTS_PKEY = Internal.createUniqueKey(ProjectPermittedClients.PROJECT_PERMITTED_CLIENTS, "PROJECT_PERMITTED_CLIENTS_PKEY", new TableField[] { ProjectPermittedClients.PROJECT_PERMITTED_CLIENTS.PERMITTED_CLIENTS_ID, ProjectPermittedClients.PROJECT_PERMITTED_CLIENTS.PROJECT_NAME });
        public static final UniqueKey<StoreMappingRecord> PK_STORE_MAPPING = Internal.createUniqueKey(StoreMapping.STORE_MAPPING, "PK_STORE_MAPPING", new TableField[] { StoreMapping.STORE_MAPPING.PRODUCT_PL, StoreMapping.STORE_MAPPING.PRODUCT_EN, StoreMapping.STORE_MAPPING.PROJECT_ID });
        /**
         * Each of these three keys makes one STORE_MAPPING column unique on its own. Two mappings
         * for the same PROJECT_ID are therefore rejected even when their product columns differ,
         * and the same holds for PRODUCT_PL and PRODUCT_EN.
         */
        public static final UniqueKey<StoreMappingRecord> SYS_CT_10179 = Internal.createUniqueKey(StoreMapping.STORE_MAPPING, "SYS_CT_10179", new TableField[] { StoreMapping.STORE_MAPPING.PRODUCT_PL });
        public static final UniqueKey<StoreMappingRecord> SYS_CT_10180 = Internal.createUniqueKey(StoreMapping.STORE_MAPPING, "SYS_CT_10180", new TableField[] { StoreMapping.STORE_MAPPING.PRODUCT_EN });
        public static final UniqueKey<StoreMappingRecord> SYS_CT_10178 = Internal.createUniqueKey(StoreMapping.STORE_MAPPING, "SYS_CT_10178", new TableField[] { StoreMapping.STORE_MAPPING.PROJECT_ID });
        public static final UniqueKey<StoreProductsRecord> PK_STORE_PRODUCTS = Internal.createUniqueKey(StoreProducts.STORE_PRODUCTS, "PK_STORE_PRODUCTS", new TableField[] { StoreProducts.STORE_PRODUCTS.ID });
    }

    /**
     * Each foreign key is built from the referenced key, the child table, the constraint name and
     * the child columns. Those columns must match the referenced key's columns in number and
     * order. The referenced keys are read through Keys, so they are the same instances Keys
     * exposes publicly.
     */
    private static class ForeignKeys0 {
        /**
         * CHANNEL.PROJECT_NAME must hold the NAME of an existing project.
         */
        public static final ForeignKey<ChannelRecord, ProjectRecord> FKH30JRULUYY35KANX1M0MO13O0 = Internal.createForeignKey(valdador.jooq.Keys.PROJECT_PKEY, Channel.CHANNEL, "FKH30JRULUYY35KANX1M0MO13O0", new TableField[] { Channel.CHANNEL.PROJECT_NAME });
        /**
         * CLIENT_ENV uses its own ID column as the reference, so a client env row can only carry
         * the ID of an existing client.
         */
        public static final ForeignKey<ClientEnvRecord, ClientRecord> FKGLCIJXPLXT4MBIT7I9T6AR01C = Internal.createForeignKey(valdador.jooq.Keys.CLIENT_PKEY, ClientEnv.CLIENT_ENV, "FKGLCIJXPLXT4MBIT7I9T6AR01C", new TableField[] { ClientEnv.CLIENT_ENV.ID });
        /**
         * EVENT, PATCH_NOTE and PATCH_PROPERTY each point at a patch through their PATCH_ID
         * column.
         */
        public static final ForeignKey<EventRecord, PatchRecord> FK55QVPF5BG4WA223ANJMBT2EL1 = Internal.createForeignKey(valdador.jooq.Keys.PATCH_PKEY, Event.EVENT, "FK55QVPF5BG4WA223ANJMBT2EL1", new TableField[] { Event.EVENT.PATCH_ID });
        /**
         * The child columns pair by position with CHANNEL_PKEY's NAME and PROJECT_NAME. A patch
         * with CHANNEL_NAME "beta" and CHANNEL_PROJECT_NAME "game" points at the channel whose
         * NAME is "beta" and whose PROJECT_NAME is "game". Swapping the array order would pair
         * channel names with project names.
         */
        public static final ForeignKey<PatchRecord, ChannelRecord> FKQTTH5YI18946EXYWW7HC9X4W8 = Internal.createForeignKey(valdador.jooq.Keys.CHANNEL_PKEY, Patch.PATCH, "FKQTTH5YI18946EXYWW7HC9X4W8", new TableField[] { Patch.PATCH.CHANNEL_NAME, Patch.PATCH.CHANNEL_PROJECT_NAME });
        public static final ForeignKey<PatchNoteRecord, PatchRecord> FK_PATCH_NOTE_PATCH = Internal.createForeignKey(valdador.jooq.Keys.PATCH_PKEY, PatchNote.PATCH_NOTE, "FK_PATCH_NOTE_PATCH", new TableField[] { PatchNote.PATCH_NOTE.PATCH_ID });
        public static final ForeignKey<PatchPropertyRecord, PatchRecord> FK5XLYIP9TKQCVHKASL6TTI9FGS = Internal.createForeignKey(valdador.jooq.Keys.PATCH_PKEY, PatchProperty.PATCH_PROPERTY, "FK5XLYIP9TKQCVHKASL6TTI9FGS", new TableField[] { PatchProperty.PATCH_PROPERTY.PATCH_ID });
        /**
         * These two keys give the join table its two parents, a client and a project.
         */
        public static final ForeignKey<ProjectPermittedClientsRecord, ClientRecord> FKBDSUUSU7X0XU0E1OPQXXURRVY = Internal.createForeignKey(valdador.jooq.Keys.CLIENT_PKEY, ProjectPermittedClients.PROJECT_PERMITTED_CLIENTS, "FKBDSUUSU7X0XU0E1OPQXXURRVY", new TableField[] { ProjectPermittedClients.PROJECT_PERMITTED_CLIENTS.PERMITTED_CLIENTS_ID });
        public static final ForeignKey<ProjectPermittedClientsRecord, ProjectRecord> FKO8BYDH68X44UOMPYSSX5O2TXM = Internal.createForeignKey(valdador.jooq.Keys.PROJECT_PKEY, ProjectPermittedClients.PROJECT_PERMITTED_CLIENTS, "FKO8BYDH68X44UOMPYSSX5O2TXM", new TableField[] { ProjectPermittedClients.PROJECT_PERMITTED_CLIENTS.PROJECT_NAME });
        /**
         * PRODUCT_PL and PRODUCT_EN each reference STORE_PRODUCTS.ID separately, so each must hold
         * the ID of an existing product.
         */
        public static final ForeignKey<StoreMappingRecord, StoreProductsRecord> FK_MAPPING_PRODUCT_PL = Internal.createForeignKey(valdador.jooq.Keys.PK_STORE_PRODUCTS, StoreMapping.STORE_MAPPING, "FK_MAPPING_PRODUCT_PL", new TableField[] { StoreMapping.STORE_MAPPING.PRODUCT_PL });
        public static final ForeignKey<StoreMappingRecord, StoreProductsRecord> FK_MAPPING_PRODUCT_EN = Internal.createForeignKey(valdador.jooq.Keys.PK_STORE_PRODUCTS, StoreMapping.STORE_MAPPING, "FK_MAPPING_PRODUCT_EN", new TableField[] { StoreMapping.STORE_MAPPING.PRODUCT_EN });
        /**
         * PROJECT_PKEY's only column is NAME, so PROJECT_ID values must match the NAME of a
         * project.
         */
        public static final ForeignKey<StoreMappingRecord, ProjectRecord> FK_MAPPING_PROJECT = Internal.createForeignKey(valdador.jooq.Keys.PROJECT_PKEY, StoreMapping.STORE_MAPPING, "FK_MAPPING_PROJECT", new TableField[] { StoreMapping.STORE_MAPPING.PROJECT_ID });
    }
}

/*
 * Declares jOOQ Index metadata for the schema's tables. Each public constant in Indexes is copied
 * from the same-named field of the nested holder Indexes0. There, Internal.createIndex builds each
 * index from a name, a table singleton such as Channel.CHANNEL, an ordered column array and a
 * uniqueness flag. Reading any constant initializes Indexes, which first initializes Indexes0 and
 * the table classes it references. These objects only describe indexes; nothing here issues SQL.
 */
package valdador.jooq;

import org.jooq.Index;
import org.jooq.OrderField;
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

/**
 * A class modelling indexes of tables.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class Indexes {

    // -------------------------------------------------------------------------
    // INDEX definitions
    // -------------------------------------------------------------------------

    public static final Index SYS_IDX_10204 = Indexes0.SYS_IDX_10204;
    // Constants follow the same table grouping and order as Indexes0, so a new index needs a
    // matching field in both classes with the same name.
    public static final Index SYS_IDX_CHANNEL_PKEY_10111 = Indexes0.SYS_IDX_CHANNEL_PKEY_10111;
    public static final Index SYS_IDX_CLIENT_PKEY_10117 = Indexes0.SYS_IDX_CLIENT_PKEY_10117;
    public static final Index SYS_IDX_UK_DN5JASDS5R1J3EWO5K3NHWKKQ_10121 = Indexes0.SYS_IDX_UK_DN5JASDS5R1J3EWO5K3NHWKKQ_10121;
    public static final Index SYS_IDX_10127 = Indexes0.SYS_IDX_10127;
    public static final Index SYS_IDX_PK_DATABASECHANGELOGLOCK_10093 = Indexes0.SYS_IDX_PK_DATABASECHANGELOGLOCK_10093;
    public static final Index SYS_IDX_10208 = Indexes0.SYS_IDX_10208;
    public static final Index SYS_IDX_EVENT_PKEY_10132 = Indexes0.SYS_IDX_EVENT_PKEY_10132;
    // This and SYS_IDX_10145 refer to two distinct Index objects over the same PATCH channel
    // columns.
    public static final Index PATCH_I_CHANNEL_NAME_PROJECT_NAME = Indexes0.PATCH_I_CHANNEL_NAME_PROJECT_NAME;
    public static final Index SYS_IDX_10145 = Indexes0.SYS_IDX_10145;
    public static final Index SYS_IDX_PATCH_PKEY_10140 = Indexes0.SYS_IDX_PATCH_PKEY_10140;
    public static final Index SYS_IDX_10201 = Indexes0.SYS_IDX_10201;
    public static final Index SYS_IDX_PK_PATCH_NOTE_10197 = Indexes0.SYS_IDX_PK_PATCH_NOTE_10197;
    public static final Index PATCH_PROPERTY_I_PATCH_ID = Indexes0.PATCH_PROPERTY_I_PATCH_ID;
    public static final Index SYS_IDX_10154 = Indexes0.SYS_IDX_10154;
    public static final Index SYS_IDX_PATCH_PROPERTY_PKEY_10150 = Indexes0.SYS_IDX_PATCH_PROPERTY_PKEY_10150;
    public static final Index SYS_IDX_PROJECT_PKEY_10158 = Indexes0.SYS_IDX_PROJECT_PKEY_10158;
    public static final Index PROJECT_PERMITTED_CLIENTS_PROJECT_NAME = Indexes0.PROJECT_PERMITTED_CLIENTS_PROJECT_NAME;
    public static final Index SYS_IDX_10166 = Indexes0.SYS_IDX_10166;
    public static final Index SYS_IDX_10168 = Indexes0.SYS_IDX_10168;
    public static final Index SYS_IDX_PROJECT_PERMITTED_CLIENTS_PKEY_10163 = Indexes0.SYS_IDX_PROJECT_PERMITTED_CLIENTS_PKEY_10163;
    public static final Index SYS_IDX_10185 = Indexes0.SYS_IDX_10185;
    public static final Index SYS_IDX_10187 = Indexes0.SYS_IDX_10187;
    public static final Index SYS_IDX_10189 = Indexes0.SYS_IDX_10189;
    public static final Index SYS_IDX_PK_STORE_MAPPING_10181 = Indexes0.SYS_IDX_PK_STORE_MAPPING_10181;
    public static final Index SYS_IDX_SYS_CT_10178_10191 = Indexes0.SYS_IDX_SYS_CT_10178_10191;
    public static final Index SYS_IDX_SYS_CT_10179_10192 = Indexes0.SYS_IDX_SYS_CT_10179_10192;
    public static final Index SYS_IDX_SYS_CT_10180_10193 = Indexes0.SYS_IDX_SYS_CT_10180_10193;
    public static final Index SYS_IDX_PK_STORE_PRODUCTS_10172 = Indexes0.SYS_IDX_PK_STORE_PRODUCTS_10172;

    // Holds the actual definitions. Its fields are not final, but each public constant above
    // copies its value once during Indexes initialization, so reassigning a field here later would
    // not change the copy in Indexes.
    private static class Indexes0 {
        /**
         * The last argument is the uniqueness flag; false here, so many CHANNEL rows may share one
         * PROJECT_NAME.
         */
        public static Index SYS_IDX_10204 = Internal.createIndex("SYS_IDX_10204", Channel.CHANNEL, new OrderField[] { Channel.CHANNEL.PROJECT_NAME }, false);
        /**
         * Unique over NAME then PROJECT_NAME: the pair must be distinct. For example, ("stable",
         * "a") and ("stable", "b") may coexist, but a second ("stable", "a") may not.
         */
        public static Index SYS_IDX_CHANNEL_PKEY_10111 = Internal.createIndex("SYS_IDX_CHANNEL_PKEY_10111", Channel.CHANNEL, new OrderField[] { Channel.CHANNEL.NAME, Channel.CHANNEL.PROJECT_NAME }, true);
        /**
         * CLIENT rows are unique by ID.
         */
        public static Index SYS_IDX_CLIENT_PKEY_10117 = Internal.createIndex("SYS_IDX_CLIENT_PKEY_10117", Client.CLIENT, new OrderField[] { Client.CLIENT.ID }, true);
        /**
         * CLIENT.NAME is also unique by itself, so two clients cannot share a name even if their
         * IDs differ.
         */
        public static Index SYS_IDX_UK_DN5JASDS5R1J3EWO5K3NHWKKQ_10121 = Internal.createIndex("SYS_IDX_UK_DN5JASDS5R1J3EWO5K3NHWKKQ_10121", Client.CLIENT, new OrderField[] { Client.CLIENT.NAME }, true);
        /**
         * The flag is false, so this index on CLIENT_ENV.ID allows several rows with the same ID.
         */
        public static Index SYS_IDX_10127 = Internal.createIndex("SYS_IDX_10127", ClientEnv.CLIENT_ENV, new OrderField[] { ClientEnv.CLIENT_ENV.ID }, false);
        public static Index SYS_IDX_PK_DATABASECHANGELOGLOCK_10093 = Internal.createIndex("SYS_IDX_PK_DATABASECHANGELOGLOCK_10093", Databasechangeloglock.DATABASECHANGELOGLOCK, new OrderField[] { Databasechangeloglock.DATABASECHANGELOGLOCK.ID }, true);
        /**
         * EVENT.PATCH_ID is indexed non-unique, so many events may reference one patch, while the
         * next index keeps EVENT.ID unique.
         */
        public static Index SYS_IDX_10208 = Internal.createIndex("SYS_IDX_10208", Event.EVENT, new OrderField[] { Event.EVENT.PATCH_ID }, false);
        public static Index SYS_IDX_EVENT_PKEY_10132 = Internal.createIndex("SYS_IDX_EVENT_PKEY_10132", Event.EVENT, new OrderField[] { Event.EVENT.ID }, true);
        /**
         * Covers CHANNEL_NAME then CHANNEL_PROJECT_NAME, in the same column order as the CHANNEL
         * key (NAME, PROJECT_NAME), and allows duplicates so that many patches can belong to one
         * channel.
         */
        public static Index PATCH_I_CHANNEL_NAME_PROJECT_NAME = Internal.createIndex("PATCH_I_CHANNEL_NAME_PROJECT_NAME", Patch.PATCH, new OrderField[] { Patch.PATCH.CHANNEL_NAME, Patch.PATCH.CHANNEL_PROJECT_NAME }, false);
        /**
         * Same two columns, in the same order and also non-unique, as the previous index, but
         * registered under a different name.
         */
        public static Index SYS_IDX_10145 = Internal.createIndex("SYS_IDX_10145", Patch.PATCH, new OrderField[] { Patch.PATCH.CHANNEL_NAME, Patch.PATCH.CHANNEL_PROJECT_NAME }, false);
        public static Index SYS_IDX_PATCH_PKEY_10140 = Internal.createIndex("SYS_IDX_PATCH_PKEY_10140", Patch.PATCH, new OrderField[] { Patch.PATCH.ID }, true);
        /**
         * PATCH_NOTE.PATCH_ID is non-unique, so one patch may have several notes, while the next
         * index keeps note IDs unique.
         */
        public static Index SYS_IDX_10201 = Internal.createIndex("SYS_IDX_10201", PatchNote.PATCH_NOTE, new OrderField[] { PatchNote.PATCH_NOTE.PATCH_ID }, false);
        public static Index SYS_IDX_PK_PATCH_NOTE_10197 = Internal.createIndex("SYS_IDX_PK_PATCH_NOTE_10197", PatchNote.PATCH_NOTE, new OrderField[] { PatchNote.PATCH_NOTE.ID }, true);
        /**
         * This index and the next both cover PATCH_PROPERTY.PATCH_ID alone and allow duplicates,
         * so a patch may carry several properties.
         */
        public static Index PATCH_PROPERTY_I_PATCH_ID = Internal.createIndex("PATCH_PROPERTY_I_PATCH_ID", PatchProperty.PATCH_PROPERTY, new OrderField[] { PatchProperty.PATCH_PROPERTY.PATCH_ID }, false);
        public static Index SYS_IDX_10154 = Internal.createIndex("SYS_IDX_10154", PatchProperty.PATCH_PROPERTY, new OrderField[] { PatchProperty.PATCH_PROPERTY.PATCH_ID }, false);
        public static Index SYS_IDX_PATCH_PROPERTY_PKEY_10150 = Internal.createIndex("SYS_IDX_PATCH_PROPERTY_PKEY_10150", PatchProperty.PATCH_PROPERTY, new OrderField[] { PatchProperty.PATCH_PROPERTY.ID }, true);
        /**
         * PROJECT rows are unique by NAME, the column that CHANNEL.PROJECT_NAME and
         * PROJECT_PERMITTED_CLIENTS.PROJECT_NAME hold.
         */
        public static Index SYS_IDX_PROJECT_PKEY_10158 = Internal.createIndex("SYS_IDX_PROJECT_PKEY_10158", Project.PROJECT, new OrderField[] { Project.PROJECT.NAME }, true);
        /**
         * PROJECT_NAME is indexed non-unique here and again two lines below, under a different
         * name.
         */
        public static Index PROJECT_PERMITTED_CLIENTS_PROJECT_NAME = Internal.createIndex("PROJECT_PERMITTED_CLIENTS_PROJECT_NAME", ProjectPermittedClients.PROJECT_PERMITTED_CLIENTS, new OrderField[] { ProjectPermittedClients.PROJECT_PERMITTED_CLIENTS.PROJECT_NAME }, false);
        /**
         * Non-unique index on PERMITTED_CLIENTS_ID, so one client may appear under many projects.
         */
        public static Index SYS_IDX_10166 = Internal.createIndex("SYS_IDX_10166", ProjectPermittedClients.PROJECT_PERMITTED_CLIENTS, new OrderField[] { ProjectPermittedClients.PROJECT_PERMITTED_CLIENTS.PERMITTED_CLIENTS_ID }, false);
        public static Index SYS_IDX_10168 = Internal.createIndex("SYS_IDX_10168", ProjectPermittedClients.PROJECT_PERMITTED_CLIENTS, new OrderField[] { ProjectPermittedClients.PROJECT_PERMITTED_CLIENTS.PROJECT_NAME }, false);
        /**
         * Unique over (PERMITTED_CLIENTS_ID, PROJECT_NAME), so each client can be listed at most
         * once per project.
         */
        public static Index SYS_IDX_PROJECT_PERMITTED_CLIENTS_PKEY_10163 = Internal.createIndex("SYS_IDX_PROJECT_PERMITTED_CLIENTS_PKEY_10163", ProjectPermittedClients.PROJECT_PERMITTED_CLIENTS, new OrderField[] { ProjectPermittedClients.PROJECT_PERMITTED_CLIENTS.PERMITTED_CLIENTS_ID, ProjectPermittedClients.PROJECT_PERMITTED_CLIENTS.PROJECT_NAME }, true);
        /**
         * This index and the next two each cover one STORE_MAPPING column alone and allow
         * duplicates.
         */
        public static Index SYS_IDX_10185 = Internal.createIndex("SYS_IDX_10185", StoreMapping.STORE_MAPPING, new OrderField[] { StoreMapping.STORE_MAPPING.PRODUCT_EN }, false);
        public static Index SYS_IDX_10187 = Internal.createIndex("SYS_IDX_10187", StoreMapping.STORE_MAPPING, new OrderField[] { StoreMapping.STORE_MAPPING.PRODUCT_PL }, false);
        public static Index SYS_IDX_10189 = Internal.createIndex("SYS_IDX_10189", StoreMapping.STORE_MAPPING, new OrderField[] { StoreMapping.STORE_MAPPING.PROJECT_ID }, false);
        /**
         * Unique over PRODUCT_PL, PRODUCT_EN and PROJECT_ID together, in that order.
         */
        public static Index SYS_IDX_PK_STORE_MAPPING_10181 = Internal.createIndex("SYS_IDX_PK_STORE_MAPPING_10181", StoreMapping.STORE_MAPPING, new OrderField[] { StoreMapping.STORE_MAPPING.PRODUCT_PL, StoreMapping.STORE_MAPPING.PRODUCT_EN, StoreMapping.STORE_MAPPING.PROJECT_ID }, true);
        /**
         * Unlike the non-unique single-column indexes above, this index and the next two make
         * PROJECT_ID, PRODUCT_PL and PRODUCT_EN each unique on their own. A value of any of them
         * can therefore appear in at most one STORE_MAPPING row, a stricter rule than the
         * three-column key.
         */
        public static Index SYS_IDX_SYS_CT_10178_10191 = Internal.createIndex("SYS_IDX_SYS_CT_10178_10191", StoreMapping.STORE_MAPPING, new OrderField[] { StoreMapping.STORE_MAPPING.PROJECT_ID }, true);
        public static Index SYS_IDX_SYS_CT_10179_10192 = Internal.createIndex("SYS_IDX_SYS_CT_10179_10192", StoreMapping.STORE_MAPPING, new OrderField[] { StoreMapping.STORE_MAPPING.PRODUCT_PL }, true);
        public static Index SYS_IDX_SYS_CT_10180_10193 = Internal.createIndex("SYS_IDX_SYS_CT_10180_10193", StoreMapping.STORE_MAPPING, new OrderField[] { StoreMapping.STORE_MAPPING.PRODUCT_EN }, true);
        /**
         * STORE_PRODUCTS rows are unique by ID.
         */
        public static Index SYS_IDX_PK_STORE_PRODUCTS_10172 = Internal.createIndex("SYS_IDX_PK_STORE_PRODUCTS_10172", StoreProducts.STORE_PRODUCTS, new OrderField[] { StoreProducts.STORE_PRODUCTS.ID }, true);
    }
}

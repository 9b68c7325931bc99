/*
 * Gives short static names for every table of the PUBLIC schema, so queries can statically import
 * a name such as CHANNEL instead of writing Channel.CHANNEL.
 */
package valdador.jooq;

import valdador.jooq.tables.Channel;
import valdador.jooq.tables.Client;
import valdador.jooq.tables.ClientEnv;
import valdador.jooq.tables.Databasechangelog;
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
 * Each constant is the singleton held by its table class, which is also the object held by the
 * matching field of Public.PUBLIC. All three therefore refer to one object and compare equal with
 * ==, and nothing here creates new table instances.
 */
public class Tables {
    public static final Channel CHANNEL = Channel.CHANNEL;
    public static final Client CLIENT = Client.CLIENT;
    public static final ClientEnv CLIENT_ENV = ClientEnv.CLIENT_ENV;
    public static final Databasechangelog DATABASECHANGELOG = Databasechangelog.DATABASECHANGELOG;
    public static final Databasechangeloglock DATABASECHANGELOGLOCK = Databasechangeloglock.DATABASECHANGELOGLOCK;
    public static final Event EVENT = Event.EVENT;
    public static final Patch PATCH = Patch.PATCH;
    public static final PatchNote PATCH_NOTE = PatchNote.PATCH_NOTE;
    public static final PatchProperty PATCH_PROPERTY = PatchProperty.PATCH_PROPERTY;
    public static final Project PROJECT = Project.PROJECT;
    public static final ProjectPermittedClients PROJECT_PERMITTED_CLIENTS = ProjectPermittedClients.PROJECT_PERMITTED_CLIENTS;
    public static final StoreMapping STORE_MAPPING = StoreMapping.STORE_MAPPING;
    public static final StoreProducts STORE_PRODUCTS = StoreProducts.STORE_PRODUCTS;
}

/*
 * Represents the PUBLIC schema as a jOOQ schema object. One shared instance exposes every table as
 * a field and reports the schema's catalog, its tables and its single sequence. getTables and
 * getSequences each copy a fixed list into a fresh ArrayList, so callers receive a list they can
 * change without affecting the schema.
 */
package valdador.jooq;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jooq.Catalog;
import org.jooq.Sequence;
import org.jooq.Table;
import org.jooq.impl.SchemaImpl;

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

public class Public extends SchemaImpl {
    private static final long serialVersionUID = 669670830;
    /**
     * This is the only instance, because the constructor is private.
     */
    public static final Public PUBLIC = new Public();
    /**
     * These instance fields point at the same static table singletons that Tables exposes, so
     * PUBLIC.CHANNEL and Tables.CHANNEL are one object.
     */
    public final Channel CHANNEL = valdador.jooq.tables.Channel.CHANNEL;
    public final Client CLIENT = valdador.jooq.tables.Client.CLIENT;
    public final ClientEnv CLIENT_ENV = valdador.jooq.tables.ClientEnv.CLIENT_ENV;
    public final Databasechangelog DATABASECHANGELOG = valdador.jooq.tables.Databasechangelog.DATABASECHANGELOG;
    public final Databasechangeloglock DATABASECHANGELOGLOCK = valdador.jooq.tables.Databasechangeloglock.DATABASECHANGELOGLOCK;
    public final Event EVENT = valdador.jooq.tables.Event.EVENT;
    public final Patch PATCH = valdador.jooq.tables.Patch.PATCH;
    public final PatchNote PATCH_NOTE = valdador.jooq.tables.PatchNote.PATCH_NOTE;
    public final PatchProperty PATCH_PROPERTY = valdador.jooq.tables.PatchProperty.PATCH_PROPERTY;
    public final Project PROJECT = valdador.jooq.tables.Project.PROJECT;
    public final ProjectPermittedClients PROJECT_PERMITTED_CLIENTS = valdador.jooq.tables.ProjectPermittedClients.PROJECT_PERMITTED_CLIENTS;
    public final StoreMapping STORE_MAPPING = valdador.jooq.tables.StoreMapping.STORE_MAPPING;
    public final StoreProducts STORE_PRODUCTS = valdador.jooq.tables.StoreProducts.STORE_PRODUCTS;
    private Public() {
        // The catalog argument is null; the schema's catalog comes from the getCatalog override
        // below instead.
        super("PUBLIC", null);
    }


    public Catalog getCatalog() {
        return DefaultCatalog.DEFAULT_CATALOG;
    }

    public final List<Sequence<?>> getSequences() {
        // Arrays.asList returns a fixed-size list, so the values are copied into a new ArrayList;
        // adding to the result would otherwise throw UnsupportedOperationException.
        List result = new ArrayList();
        result.addAll(getSequences0());
        return result;
    }

    private final List<Sequence<?>> getSequences0() {
        // HIBERNATE_SEQUENCE is the only sequence this schema reports.
        return Arrays.asList(new Sequence[] { Sequences.HIBERNATE_SEQUENCE });
    }

    public final List<Table<?>> getTables() {
        List result = new ArrayList();
        result.addAll(getTables0());
        return result;
    }

    private final List<Table<?>> getTables0() {
        // These are the same 13 tables, in the same order, as the fields above. getTables reports
        // only what is listed here, so a table added to the schema must also be added to this
        // array.
        return Arrays.asList(new Table[] { valdador.jooq.tables.Channel.CHANNEL, valdador.jooq.tables.Client.CLIENT, valdador.jooq.tables.ClientEnv.CLIENT_ENV, valdador.jooq.tables.Databasechangelog.DATABASECHANGELOG, valdador.jooq.tables.Databasechangeloglock.DATABASECHANGELOGLOCK, valdador.jooq.tables.Event.EVENT, valdador.jooq.tables.Patch.PATCH, valdador.jooq.tables.PatchNote.PATCH_NOTE, valdador.jooq.tables.PatchProperty.PATCH_PROPERTY, valdador.jooq.tables.Project.PROJECT, valdador.jooq.tables.ProjectPermittedClients.PROJECT_PERMITTED_CLIENTS, valdador.jooq.tables.StoreMapping.STORE_MAPPING, valdador.jooq.tables.StoreProducts.STORE_PRODUCTS });
    }
}

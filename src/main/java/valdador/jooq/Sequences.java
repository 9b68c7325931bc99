/*
 * jOOQ handle on the PUBLIC schema's non-null BIGINT sequence HIBERNATE_SEQUENCE, from which
 * Events takes event ids.
 */
package valdador.jooq;

import org.jooq.Sequence;
import org.jooq.impl.Internal;

/**
 * Convenience access to all sequences in PUBLIC
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class Sequences {
    public static final Sequence<Long> HIBERNATE_SEQUENCE = Internal.createSequence("HIBERNATE_SEQUENCE", Public.PUBLIC, org.jooq.impl.SQLDataType.BIGINT.nullable(false));
}

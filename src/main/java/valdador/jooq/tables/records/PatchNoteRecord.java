/*
 * Holds one row of the patch_note table as a jOOQ updatable record with seven positional values: a
 * Long id at index 0 and six Strings at indexes 1 through 6. Typed getters and setters read and
 * write these slots through the inherited get and set by index. The Record7 accessors, field,
 * component and value methods, all go through those same getters and setters or column constants,
 * so each index must match the column order of PatchNote.PATCH_NOTE. Both constructors bind the
 * record to that table, and the second fills all seven slots at once.
 */
package valdador.jooq.tables.records;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record7;
import org.jooq.Row7;
import org.jooq.impl.UpdatableRecordImpl;

import valdador.jooq.tables.PatchNote;

/**
 * The raw casts to Record1 and Row7 further down are unchecked, which is why those warnings are
 * suppressed for the whole class.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class PatchNoteRecord extends UpdatableRecordImpl<PatchNoteRecord> implements Record7<Long, String, String, String, String, String, String> {

	private static final long serialVersionUID = 1743841943;

	/**
	 * Setter for <code>patch_note.id</code>.
	 */
	public void setId(Long value) {
		set(0, value);
	}

	/**
	 * Getter for <code>patch_note.id</code>.
	 */
	public Long getId() {
		// get(0) returns Object, so this cast relies on index 0 always holding the Long id value.
		return (Long) get(0);
	}

	/**
	 * Setter for <code>patch_note.note_id</code>.
	 */
	public void setNoteId(String value) {
		set(1, value);
	}

	/**
	 * Getter for <code>patch_note.note_id</code>.
	 */
	public String getNoteId() {
		return (String) get(1);
	}

	/**
	 * Setter for <code>patch_note.patch_id</code>.
	 */
	public void setPatchId(String value) {
		set(2, value);
	}

	/**
	 * Getter for <code>patch_note.patch_id</code>.
	 */
	public String getPatchId() {
		return (String) get(2);
	}

	/**
	 * Setter for <code>patch_note.title</code>.
	 */
	public void setTitle(String value) {
		set(3, value);
	}

	/**
	 * Getter for <code>patch_note.title</code>.
	 */
	public String getTitle() {
		return (String) get(3);
	}

	/**
	 * Setter for <code>patch_note.content</code>.
	 */
	public void setContent(String value) {
		set(4, value);
	}

	/**
	 * Getter for <code>patch_note.content</code>.
	 */
	public String getContent() {
		return (String) get(4);
	}

	/**
	 * Setter for <code>patch_note.version</code>.
	 */
	public void setVersion(String value) {
		set(5, value);
	}

	/**
	 * Getter for <code>patch_note.version</code>.
	 */
	public String getVersion() {
		return (String) get(5);
	}

	/**
	 * Setter for <code>patch_note.lang</code>.
	 */
	public void setLang(String value) {
		set(6, value);
	}

	/**
	 * Getter for <code>patch_note.lang</code>.
	 */
	public String getLang() {
		return (String) get(6);
	}

	// -------------------------------------------------------------------------
	// Primary key information
	// -------------------------------------------------------------------------

	@Override
	public Record1<Long> key() {
		// The inherited key record is untyped; the raw cast narrows it to a single Long value,
		// which is unchecked and depends on the table's primary key being one Long column.
		return (Record1) super.key();
	}

	// -------------------------------------------------------------------------
	// Record7 type implementation
	// -------------------------------------------------------------------------

	@Override
	public Row7<Long, String, String, String, String, String, String> fieldsRow() {
		// Gives the column definitions in index order 0 to 6, while valuesRow below gives the
		// current values in that same order.
		return (Row7) super.fieldsRow();
	}

	@Override
	public Row7<Long, String, String, String, String, String, String> valuesRow() {
		return (Row7) super.valuesRow();
	}

	// field1 through field7 return the table's column constants in the same order as the get and
	// set indexes, so fieldN and valueN always refer to the same column.
	public Field<Long> field1() {
		return PatchNote.PATCH_NOTE.ID;
	}

	public Field<String> field2() {
		return PatchNote.PATCH_NOTE.NOTE_ID;
	}

	public Field<String> field3() {
		return PatchNote.PATCH_NOTE.PATCH_ID;
	}

	public Field<String> field4() {
		return PatchNote.PATCH_NOTE.TITLE;
	}

	public Field<String> field5() {
		return PatchNote.PATCH_NOTE.CONTENT;
	}

	public Field<String> field6() {
		return PatchNote.PATCH_NOTE.VERSION;
	}

	public Field<String> field7() {
		return PatchNote.PATCH_NOTE.LANG;
	}

	// componentN and valueN both delegate to the matching getter, so the two methods for any index
	// always return the same value.
	@Override
	public Long component1() {
		return getId();
	}

	@Override
	public String component2() {
		return getNoteId();
	}

	@Override
	public String component3() {
		return getPatchId();
	}

	@Override
	public String component4() {
		return getTitle();
	}

	@Override
	public String component5() {
		return getContent();
	}

	@Override
	public String component6() {
		return getVersion();
	}

	@Override
	public String component7() {
		return getLang();
	}

	@Override
	public Long value1() {
		return getId();
	}

	@Override
	public String value2() {
		return getNoteId();
	}

	@Override
	public String value3() {
		return getPatchId();
	}

	@Override
	public String value4() {
		return getTitle();
	}

	@Override
	public String value5() {
		return getContent();
	}

	@Override
	public String value6() {
		return getVersion();
	}

	@Override
	public String value7() {
		return getLang();
	}

	// Each one-argument valueN stores through its setter and returns this, so calls can be
	// chained, as values does below.
	@Override
	public PatchNoteRecord value1(Long value) {
		setId(value);
		return this;
	}

	@Override
	public PatchNoteRecord value2(String value) {
		setNoteId(value);
		return this;
	}

	@Override
	public PatchNoteRecord value3(String value) {
		setPatchId(value);
		return this;
	}

	@Override
	public PatchNoteRecord value4(String value) {
		setTitle(value);
		return this;
	}

	@Override
	public PatchNoteRecord value5(String value) {
		setContent(value);
		return this;
	}

	@Override
	public PatchNoteRecord value6(String value) {
		setVersion(value);
		return this;
	}

	@Override
	public PatchNoteRecord value7(String value) {
		setLang(value);
		return this;
	}

	// Assigns all seven slots in index order; for example values(1L, "n", "p", "t", "c", "1.0",
	// "en") leaves getId() as 1 and getLang() as "en".
	@Override
	public PatchNoteRecord values(Long value1, String value2, String value3, String value4, String value5, String value6, String value7) {
		value1(value1);
		value2(value2);
		value3(value3);
		value4(value4);
		value5(value5);
		value6(value6);
		value7(value7);
		return this;
	}

	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------

	/**
	 * Create a detached PatchNoteRecord
	 */
	public PatchNoteRecord() {
		// Binds the record to the patch_note table; every value stays null until it is set.
		super(PatchNote.PATCH_NOTE);
	}

	/**
	 * Create a detached, initialised PatchNoteRecord
	 */
	public PatchNoteRecord(Long id, String noteId, String patchId, String title, String content, String version, String lang) {
		// Writes the slots by index directly, which has the same effect as calling the seven
		// setters in turn.
		super(PatchNote.PATCH_NOTE);

		set(0, id);
		set(1, noteId);
		set(2, patchId);
		set(3, title);
		set(4, content);
		set(5, version);
		set(6, lang);
	}
}

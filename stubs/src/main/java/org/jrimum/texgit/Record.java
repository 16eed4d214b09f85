/*
 * Stand-in for org.jrimum.texgit.Record of the JRimum Texgit library, which no registry serves.
 * Only the members the project calls are here.
 */
package org.jrimum.texgit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One line of a flat file, made of the fields its layout gives. A field the layout does not have
 * is ignored on setValue and read as null, as the library does.
 */
public class Record {

	private final Texgit.RecordDef def;

	private final Map<String, Object> values = new HashMap<String, Object>();

	private List<Record> innerRecords;

	Record(Texgit.RecordDef def) {
		this.def = def;
	}

	public String getName() {
		return def.name;
	}

	public <G> Record setValue(String fieldName, G value) {
		if (def.fields.containsKey(fieldName)) {
			values.put(fieldName, value);
		}
		return this;
	}

	/**
	 * The value set or read, or else the layout's own value of the field.
	 */
	@SuppressWarnings("unchecked")
	public <G> G getValue(String fieldName) {
		Texgit.FieldDef f = def.fields.get(fieldName);
		if (f == null) {
			return null;
		}
		return (G) (values.containsKey(fieldName) ? values.get(fieldName) : f.value);
	}

	/**
	 * Hangs a record under this one; it is written on the lines right after it. Only the records
	 * the layout names under this one are accepted.
	 */
	public Record addInnerRecord(Record record) {
		if (!def.innerRecords.contains(record.getName())) {
			throw new IllegalArgumentException("Record " + record.getName() + " fora do escopo de " + getName() + ".");
		}
		if (innerRecords == null) {
			innerRecords = new ArrayList<Record>();
		}
		innerRecords.add(record);
		return this;
	}

	public List<Record> getInnerRecords() {
		return innerRecords;
	}

	String write() {
		StringBuilder line = new StringBuilder(def.length);
		for (Texgit.FieldDef f : def.fields.values()) {
			line.append(f.write(getValue(f.name)));
		}
		return line.toString();
	}

	void read(String line) {
		if (line.length() < def.length) {
			throw new IllegalArgumentException("Linha com " + line.length() + " posições; o registro " + getName()
					+ " tem " + def.length + ".");
		}
		for (Texgit.FieldDef f : def.fields.values()) {
			values.put(f.name, f.read(line.substring(f.start, f.start + f.length)));
		}
	}
}

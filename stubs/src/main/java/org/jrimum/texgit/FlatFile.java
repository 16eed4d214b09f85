/*
 * Stand-in for org.jrimum.texgit.FlatFile of the JRimum Texgit library, which no registry serves.
 * Only the members the project calls are here.
 */
package org.jrimum.texgit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The records of one file in line order, written to and read from text lines by the layout.
 */
public class FlatFile<G extends Record> {

	private final Map<String, Texgit.RecordDef> layout;

	private final List<G> records = new ArrayList<G>();

	FlatFile(Map<String, Texgit.RecordDef> layout) {
		this.layout = layout;
	}

	/**
	 * A new, empty record of the layout; it is in the file only once added.
	 */
	@SuppressWarnings("unchecked")
	public G createRecord(String name) {
		Texgit.RecordDef def = layout.get(name);
		if (def == null) {
			throw new IllegalArgumentException("Record " + name + " não existe no layout.");
		}
		return (G) new Record(def);
	}

	public FlatFile<G> addRecord(G record) {
		records.add(record);
		return this;
	}

	/**
	 * The first record of that name, or null.
	 */
	public G getRecord(String name) {
		for (G r : records) {
			if (r.getName().equals(name)) return r;
		}
		return null;
	}

	public List<G> getRecords(String... names) {
		List<String> nomes = Arrays.asList(names);
		List<G> list = new ArrayList<G>();
		for (G r : records) {
			if (nomes.contains(r.getName())) list.add(r);
		}
		return list;
	}

	/**
	 * One line per record in the order added, each record followed by the records under it.
	 */
	public List<String> write() {
		List<String> lines = new ArrayList<String>();
		for (G r : records) {
			write(r, lines);
		}
		return lines;
	}

	private void write(Record r, List<String> lines) {
		lines.add(r.write());
		if (r.getInnerRecords() != null) {
			for (Record inner : r.getInnerRecords()) {
				write(inner, lines);
			}
		}
	}

	/**
	 * Replaces the records by those of the lines; each line is the record whose IdType value
	 * stands at the IdType position. Empty lines are skipped.
	 */
	@SuppressWarnings("unchecked")
	public FlatFile<G> read(List<String> lines) {
		records.clear();
		int n = 0;
		for (String line : lines) {
			n++;
			if (line.trim().length() == 0) continue;
			Texgit.RecordDef def = null;
			for (Texgit.RecordDef d : layout.values()) {
				Texgit.FieldDef id = d.idType;
				if (id != null && line.length() >= id.start + id.length
						&& line.substring(id.start, id.start + id.length).equals(id.value)) {
					def = d;
					break;
				}
			}
			if (def == null) {
				throw new IllegalArgumentException("Linha " + n + " não corresponde a nenhum registro do layout.");
			}
			Record r = new Record(def);
			r.read(line);
			records.add((G) r);
		}
		return this;
	}
}

/*
 * Stand-in for org.jrimum.texgit.Texgit of the JRimum Texgit library (fixed-width text files
 * described by an XML layout, the ".txg.xml" files), which no registry serves. Only the members
 * the project calls are here: it reads a layout and gives the FlatFile that writes and reads it.
 */
package org.jrimum.texgit;

import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads a layout: GroupOfRecords holds Record elements, each with a GroupOfFields of IdType and
 * Field elements (name, length, value, type, format, padding) laid one after the other, and an
 * optional GroupOfInnerRecords naming the records that may hang under it.
 */
public final class Texgit {

	private Texgit() {
	}

	/**
	 * @param layout the layout file, e.g. a class path resource
	 * @return an empty flat file of that layout
	 */
	public static FlatFile<Record> createFlatFile(URL layout) {

		if (layout == null) {
			throw new IllegalArgumentException("Layout não encontrado.");
		}

		Document doc;
		InputStream in = null;
		try {
			in = layout.openStream();
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		} catch (Exception e) {
			throw new IllegalArgumentException("Layout inválido: " + layout, e);
		} finally {
			try {
				if (in != null) in.close();
			} catch (Exception e) {
				// leitura já concluída
			}
		}

		Map<String, RecordDef> records = new LinkedHashMap<String, RecordDef>();
		Element group = (Element) doc.getElementsByTagName("GroupOfRecords").item(0);
		for (Element rec : children(group, "Record")) {
			RecordDef def = new RecordDef(rec.getAttribute("name"));
			int posicao = 0;
			for (Element fields : children(rec, "GroupOfFields")) {
				NodeList nodes = fields.getChildNodes();
				for (int i = 0; i < nodes.getLength(); i++) {
					if (nodes.item(i).getNodeType() != Node.ELEMENT_NODE) continue;
					FieldDef f = new FieldDef((Element) nodes.item(i), posicao);
					posicao += f.length;
					def.fields.put(f.name, f);
					if (f.idType) def.idType = f;
				}
			}
			for (Element inner : children(rec, "GroupOfInnerRecords")) {
				for (Element ref : children(inner, "Record")) {
					def.innerRecords.add(ref.getAttribute("name"));
				}
			}
			def.length = posicao;
			records.put(def.name, def);
		}
		return new FlatFile<Record>(records);
	}

	private static List<Element> children(Element parent, String tag) {
		List<Element> list = new ArrayList<Element>();
		NodeList nodes = parent.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE && tag.equals(nodes.item(i).getNodeName())) {
				list.add((Element) nodes.item(i));
			}
		}
		return list;
	}

	/**
	 * One record of the layout: its fields in line order, the field that tells it apart when
	 * reading, and the records allowed under it.
	 */
	static final class RecordDef {
		final String name;
		final Map<String, FieldDef> fields = new LinkedHashMap<String, FieldDef>();
		final List<String> innerRecords = new ArrayList<String>();
		FieldDef idType;
		int length;

		RecordDef(String name) {
			this.name = name;
		}
	}

	/**
	 * One fixed-width field: where it starts, how wide it is, how a value becomes text (type and
	 * format) and what fills the rest (padding).
	 */
	static final class FieldDef {
		final String name;
		final int start;
		final int length;
		final String type;
		final String format;
		final String padding;
		final String value;
		final boolean idType;

		FieldDef(Element e, int start) {
			this.idType = "IdType".equals(e.getNodeName());
			this.name = e.getAttribute("name");
			this.length = Integer.parseInt(e.hasAttribute("length") ? e.getAttribute("length") : "1");
			this.type = e.hasAttribute("type") ? e.getAttribute("type") : "CHARACTER";
			this.format = e.hasAttribute("format") ? e.getAttribute("format") : null;
			this.padding = e.hasAttribute("padding") ? e.getAttribute("padding") : "WHITE_SPACE_RIGHT";
			this.value = e.hasAttribute("value") ? e.getAttribute("value") : null;
			this.start = e.hasAttribute("position") ? Integer.parseInt(e.getAttribute("position")) - 1 : start;
		}

		/**
		 * Texto do campo com exatamente length posições.
		 */
		String write(Object v) {
			String text;
			if (v == null) {
				text = "";
			} else if (v instanceof Date) {
				if (format == null || !format.startsWith("DATE_")) {
					throw new IllegalArgumentException("Campo " + name + " não tem formato de data.");
				}
				text = new SimpleDateFormat(datePattern()).format((Date) v);
			} else if ("BIGDECIMAL".equals(type)) {
				String s = v.toString().trim();
				BigDecimal n = s.length() == 0 ? null : (v instanceof BigDecimal ? (BigDecimal) v : new BigDecimal(s));
				if (n == null) {
					text = "";
				} else if (format != null && format.startsWith("DECIMAL_")) {
					text = n.setScale(decimals(), RoundingMode.HALF_UP).unscaledValue().toString();
				} else {
					text = n.toPlainString();
				}
			} else {
				text = v.toString();
			}

			if (text.length() > length) {
				throw new IllegalArgumentException("Campo " + name + ": valor [" + text + "] maior que " + length
						+ " posições.");
			}

			StringBuilder sb = new StringBuilder(text);
			while (sb.length() < length) {
				if ("ZERO_LEFT".equals(padding)) sb.insert(0, '0');
				else if ("ZERO_RIGHT".equals(padding)) sb.append('0');
				else if ("WHITE_SPACE_LEFT".equals(padding)) sb.insert(0, ' ');
				else sb.append(' ');
			}
			return sb.toString();
		}

		/**
		 * Valor do campo lido do texto, no tipo do layout; campo vazio (ou data zerada) dá null.
		 */
		Object read(String text) {
			String t = text.trim();
			if ("CHARACTER".equals(type)) {
				if ("WHITE_SPACE_RIGHT".equals(padding)) return rtrim(text);
				if ("WHITE_SPACE_LEFT".equals(padding)) return text.replaceAll("^ +", "");
				return text;
			}
			if (t.length() == 0) return null;
			try {
				if ("INTEGER".equals(type)) return Integer.valueOf(t);
				if ("LONG".equals(type)) return Long.valueOf(t);
				if ("BIGDECIMAL".equals(type)) {
					BigDecimal n = new BigDecimal(t);
					return format != null && format.startsWith("DECIMAL_") ? n.movePointLeft(decimals()) : n;
				}
				if ("DATE".equals(type)) {
					if (t.matches("0+")) return null;
					SimpleDateFormat df = new SimpleDateFormat(datePattern());
					df.setLenient(false);
					return df.parse(t);
				}
			} catch (NumberFormatException e) {
				throw new IllegalArgumentException("Campo " + name + ": valor [" + text + "] não é numérico.", e);
			} catch (ParseException e) {
				throw new IllegalArgumentException("Campo " + name + ": data [" + text + "] inválida.", e);
			}
			throw new IllegalArgumentException("Campo " + name + ": tipo " + type + " desconhecido.");
		}

		private int decimals() {
			return format.length() - "DECIMAL_".length();
		}

		private String datePattern() {
			return format.substring("DATE_".length()).replace("YYYY", "yyyy").replace("YY", "yy").replace("DD", "dd");
		}

		private static String rtrim(String s) {
			int end = s.length();
			while (end > 0 && s.charAt(end - 1) == ' ') end--;
			return s.substring(0, end);
		}
	}
}

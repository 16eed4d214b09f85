package com.lanbemex.ventaboletos.dao.hibernate;

import java.util.List;

/**
 * Reads count results whose numeric type changes with the Hibernate version and the database
 * (Integer, Long, BigDecimal, ...).
 */
public final class HibernateFix {

	private HibernateFix() {
	}

	/**
	 * Takes a count value, or the list a count query returns (its first element is the count), and
	 * gives it back as a Long. A null value or an empty list counts as zero.
	 */
	public static Long count(Object resultado) {
		Object valor = resultado;
		if (valor instanceof List) {
			List<?> lista = (List<?>) valor;
			// Only the first element is read, and any further elements are ignored.
			valor = lista.isEmpty() ? null : lista.get(0);
		}
		if (valor == null) {
			return 0L;
		}
		// A value that is not a Number throws ClassCastException, and a fractional BigDecimal is
		// truncated.
		return ((Number) valor).longValue();
	}

}

/*
 * Stand-in for com.trg.search.Filter of hibernate-generic-dao 0.5 (package com.trg.search), which no
 * registry serves. The library lives on under the package com.googlecode.genericdao.search
 * (com.googlecode.genericdao:search), whose Filter has the same fields, operators and semantics;
 * this class extends it so the old name keeps working. Only the members the project calls are here.
 */
package com.trg.search;

import java.util.Collection;

public class Filter extends com.googlecode.genericdao.search.Filter {

	private static final long serialVersionUID = 1L;

	public Filter(String property, Object value, int operator) {
		super(property, value, operator);
	}

	public static Filter equal(String property, Object value) {
		return new Filter(property, value, OP_EQUAL);
	}

	public static Filter like(String property, String value) {
		return new Filter(property, value, OP_LIKE);
	}

	public static Filter ilike(String property, String value) {
		return new Filter(property, value, OP_ILIKE);
	}

	public static Filter in(String property, Collection<?> value) {
		return new Filter(property, value, OP_IN);
	}

	public static Filter isNull(String property) {
		return new Filter(property, true, OP_NULL);
	}

	public static Filter isEmpty(String property) {
		return new Filter(property, true, OP_EMPTY);
	}

	public static Filter and(Filter... filters) {
		Filter filter = new Filter("AND", null, OP_AND);
		for (Filter f : filters) {
			filter.add(f);
		}
		return filter;
	}

	public static Filter or(Filter... filters) {
		Filter filter = and(filters);
		filter.property = "OR";
		filter.operator = OP_OR;
		return filter;
	}

	public static Filter not(Filter filter) {
		return new Filter("NOT", filter, OP_NOT);
	}

	public static Filter some(String property, Filter filter) {
		return new Filter(property, filter, OP_SOME);
	}
}

/*
 * Stand-in for com.trg.search.SearchResult of hibernate-generic-dao 0.5 (package com.trg.search),
 * which no registry serves: one page of results plus the total count of matching rows, as
 * com.googlecode.genericdao.search.SearchResult (com.googlecode.genericdao:search).
 */
package com.trg.search;

public class SearchResult<T> extends com.googlecode.genericdao.search.SearchResult<T> {

	private static final long serialVersionUID = 1L;
}

/*
 * Stand-in for com.trg.search.Search of hibernate-generic-dao 0.5 (package com.trg.search), which no
 * registry serves. It is the same search object as com.googlecode.genericdao.search.Search
 * (com.googlecode.genericdao:search), the library's later name, and is run by its
 * HibernateSearchProcessor (com.googlecode.genericdao:search-hibernate).
 */
package com.trg.search;

public class Search extends com.googlecode.genericdao.search.Search {

	private static final long serialVersionUID = 1L;

	public Search(Class<?> searchClass) {
		super(searchClass);
	}
}

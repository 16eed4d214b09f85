/*
 * Chooses the SQLBuilder for the running database.
 */
package com.lanbemex.ventaboletos.dao.sqlbuilder;

import com.lanbemex.ventaboletos.dao.sqlbuilder.impl.SQLBuilderOracle;
import com.lanbemex.ventaboletos.dao.util.DBUtil;

import org.apache.log4j.Logger;

public class SQLFactory{

	private static final Logger log = Logger.getLogger(SQLFactory.class);
	
	public SQLBuilder getBuilder(){
		// Each call builds a new SQLBuilderOracle; any non-Oracle database gets a RuntimeException
		// instead of a builder.
		if(DBUtil.getInstance().isOracle())
			return new SQLBuilderOracle();
		throw new RuntimeException("NÃO foi localizado a classe que traduz SQL Nativos");
	}
	
	
	
}
